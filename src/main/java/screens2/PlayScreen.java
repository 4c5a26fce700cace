/*
 * Plays one level. show reloads the ball textures, builds the level, the HUD sprites and a stage
 * for popups, and sends input through a multiplexer with the stage first. Each update first
 * honours a pending leaveTo, then acts the popups, and while not paused steps input, the level,
 * pickups, chests, checkpoints, hurts and the camera. Popups set paused and report through
 * callbacks that clear it, grant rewards or set leaveTo, so scene changes always wait for the next
 * update. render draws the background, the level and the HUD with two cameras, then the stage.
 */
package screens2;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.utils.viewport.FitViewport;

import app.level.entity.BallHazard;
import app.level.entity.Chest;
import app.level.entity.CoinBonus;
import app.level.entity.IconBubble;
import app.level.entity.ImpulsePad;
import app.level.entity.MagnetBonus;
import app.level.entity.PresentBall;
import app.promo.ContactHandler;
import app.promo.GameInputHandler;
import app.promo.InputState;
import app.promo.SceneManager;
import com.raldavik.mkenin.runner.GameState;
import com.raldavik.mkenin.runner.PlatformBridge;
import game.level.Background;
import game.level.ObjectLayer;
import game.level.RunnerLevel;
import game.level.StarProgress;
import screens.LostGamePopup;
import screens.NewSkinPopup;
import screens.PausePopup;

/**
 * Plays the level runner.messagesShown. The ball rolls by LEFT/RIGHT or the arrow buttons and
 * jumps by Z/X or a tap elsewhere; BACK or the pause button opens the pause popup. A finish saves
 * the result and shows the results screen; a death offers a rescue by video, else spends a life.
 */
public class PlayScreen extends BaseScreen {

    /** Horizontal push, top rolling speed and jump speeds, in world units (100 px). */
    static final float ROLL_FORCE = 9f, MAX_SPEED = 5f, JUMP_SPEED = 6.5f, BOUNCE_SPEED = 10f;

    /**
     * Follows the ball in update. The background and HUD are drawn with overlayCamera instead.
     */
    final m1.j_2 camera = new m1.j_2();
    Stage stage;
    ObjectLayer level;
    BallHazard player;
    Background background;
    StarProgress stars;
    Sprite pauseButton, leftButton, rightButton;

    /**
     * Read once when the screen is built, so a later change to runner.messagesShown, as in
     * skipWord, leaves this screen's level unchanged.
     */
    final int levelId = runner.messagesShown;
    /**
     * checkpoint is set by onCheckpoint and used by respawn. coins is counted by collect.
     * starCount is counted once in show.
     */
    int checkpoint = 0, coins = 0, starCount = 0;
    /** Screen to switch to at the start of the next update, or 0. */
    int leaveTo = 0;
    /**
     * time adds up the clamped steps and goes to level.render and saveLevelResult. jumpDelay
     * counts down to the next allowed jump.
     */
    float time = 0, jumpDelay = 0;
    /**
     * Stops the game step in update. The stage still acts, so popups keep animating and taking
     * taps.
     */
    boolean paused = false;

    /**
     * Handed to checkCheckpoints, which calls back on finish and on each checkpoint.
     */
    final RunnerLevel.ProgressListener progress = new RunnerLevel.ProgressListener() {
        @Override
        public void onFinish() {
            win();
        }

        @Override
        public void onCheckpoint(int index) {
            checkpoint = index;
            player.trigger();
        }
    };

    final RunnerLevel.RemovedBodyHandler collector = new RunnerLevel.RemovedBodyHandler() {
        @Override
        public void handleBody(Body body, int layerIndex) {
            collect(body.getUserData());
        }
    };

    public PlayScreen(SceneManager sceneManager) {
        super(sceneManager);
    }

    @Override
    public void show() {
        // Reset so an outcome from an earlier play is not taken as this one's.
        runner.status = GameState.Outcome.NONE;
        runner.stopMenuMusic();
        runner.resumeGameMusic();
        if (runner.showBannerInGame) runner.showBanner();
        // The ball is drawn from "ballActive" and "styleActive", so both hold the chosen skin and
        // style before the level builds the ball.
        GameState.assets.deferred = true;
        GameState.assets.reload("balls/ball_" + runner.getBallSkinId() + ".png", "ballActive");
        // A style texture is reloaded only for style ids above 0.
        if (runner.getStyleId() > 0)
            GameState.assets.reload("balls/style_" + runner.getStyleId() + ".png", "styleActive");
        GameState.assets.flush();
        GameState.assets.deferred = false;

        camera.setToOrtho(false, GameState.viewWidth, 853f);
        level = new ObjectLayer(runner);
        level.restartLevel(levelId, batch, null);
        player = level.getPlayer();
        background = new Background();
        // Stars picked up fill two thirds of the bar, beaten enemies the last third.
        for (Body body : level.getBodies()) if (body.getUserData() instanceof ImpulsePad) starCount++;
        // The bar sits at (20, 763), 380×70, sized by the level score and starCount.
        stars = new StarProgress(20, 853 - 90, 380, 70, level.getScore(), starCount);

        pauseButton = new Sprite(new TextureRegion(getTexture("pausePlay"), 0, 1, 128, 127));
        // 90×90 with a 20-unit margin from the top-right corner.
        pauseButton.setBounds(GameState.viewWidth - 110, 853 - 110, 90, 90);
        leftButton = new Sprite(new TextureRegion(getTexture("arrowButtons"), 0, 0, 128, 128));
        leftButton.setBounds(20, 20, 130, 130);
        rightButton = new Sprite(new TextureRegion(getTexture("arrowButtons"), 128, 0, 128, 128));
        rightButton.setBounds(170, 20, 130, 130);

        // Shares the screen's batch.
        stage = new Stage(new FitViewport(GameState.viewWidth, 853f), batch);
        GameInputHandler keys = new GameInputHandler(overlayCamera);
        runner.setInputHandler(keys);
        // Popup buttons get a touch first; the ball hears whatever they leave.
        Gdx.input.setInputProcessor(new InputMultiplexer(stage, keys));
    }

    @Override
    public void update(float delta) {
        // A switch requested by a callback happens here, at the start of the next update. The
        // return keeps this screen from stepping after the switch.
        if (leaveTo != 0) {
            sceneManager.switchScene(leaveTo);
            return;
        }
        stage.act(delta);
        if (paused) return;
        // Clamped to 1/30 s, so a 0.1 s hitch is stepped as about 0.033 s and the ball never jumps
        // far in one step.
        float dt = Math.min(delta, 1 / 30f);
        time += dt;
        // Any input holding InputState slot 3 opens the pause popup and skips this step.
        if (InputState.isAnyHeld(3)) {
            openPause();
            return;
        }
        moveBall(dt);
        level.update(dt);
        player.update(dt);
        // Removed bodies reach collect here, before this frame's contacts are read.
        level.flushContacts(collector);
        ContactHandler contacts = level.getContacts();
        for (Body body : contacts.getChestsToOpen()) {
            Chest chest = (Chest) body.getUserData();
            chest.open();
            level.animateGroup(chest.getReward());
            GameState.playSoundByName("chest");
        }
        // Cleared so each chest opens only once.
        contacts.getChestsToOpen().clear();
        level.updateWater(player.body);
        level.checkCheckpoints(player.body, checkpoint, progress);
        // A finish inside checkCheckpoints leads to win and end, which set leaveTo. Returning here
        // keeps a finishing frame from also counting a hurt.
        if (leaveTo != 0) return;
        if (contacts.isHurt()) {
            contacts.clearHurt();
            // A spike shield takes one hit in place of the ball.
            if (player.getSpiked()) player.deactivate();
            else die();
        }
        stars.animateFill(dt);
        // The camera follows the ball across, and upwards only to where the ball last stood.
        Vector2 ball = player.body.getPosition();
        // The ball's x is turned into view units (×100) and clamped between half a view from
        // either level edge. For example, with viewCenterX 240 and the ball at 1.0, 100 is raised
        // to 240.
        float x = Math.max(GameState.viewCenterX, Math.min(ball.x * 100, level.levelWidth - GameState.viewCenterX));
        // Uses the lower of the ball's y and the level's camera y, times 100, and never goes below
        // viewCenterY.
        float y = Math.max(GameState.viewCenterY, Math.min(ball.y, level.getCameraPosition().y) * 100);
        // x snaps to the ball, while y closes min(1, dt·5) of the gap each step: at dt 1/60 that
        // is 1/12 of the gap.
        camera.position.set(x, camera.position.y + (y - camera.position.y) * Math.min(1, dt * 5), 0);
        camera.update();
        background.scrollLayers(dt, x);
    }

    /** Rolls the ball while a direction is held and jumps when it stands on ground or swims. */
    void moveBall(float dt) {
        boolean left = InputState.held[0][1], right = InputState.held[0][2];
        boolean jump = InputState.isAnyHeld(0) || InputState.isAnyHeld(5);
        for (int i = 0; i < InputState.count(); i++) {
            // Only entries with column 4 held are touches. Arrow buttons act while held, but pause
            // and jump need a touch that began this frame.
            if (!InputState.held[i][4]) continue;
            float px = InputState.getPosition(i).x, py = InputState.getPosition(i).y;
            boolean tap = InputState.isNewlyHeld(i, 4);
            if (leftButton.getBoundingRectangle().contains(px, py)) left = true;
            else if (rightButton.getBoundingRectangle().contains(px, py)) right = true;
            else if (tap && pauseButton.getBoundingRectangle().contains(px, py)) openPause();
            else if (tap) jump = true;
        }
        Body body = player.body;
        Vector2 v = body.getLinearVelocity();
        // Gives 1 for right, -1 for left, and 0 for both or neither.
        float dir = (right ? 1 : 0) - (left ? 1 : 0);
        // Pushes only while the speed in the pressed direction is below MAX_SPEED. For example,
        // with v.x 5.2, right gets no push but left does, since -5.2 < 5. With dir 0 the force
        // applied is 0.
        if (dir * v.x < MAX_SPEED) body.applyForceToCenter(dir * ROLL_FORCE, 0, true);
        ContactHandler contacts = level.getContacts();
        jumpDelay -= dt;
        // The foot sensor counts ground, grass counts when the ball rests on its top, and a
        // player in water may swim up.
        boolean grounded = contacts.isOnGround() || contacts.isOnGrass()
                || contacts.getWaterBodies().contains(body, true);
        // The 0.25 s lockout keeps a ground contact that lingers on take-off from starting a
        // second jump.
        if (jump && grounded && jumpDelay <= 0) {
            // Replaces only the vertical speed and keeps the horizontal one.
            body.setLinearVelocity(v.x, JUMP_SPEED);
            jumpDelay = 0.25f;
            GameState.playSoundByName("jump");
        }
        // A jump fixture under the ball throws it up.
        if (contacts.getBounceBodies().size > 0) {
            body.setLinearVelocity(v.x, BOUNCE_SPEED);
            contacts.getBounceBodies().clear();
            GameState.playSoundByName("jumpspring");
        }
    }

    /** A body taken out of the world: a pickup the ball reached or an enemy it beat. */
    void collect(Object entity) {
        if (entity instanceof CoinBonus) {
            coins++;
            GameState.playSoundByName("moneta");
        } else if (entity instanceof ImpulsePad) {
            stars.advanceStep();
            GameState.playSoundByName("star");
        } else if (entity instanceof MagnetBonus) {
            GameState.playSoundByName("balloon");
            // Magnets are added at once, or only after a rewarded video when the balloon shows a
            // button.
            reward(((MagnetBonus) entity).hasButton(), () -> runner.addMagnets(runner.magnetsToAdd));
        } else if (entity instanceof IconBubble) {
            GameState.playSoundByName("balloon");
            reward(((IconBubble) entity).hasIcon(), player::activateSpike);
        } else if (entity instanceof PresentBall) {
            GameState.playSoundByName("newSkin");
            offerSkin(((PresentBall) entity).getKind());
        } else {
            // an enemy the ball beat
            stars.addPartialStep();
        }
    }

    /** Runs the reward at once, or after a rewarded video when the pickup shows a video icon. */
    void reward(boolean video, Runnable grant) {
        if (!video) {
            grant.run();
            return;
        }
        // grant runs only from onRewarded. Without that callback the reward is never given.
        runner.showRewardAdWithCallback(new PlatformBridge.RewardListener() {
            @Override
            public void onRewarded(String type, int amount) {
                grant.run();
            }
        });
    }

    /** The present offers a skin: claim adds it to the owned skins, use also puts it on the ball. */
    void offerSkin(int skin) {
        // Paused while the popup is open. claim, useSkin and onFinish each clear it.
        paused = true;
        stage.addActor(new NewSkinPopup(runner, skin, new NewSkinPopup.SkinActions() {
            @Override
            public void claim() {
                paused = false;
                // getSkinVideoForStars decides whether the skin costs a video.
                reward(runner.getSkinVideoForStars, () -> runner.resetMaskStars(skin));
            }

            @Override
            public void useSkin() {
                paused = false;
                reward(runner.getSkinVideoForStars, () -> {
                    runner.resetMaskStars(skin);
                    runner.defaultBallSkin = skin;
                    // -1 is stored in overrideBallSkin before saving, and the skin is put on the
                    // live ball at once.
                    runner.overrideBallSkin = -1;
                    runner.saveAllSettings();
                    player.setSkin(skin);
                });
            }
        }) {
            @Override
            public void onFinish() {
                paused = false;
            }
        });
    }

    void openPause() {
        // Keeps a second pause popup from stacking on the first.
        if (paused) return;
        paused = true;
        stage.addActor(new PausePopup(runner, new PausePopup.PauseActions() {
            @Override
            public void resume() {
                paused = false;
            }

            @Override
            public void restart() {
                // restart and openMenu only set leaveTo, and paused stays true until the next
                // update switches scene.
                leaveTo = 32354;
            }

            @Override
            public void openMenu() {
                leaveTo = 125792;
            }

            @Override
            public void skipWord() {
                paused = false;
                // A skipped level counts as passed with no stars, as a level opened by video does.
                reward(true, () -> {
                    // Saved with time 1.
                    runner.saveLevelResult(levelId, 0, (byte) 0, 1);
                    // Moves runner.messagesShown past the skipped level unless it is the last one.
                    // levelId itself stays fixed.
                    if (levelId < runner.ballLevelCount - 1) runner.messagesShown = levelId + 1;
                    leaveTo = 32354;
                });
            }
        }, runner.isPlatformReady()));
    }

    void win() {
        // With nothing to pick up or beat, one step fills the bar.
        if (starCount + level.getScore() == 0) stars.advanceStep();
        int starsWon = stars.getStarCount();
        runner.selectedSkin = coins;
        // Integer score: 2 stars give 66 and 3 give 100.
        runner.saveLevelResult(levelId, starsWon * 100 / 3, (byte) starsWon, time);
        end(GameState.Outcome.WIN);
    }

    /** A rescue video puts the ball back at the last checkpoint; closing the popup loses. */
    void die() {
        // Paused at once, so no further step runs while the popup is up or the loss is handled.
        paused = true;
        player.reset();
        GameState.playSoundByName("failround");
        // Without the platform no rescue video can play, so the death is a loss straight away.
        if (!runner.isPlatformReady()) {
            lose();
            return;
        }
        stage.addActor(new LostGamePopup(runner, runner.getBallSkinId(), new LostGamePopup.RescueActions() {
            @Override
            public void rescue() {
                // respawn runs only after the reward. The outer instance is named because this
                // inside the anonymous class is the actions object.
                reward(true, PlayScreen.this::respawn);
            }
        }) {
            @Override
            public void onFinish() {
                lose();
            }
        });
    }

    void respawn() {
        // A full restart rebuilds the level and ball and resets coins and the star bar. starCount
        // is kept, since it was counted from the same level in show.
        if (level.fullRestart) {
            level.restartLevel(levelId, batch, null);
            player = level.getPlayer();
            coins = 0;
            stars.setSteps(level.getScore(), starCount);
        }
        // Both paths put the ball back at the last checkpoint reached.
        level.resetPlayerPosition(player, checkpoint);
        paused = false;
    }

    void lose() {
        // Lives never go below 0, but they are saved either way.
        if (runner.lives > 0) runner.lives--;
        runner.saveLives();
        end(GameState.Outcome.LOST);
    }

    /** Shows the outcome on the results screen; a magnet pulled pickups through the level. */
    void end(GameState.Outcome outcome) {
        paused = true;
        // Runs on every end, win or loss.
        runner.useMagnet();
        runner.status = outcome;
        // The same target as the pause menu's openMenu. The switch happens on the next update.
        leaveTo = 125792;
    }

    @Override
    public void onBack() {
        openPause();
    }

    @Override
    public void render() {
        Gdx.gl.glClearColor(0.55f, 0.8f, 1f, 1f);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
        // The background is drawn with the fixed overlayCamera, the level with the following
        // camera, then the HUD back on overlayCamera. The stage comes last so popups cover
        // everything.
        batch.setProjectionMatrix(overlayCamera.combined);
        batch.begin();
        background.draw(batch);
        batch.end();
        batch.setShader(level.getShader());
        level.render(batch, camera, player, 0, time);
        // The level's shader applies only to level.render. It is reset so the HUD draws with the
        // default shader.
        batch.setShader(null);
        batch.setProjectionMatrix(overlayCamera.combined);
        batch.begin();
        stars.draw(batch);
        pauseButton.draw(batch);
        leftButton.draw(batch);
        rightButton.draw(batch);
        batch.end();
        stage.draw();
    }

    @Override
    public void dispose() {
        runner.stopGameMusic();
        // The music is stopped and the level and stage freed. The reloaded ball textures are not
        // freed here.
        level.dispose();
        stage.dispose();
    }
}
