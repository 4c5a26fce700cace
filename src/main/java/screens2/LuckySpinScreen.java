/*
 * Runs a prize wheel screen. show builds the background, the gold and lives counters and the
 * wheel. update turns the wheel while spinning is set and slows it with the decay fields until
 * finishSpin reads where it stopped. finishSpin credits gold or lives through addReward, or goes
 * to noReward for a skin, and both end in showRewardWindow. That window's collect button passes
 * the prize to SpinVideoListener and SpinAdCallback, which read and write this screen's
 * package-private fields and its inherited runner.
 */
package screens2;

import java.util.Random;

import app.ball.BallItem;
import app.promo.SceneManager;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Array;
import com.raldavik.mkenin.runner.GameState;
import com.raldavik.mkenin.runner.PlatformBridge;
import screens.ActorLabel;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import com.badlogic.gdx.utils.viewport.FitViewport;

/**
 * Screen with a prize wheel. One spin is free while runner.ballsEnabled is set; later spins need a
 * rewarded ad. The result opens a window where the prize can be doubled through another ad.
 */
public final class LuckySpinScreen extends BaseScreen {
    /**
     * Copied from runner.ballsEnabled when the screen is built; it is cleared after an ad-paid
     * spin and after a collect.
     */
    boolean useFreeSpin = runner.ballsEnabled;

    ActorLabel goldLabel, livesLabel;
    Image spinVideoIcon;
    private Image wheel;
    ActorLabel spinLabel;

    /**
     * Set when a spin starts and cleared only by the reward window's close button or by
     * SpinAdCallback. It stays true while the stopped wheel's reward window is open, which keeps
     * the spin button from starting another spin.
     */
    boolean spinning = false;
    /**
     * spinSpeed is a speed in degrees per second. spinDecay is how fast that speed drops, and
     * spinFriction is how fast spinDecay itself drops. spinDelay is seconds at full speed before
     * slowing starts.
     */
    private float spinBaseSpeed = 1000f;
    private float spinSpeed = 0f;
    private float spinBaseDecay = 95f;
    private float spinFriction = 5f;
    private float spinDecay = 100f;
    private float spinDelay = 0f;

    /**
     * Set by AdCallback.onReady and cleared when a reward arrives or when SpinVideoListener starts
     * an ad. It decides whether a paid spin or a collect can show an ad or must fall back to the
     * noVideoStr message.
     */
    boolean adLoaded;

    /**
     * Makes the first update call a no-op, so neither the wheel nor any stage action advances on
     * that frame.
     */
    private boolean firstFrame = true;
    /**
     * Every actor of this screen lives on this stage, whose 853-unit virtual height matches the
     * sizes given to the background and fade. It becomes the input processor in the constructor
     * and again whenever a reward window opens.
     */
    private Stage stage = new Stage(new FitViewport(GameState.viewWidth, 853f));

    /**
     * Installed as runner.pendingAdCallback in the constructor, so the ad state the runner reports
     * ends up in adLoaded.
     */
    private final class AdCallback extends com.raldavik.mkenin.runner.PlatformBridge.RewardListener {
        AdCallback() {
            super();
        }

        @Override
        public void onRewarded(@Nullable String ad, int amount) {
            // After a reward the flag stays false until the next onReady, so any ad-gated press in
            // between only shows the noVideoStr message.
            adLoaded = false;
            runner.hidePendingAd();
        }

        @Override
        public void onReady() {
            adLoaded = true;
        }
    }

    public LuckySpinScreen(@NotNull SceneManager sceneManager) {
        super(sceneManager);
        Gdx.input.setInputProcessor(stage);
        Gdx.input.setCatchBackKey(true);
        // The callback is installed before showPendingAd is called, so readiness reported for that
        // request reaches adLoaded.
        runner.pendingAdCallback = new AdCallback();
        runner.showPendingAd();

        runner.logEvent("runnerball2", "show_lucky_spin", "show_lucky_spin");
    }

    private void finishSpin() {
        GameState.setSoundVolumeByName("checkpoint", 0.5f);
        // update turns the wheel by negative amounts, so rotation is negative and Math.abs turns
        // it into a sector index. Example: rotation -100 gives 100/45 = 2.2, so index 2 and 100
        // gold; -20 gives index 0, a skin. Any index above 7 falls to the default of 300.
        float angle = wheel.getRotation();
        int reward;
        // Each 45 degree sector maps to a reward; 0 means a skin.
        switch ((int) (Math.abs(angle) / 45f)) {
            case 0: reward = 0; break;
            case 1: reward = 200; break;
            case 2: reward = 100; break;
            case 3: reward = 1; break;
            case 4: reward = 3; break;
            case 5: reward = 1000; break;
            case 6: reward = 1; break;
            case 7: reward = 300; break;
            default:
                reward = 300;
        }
        // addReward turns 1 and 3 into lives and 100 or more into gold; 0 credits nothing and
        // opens the skin window instead.
        if (reward > 0) addReward(reward);
        else noReward();
    }

    /**
     * The region is 1024 divided by the aspect ratio rows tall, cut from the top of the texture;
     * with aspectRatio 1.2 that is 853 rows, stretched to the 853-unit view. When the texture is
     * missing it calls Gdx.app.exit and returns false, and show answers that with exit too.
     */
    private boolean drawLevelsBackground() {
        int height = (int) (1024f / GameState.aspectRatio);
        Texture tex = getTexture("levelsback");
        if (tex == null) {
            Gdx.app.exit();
            return false;
        }
        Image background = new Image(new TextureRegion(tex, 0, 0, tex.getWidth(), height));
        background.setSize(GameState.viewWidth, 853f);
        stage.addActor(background);
        return true;
    }

    /**
     * Lays out the wheel parts around wheelBack's center. The wheel sits 56 units left of it, the
     * pointer 267 units right, and both the back and the pointer are turned -90 degrees. The spin
     * button sits to the right of wheelBack's right edge. Its label stands alone while a free spin
     * is available and beside spinVideoIcon otherwise; onSpinPressed switches it to the second
     * layout once the free spin is used.
     */
    private void buildSpinUi() {
        Image wheelBack = new Image(new TextureRegion(runner.getTexture("luckyspin"), 0, 0, 523, 601));
        wheelBack.setSize(705.00446f, 810.35f);
        wheelBack.setOrigin(1);
        wheelBack.setRotation(-90f);
        wheelBack.setPosition(GameState.viewCenterX - 162.06999f, GameState.viewCenterY + 32.413998f, 1);
        stage.addActor(wheelBack);

        wheel = new Image(new TextureRegion(runner.getTexture("luckyspin"), 523, 0, 442, 441));
        wheel.setSize(634.50397f, 634.50397f);
        wheel.setOrigin(1);
        wheel.setPosition(wheelBack.getX(1) - 55.914146f, wheelBack.getY(1), 1);
        stage.addActor(wheel);

        Image wheelArrow = new Image(new TextureRegion(runner.getTexture("luckyspin"), 904, 442, 120, 159));
        wheelArrow.setSize(142.7634f, 190.3512f);
        wheelArrow.setOrigin(1);
        wheelArrow.setRotation(-90f);
        wheelArrow.setPosition(wheelBack.getX(1) + 267.4155f, wheelBack.getY(1) + 8.103499f, 1);
        stage.addActor(wheelArrow);

        Image spinWindow = new Image(new TextureRegion(runner.getTexture("shopWindow"), 0, 1301, 283, 112));
        spinWindow.setSize(279.4428f, 110.89f);
        spinWindow.setPosition(wheelBack.getX(16) + 324.13998f, wheelBack.getY(1), 1);
        spinWindow.addListener(new ClickListener() {
            @Override
            public void clicked(@NotNull InputEvent event, float x, float y) {
                // Ignoring clicks while spinning stops a second press from overwriting the speed
                // fields mid-spin or while the reward window is open.
                if (!spinning) onSpinPressed();
            }
        });
        spinWindow.setOrigin(1);
        // From 0.97 the pulse grows to 1.02 over half a second and shrinks back. scaleBy is
        // relative, so each cycle returns to 0.97 and the scale does not drift.
        spinWindow.setScale(0.97f);
        // Endless pulse of the spin button.
        SequenceAction seq = Actions.sequence();
        seq.addAction(Actions.scaleBy(0.05f, 0.05f, 0.5f));
        seq.addAction(Actions.scaleBy(-0.05f, -0.05f, 0.5f));
        spinWindow.addAction(Actions.forever(seq));
        stage.addActor(spinWindow);

        spinVideoIcon = new Image(new TextureRegion(runner.getTexture("shopWindow"), 371, 497, 100, 84));
        spinVideoIcon.setSize(59.8806f, 49.900497f);
        spinVideoIcon.setPosition(spinWindow.getX(Align.left) + spinWindow.getWidth() * 0.07f, spinWindow.getY(Align.center) + spinWindow.getHeight() * 0.06f, Align.left);
        // The icon and the label are untouchable, so clicks on them reach spinWindow's listener
        // underneath.
        spinVideoIcon.setTouchable(Touchable.disabled);
        stage.addActor(spinVideoIcon);

        spinLabel = new ActorLabel(GameState.arialBlackFont, runner.getString("spinStr"));
        if (runner.ballsEnabled) {
            spinVideoIcon.setVisible(false);
            spinLabel.setAlignedPosition(spinWindow.getX(Align.center), spinWindow.getY(Align.center) + spinWindow.getHeight() * 0.06f, Align.center);
            spinLabel.setScale(0.7f);
        } else {
            spinLabel.setAlignedPosition(spinVideoIcon.getX(Align.right) + 10f, spinVideoIcon.getY(Align.center), Align.left);
            spinLabel.setScale(0.6f);
        }
        spinLabel.setTouchable(Touchable.disabled);
        stage.addActor(spinLabel);
    }

    /**
     * The free path uses up runner.ballsEnabled and starts spinning at once. The ad path starts
     * the spin only inside onRewarded, and with no ad loaded the press only shows the noVideoStr
     * message. Both spin paths draw a speed of 1000 to 1199, a delay under 1 s, a decay of 95 to
     * 99 and a friction from 3 to just under 3.5.
     */
    private void onSpinPressed() {
        runner.hidePendingAd();
        if (runner.ballsEnabled) {
            // Clearing the runner flag sends the next press, and any later buildSpinUi, down the
            // ad layout and path.
            runner.ballsEnabled = false;
            spinVideoIcon.setVisible(true);
            spinLabel.setScale(0.6f);
            spinLabel.setAlignedPosition(spinVideoIcon.getX(Align.right) + 10f, spinVideoIcon.getY(Align.center), Align.left);
            Random rnd = new Random();
            GameState.setSoundVolumeByName("spin", 0.5f);
            spinSpeed = spinBaseSpeed + rnd.nextInt(200);
            spinDelay = rnd.nextFloat();
            spinDecay = spinBaseDecay + rnd.nextInt(5);
            spinFriction = rnd.nextFloat() / 2f + 3f;
            runner.logEvent("runnerball2", "lucky_spin_free", "lucky_spin_free");
            spinning = true;
        } else if (adLoaded) {
            runner.showRewardAdWithCallback(new PlatformBridge.RewardListener() {
                @Override
                public void onRewarded(String ad, int amount) {
                    Random rnd = new Random();
                    GameState.setSoundVolumeByName("spin", 0.5f);
                    spinSpeed = spinBaseSpeed + rnd.nextInt(200);
                    spinDelay = rnd.nextFloat();
                    spinDecay = spinBaseDecay + rnd.nextInt(5);
                    spinFriction = rnd.nextFloat() / 2f + 3f;
                    runner.logEvent("runnerball2", "lucky_spin", "lucky_spin");
                    spinning = true;
                    useFreeSpin = false;
                }
            });
        } else {
            runner.showMessage(runner.getString("noVideoStr"));
        }
    }

    @Override
    public void dispose() {
        // Disposing the stage frees its own resources; the textures come from runner and
        // GameState.assets and are not disposed here.
        stage.dispose();
    }

    @Override
    public void show() {
        // drawLevelsBackground has already called exit when it fails. The fade, the counters and
        // the wheel are built only on success, while hideBanner runs in both cases.
        if (!drawLevelsBackground()) {
            Gdx.app.exit();
        } else {
            Image fade = new Image(GameState.assets.getTexture("fadeback"));
            fade.setSize(GameState.viewWidth, 853f);
            stage.addActor(fade);

            Image closeButton = new Image(new TextureRegion(runner.getTexture("levelsButtons"), 256, 0, 128, 128));
            closeButton.setSize(94.77778f, 94.77778f);
            // Align 1 is center, so the button's center sits 0.7 of its size in from the top-left
            // corner: about 66 units, which leaves its 47-unit half-width fully on screen.
            closeButton.setPosition(closeButton.getWidth() * 0.7f, 853f - closeButton.getHeight() * 0.7f, 1);
            closeButton.addListener(new ClickListener() {
                @Override
                public void clicked(@NotNull InputEvent event, float x, float y) {
                    sceneManager.popScene();
                }
            });
            stage.addActor(closeButton);

            Image goldIcon = new Image(GameState.assets.getTexture("goldicon"));
            goldIcon.setSize(50f, 50f);
            // The gold icon is centered at about 1.11 times the view center x and the lives icon
            // at half of it, both at y 818, 35 units below the top.
            goldIcon.setPosition(GameState.viewCenterX / 0.9f, 818f, 1);
            stage.addActor(goldIcon);

            // These label texts are set once here and rewritten by addReward and SpinAdCallback
            // after each credit.
            goldLabel = new ActorLabel(GameState.arialBlackFont, runner.gold + "");
            goldLabel.setScale(0.7f);
            goldLabel.setAlignedPosition(goldIcon.getX() + goldIcon.getWidth() + 5f, goldIcon.getY() + goldIcon.getHeight() / 2f, Align.left);
            goldLabel.setColor(1f, 1f, 1f, 0.9f);
            stage.addActor(goldLabel);

            Image livesIcon = new Image(new TextureRegion(GameState.assets.getTexture("guibuttons"), 641, 1, 127, 127));
            livesIcon.setSize(50f, 50f);
            livesIcon.setPosition(GameState.viewCenterX / 2f, 818f, 1);
            stage.addActor(livesIcon);

            livesLabel = new ActorLabel(GameState.arialBlackFont, runner.lives + "");
            livesLabel.setScale(0.7f);
            livesLabel.setAlignedPosition(livesIcon.getX() + livesIcon.getWidth() + 5f, livesIcon.getY() + livesIcon.getHeight() / 2f, Align.left);
            livesLabel.setColor(1f, 1f, 1f, 0.9f);
            stage.addActor(livesLabel);

            buildSpinUi();
        }
        runner.hideBanner();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void render() {
        // Only draws; the spin motion and all actions advance in update through rotateBy and
        // stage.act.
        stage.draw();
    }

    @Override
    public void update(float deltaTime) {
        // The first call returns without acting. After that the wheel turns by speed times delta
        // each frame, and the slowdown starts only once spinDelay has run out.
        if (firstFrame) {
            firstFrame = false;
        } else {
            // Example: from 1000 deg/s with decay 95 and friction 3, speed is 1000 − 95t + 1.5t²,
            // which reaches zero after about 13.3 s. Once spinSpeed drops to 0 or below, this
            // branch stops running, so finishSpin runs once per spin.
            if (spinning && spinSpeed > 0f) {
                wheel.rotateBy(-spinSpeed * deltaTime);
                // After the initial delay the wheel slows down until it stops.
                if (spinDelay <= 0f) {
                    spinSpeed -= spinDecay * deltaTime;
                    spinDecay -= spinFriction * deltaTime;
                    // The floor of 5 keeps the wheel slowing even if friction would drive the
                    // decay to zero or below, so every spin ends in finishSpin.
                    if (spinDecay < 5f) spinDecay = 5f;
                    if (spinSpeed <= 0f) finishSpin();
                } else {
                    spinDelay -= deltaTime;
                }
            }
            // stage.act runs on every frame after the first, spinning or not, so the button pulse
            // and the reward ball animation keep running.
            stage.act(deltaTime);
        }
    }

    /**
     * Collects the indices 1 to 11 whose maskStars entry is positive and returns one of them at
     * random, or 0 when none qualifies. Index 0 is never picked, so 0 can mean no skin. Example:
     * if only entries 3 and 7 are positive, it returns 3 or 7 with equal odds. SpinAdCallback
     * later calls resetMaskStars on the index won.
     */
    int pickSkinReward() {
        Array<Integer> pool = new Array<>();
        for (int i = 1; i < 12; i++) {
            if (runner.maskStars[i] > 0) {
                pool.add(i);
            }
        }
        int size = pool.size;
        if (size == 0) return 0;
        if (size == 1) return pool.get(0);
        return pool.get(new Random().nextInt(pool.size));
    }

    /**
     * The cut at 90 splits the wheel values: 1 and 3 go to lives, and 100, 200, 300 and 1000 go to
     * gold. Each branch saves before updating its label, then the window opens with the same
     * amount.
     */
    void addReward(int amount) {
        if (amount > 90) {
            runner.gold += amount;
            runner.saveGold();
            goldLabel.setText(runner.gold + "");
        } else {
            runner.lives += amount;
            runner.saveLives();
            livesLabel.setText(runner.lives + "");
        }
        showRewardWindow(amount);
    }

    void noReward() {
        showRewardWindow(0);
    }

    /**
     * pickSkinReward runs on every call, but its result matters only when amount is 0. Amounts 1
     * to 99 show a lives frame and 100 or more show gold. For 0 the window shows either the won
     * skin's ball or a no-skins text. Closing removes the group and clears spinning without
     * granting more. The collect button is added only when there is something to take, and it goes
     * through SpinVideoListener for an ad.
     */
    void showRewardWindow(final int amount) {
        final Group group = new Group();

        Image window = new Image(new TextureRegion(runner.getTexture("take2liveWindow"), 0, 0, 332, 234));
        window.setSize(605.63f, 426.5f);
        window.setPosition(GameState.viewCenterX, GameState.viewCenterY + 21.325f, 1);
        group.addActor(window);

        int wonSkin = pickSkinReward();

        if (amount > 0 && amount < 100) {
            Image rewardFrame = new Image(new TextureRegion(runner.getTexture("take2liveWindow"), 348, 167, 100, 89));
            rewardFrame.setSize(144.75153f, 129.24243f);
            rewardFrame.setPosition(window.getX(1), window.getY(1) + 34.12f, Align.center);
            group.addActor(rewardFrame);
            ActorLabel rewardValue = new ActorLabel(GameState.arialBlackFont, amount + "");
            rewardValue.setScale(1.1f);
            rewardValue.setAlignedPosition(rewardFrame.getX(Align.right), rewardFrame.getY(Align.bottom), Align.bottomRight);
            rewardValue.setTouchable(Touchable.disabled);
            group.addActor(rewardValue);
        } else if (amount > 0) {
            Image goldImage = new Image(new TextureRegion(GameState.assets.getTexture("goldpurchase"), 256, 0, 128, 128));
            goldImage.setSize(213.25f, 213.25f);
            goldImage.setOrigin(1);
            goldImage.setPosition(window.getX(1) - 20f, window.getY(1) + 34.12f, Align.center);
            group.addActor(goldImage);
            ActorLabel rewardValue = new ActorLabel(GameState.arialBlackFont, amount + "");
            rewardValue.setScale(0.9f);
            rewardValue.setAlignedPosition(goldImage.getX(Align.right) + 20f, goldImage.getY(Align.bottom) + 20f, Align.bottomRight);
            rewardValue.setTouchable(Touchable.disabled);
            group.addActor(rewardValue);
        } else if (wonSkin == 0) {
            ActorLabel wonLabel = new ActorLabel(GameState.arialBlackFont, "no aviable skins");
            wonLabel.setScale(0.9f);
            wonLabel.setAlignedPosition(window.getX(1), window.getY(1) + 12.795f, Align.center);
            wonLabel.setTouchable(Touchable.disabled);
            group.addActor(wonLabel);
        } else {
            // Loads the won skin's image under the key ballTake, which the BallItem below fetches
            // through runner.getTexture.
            GameState.assets.load("balls/ball_" + wonSkin + ".png", "ballTake");
            float ballSize = window.getHeight() * 0.49f;
            BallItem wonBall = new BallItem(runner, new Vector2(window.getX(1), window.getY(1) + 12.795f), ballSize, runner.getTexture("ballTake"), wonSkin, 0, false, null);
            wonBall.flash(null);
            group.addActor(wonBall);
        }

        Image closeButton = new Image(new TextureRegion(runner.getTexture("take2liveWindow"), 413, 56, 91, 97));
        closeButton.setSize(121.126f, 121.126f);
        closeButton.setOrigin(1);
        // Align 16 is right, so the button's right edge and vertical center are placed at 0.996 of
        // the window's right x and 0.995 of its top y (Align 2), overlapping the top-right corner.
        closeButton.setPosition(window.getX(16) * 0.996f, window.getY(2) * 0.995f, 16);
        closeButton.addListener(new ClickListener() {
            @Override
            public void clicked(@NotNull InputEvent event, float x, float y) {
                group.remove();
                spinning = false;
                GameState.setSoundVolumeByName("changescreen", 0.5f);
            }
        });
        group.addActor(closeButton);

        if (amount > 0 || wonSkin > 0) {
            Image collectButton = new Image(new TextureRegion(runner.getTexture("take2liveWindow"), 334, 0, 178, 53));
            collectButton.setSize(286.608f, 85.3f);
            collectButton.setPosition(window.getX(1), window.getY(4) + window.getHeight() * 0.18f, Align.center);
            // The listener keeps the amount, wonSkin and the group, so SpinAdCallback later knows
            // what to double or unlock and which window to remove.
            collectButton.addListener(new SpinVideoListener(this, amount, wonSkin, group));
            group.addActor(collectButton);

            Image collectIcon = new Image(new TextureRegion(runner.getTexture("take2liveWindow"), 334, 56, 66, 46));
            collectIcon.setSize(55.445f, 42.65f);
            collectIcon.setPosition(collectButton.getX(Align.left) + collectButton.getWidth() * 0.05f, collectButton.getY(Align.center) + collectButton.getHeight() * 0.03f, Align.left);
            collectIcon.setTouchable(Touchable.disabled);
            group.addActor(collectIcon);

            String collectText;
            float scale;
            if (amount == 0) {
                collectText = runner.getString("claimStr");
                scale = 0.6f;
            } else {
                // Shows twice the amount, which SpinAdCallback adds on top of what addReward
                // already credited; for example, 200 gold shows +400.
                collectText = "+" + (amount * 2);
                scale = 0.7f;
            }

            ActorLabel collectLabel = new ActorLabel(GameState.arialBlackFont, collectText);
            collectLabel.setScale(scale);
            collectLabel.setAlignedPosition(collectButton.getX(Align.center) + 15f, collectButton.getY(Align.center) + collectButton.getHeight() * 0.05f, Align.center);
            collectLabel.setTouchable(Touchable.disabled);
            group.addActor(collectLabel);
        }

        // Amount 0 always gets oneSkinStr, even when no skin was available. Otherwise the header
        // uses the same cut at 100 as the content: livesStr below it and coinStr from it up.
        String header = amount == 0 ? runner.getString("oneSkinStr") : (amount < 100 ? runner.getString("livesStr") : runner.getString("coinStr"));
        ActorLabel headerLabel = new ActorLabel(GameState.arialBlackFont, header);
        headerLabel.setScale(0.7f);
        headerLabel.setAlignedPosition(window.getX(1), window.getY(2) - 46.915f, Align.center);
        group.addActor(headerLabel);

        stage.addActor(group);
        Gdx.input.setInputProcessor(stage);
    }
}
