/*
 * Runs the main menu screen: a Stage fitted to viewWidth by 853 holds the background, the button
 * row, a ball preview, a top bar of counters, video-reward panels and a hidden settings window.
 * The constructor sets the desktop overrides, the stage, input, the ad callback and bottomOffset;
 * show() then builds every actor in a fixed order and runs the daily-reward gate. onResume()
 * refreshes the ball, the lives panel and the labels that show() created, so it relies on show()
 * having run first. update() advances the stage, handles one start tap per tap, counts down the
 * automatic sign-in and ticks the life timer. The videoAvailable flag is shared: AdCallback sets
 * it, and the gold and lives panels check and clear it.
 */
package screens2;

import java.util.Random;

import app.ball.BallItem;
import com.raldavik.mkenin.runner.GameState;
import com.raldavik.mkenin.runner.PlatformBridge;
import app.promo.SceneManager;
import screens.CalendarDialog;
import screens.RatePopup;
import screens.ActorLabel;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.Application;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.viewport.FitViewport;

public final class GameScreen extends BaseScreen {
    /**
     * Set by the start button's listener and cleared by update, which handles the tap on the next
     * acted frame.
     */
    private boolean startRequested = false;
    /**
     * When true, the next update rebuilds the ball once and clears the flag.
     */
    private boolean refreshPending = false;

    float elapsedTime = 0f;
    /**
     * Seconds left before the automatic sign-in attempt; updateSignInDelay counts it down only
     * while it is positive.
     */
    private float signInDelay = 1f;
    /**
     * The first update skips stage.act and the start handling, and runs the skins tutorial check
     * instead.
     */
    private boolean firstFrame = true;

    private Stage stage;
    /**
     * Created in the constructor because the fields are final; both sit at the same bottom-left
     * spot, and the sign-in callbacks swap which one is visible.
     */
    private final d2.Image signInButton;
    private final d2.Image leaderboardButton;
    /**
     * Filled by buildSettings and hidden until the settings button is tapped.
     */
    private final b2.Group settingsGroup;
    /**
     * Null until show() assigns it, and show() must assign it before buildSettings, which indexes
     * it at once; the language listeners also read its length for wrap-around.
     */
    @Nullable
    private TextureRegion[] languageIcons;

    /**
     * Set in the constructor and read by show() for ballPosition and by buildButtons for the
     * button centre and the bottom row.
     */
    float bottomOffset;

    /**
     * Both are set in show() before the first buildBall, which reads them; later buildBall calls
     * reuse the same values.
     */
    Vector2 ballPosition;
    float ballSize;

    /**
     * Replaced by each buildBall, which first removes the previous ball and calls pauseFace on it.
     */
    private BallItem activeBall;
    /**
     * Created once by buildHeader; the null check there keeps it from being built twice, and
     * buildTopBar lines its icons up with this icon's centre height.
     */
    d2.Image livesIcon;
    d2.Image shadowSprite;
    /**
     * Written by update when the life timer reports a change, by onResume, and by the lives reward
     * callback.
     */
    ActorLabel livesCountLabel;
    ActorLabel goldLabel;
    ActorLabel pointsLabel;
    ActorLabel starsLabel;
    /**
     * Created by buildGoldPanel; onResume and the gold reward callback rewrite it with the current
     * adGoldReward.
     */
    ActorLabel rewardLabel;
    /**
     * Rebuilt by every buildLivesPanel call; it stays null when unlockedAll is true, because the
     * method returns before creating it.
     */
    b2.Group livesGroup;

    /**
     * Set as soon as the automatic sign-in is requested, so the countdown path asks at most once
     * per screen instance.
     */
    private boolean signInStarted;
    /**
     * Starts false; AdCallback.onReady sets it and any reward clears it. The gold and lives offers
     * check it before showing a reward ad.
     */
    private boolean videoAvailable;

    public GameScreen(@NotNull SceneManager sceneManager) {
        super(sceneManager);

        if (runner.billing != null && !runner.billing.e()) {
            runner.queryPurchases();
        }
        // On Desktop, ads are turned off and everything is unlocked. This must run before
        // bottomOffset is chosen below, because that choice reads adsEnabled.
        if (Gdx.app.getType() == Application.ApplicationType.Desktop) {
            runner.adsEnabled = false;
            runner.unlockedAll = true;
        }

        // 853 is the world height used throughout: the backdrop and the settings fade are both
        // sized viewWidth by 853.
        stage = new Stage(
                new FitViewport(GameState.viewWidth, 853.0F));
        // The stage takes input, and the Android back key is caught so the system does not handle
        // it.
        Gdx.input.setInputProcessor(stage);
        Gdx.input.setCatchKey(Input.Keys.BACK, true);

        // Both buttons are 128 by 128 cells in the top row of the guibuttons texture, at x 384 and
        // 512.
        this.signInButton = new d2.Image(
                new TextureRegion(this.getTexture("guibuttons"), 384, 0, 128, 128));
        this.leaderboardButton = new d2.Image(
                new TextureRegion(this.getTexture("guibuttons"), 512, 0, 128, 128));

        this.settingsGroup = new b2.Group();

        // videoAvailable is still false on a new instance, so unless the callback has already
        // reported readiness, showPendingAd runs right after the hide.
        runner.pendingAdCallback = new GameScreen.AdCallback();
        this.runner.hidePendingAd();
        if (!this.videoAvailable) {
            this.runner.showPendingAd();
        }

        // bottomOffset reserves bottom space: 100 with ads, 30 without. The ball, the bottom
        // button row and the button centre are all offset by it.
        if (runner.adsEnabled) {
            bottomOffset = 100;
        } else {
            bottomOffset = 30;
        }
    }

    /**
     * Indices at or past the end of maskStars return 0, so a skin with no entry counts as free.
     * With 24 entries, for example, index 30 gives 0.
     */
    public final int getBallPrice(int index) {
        return index < runner.maskStars.length ? runner.maskStars[index] : 0;
    }

    @Override
    public void dispose() {
        // Only the stage is disposed here; textures are fetched by name and are not released by
        // this method.
        stage.dispose();
    }

    @Override
    public void show() {
        // drawBackground returns false only when the backdrop texture is missing, after it has
        // already asked the app to exit; in that case none of the menu is built.
        if (!drawBackground()) {
            Gdx.app.exit();
        } else {
            buildButtons();

            // The ball centre sits half a ball plus 50 from the left, and half a ball plus 1.4
            // times bottomOffset from the bottom. With ads: x = 170.6 + 50 = 220.6 and y = 170.6 +
            // 140 = 310.6; without ads, y = 170.6 + 42 = 212.6.
            ballSize = 341.2F;
            ballPosition = new Vector2(ballSize * 0.5f + 50f, ballSize * 0.5f + bottomOffset * 1.4f);

            // Must follow the ballSize and ballPosition assignments, because buildBall reads both.
            buildBall();
            // One icon per language id (0..6), indexed directly by getLanguageId(). They are
            // assigned before buildSettings, which indexes this array at once.
            languageIcons = new TextureRegion[]{
                    new TextureRegion(this.getTexture("settingswindow"), 448, 52, 64, 51),
                    new TextureRegion(this.getTexture("settingswindow"), 448, 0, 64, 51),
                    new TextureRegion(this.getTexture("settingswindow"), 448, 104, 64, 51),
                    new TextureRegion(this.getTexture("settingswindow"), 448, 156, 63, 50),
                    new TextureRegion(this.getTexture("settingswindow"), 448, 208, 63, 50),
                    new TextureRegion(this.getTexture("settingswindow"), 448, 261, 63, 50),
                    new TextureRegion(this.getTexture("settingswindow"), 448, 313, 64, 50)
            };
            // When the default skin has a price above 0, resetMaskStars runs for it before the
            // settings and top bar are built.
            if (getBallPrice(runner.defaultBallSkin) > 0) {
                runner.resetMaskStars(runner.defaultBallSkin);
            }

            buildSettings();
            runner.resumeMenuMusic();
            // buildTopBar creates livesCountLabel (through buildHeader), goldLabel, pointsLabel
            // and starsLabel. onResume, update and the reward callbacks all write to these, so
            // this call must happen during show().
            buildTopBar();
            buildPanels();
            runner.hideBanner();

            // Daily-reward gate. A negative lastDayConnected with the platform ready always opens
            // the dialog. Otherwise the dialog opens only on a new day while fewer than 6 days are
            // claimed. On the same day, or once 6 or more are claimed, tryShowPromo runs instead,
            // and purchases are refreshed only when it returns true.
            if (this.runner.lastDayConnected >= 0 || !this.runner.isPlatformReady()) {
                if (this.runner.lastDayConnected == this.runner.todayOfYear
                        || this.runner.lastDayClaimed >= 6) {
                    if (tryShowPromo()) {
                        runner.queryPurchases();
                    }
                } else {
                    // Example: with lastDayConnected 120, todayOfYear 121 and lastDayClaimed 3,
                    // the outer test passes, neither inner condition holds, and the calendar
                    // opens.
                    this.openCalendar();
                }
            } else {
                this.openCalendar();
            }

            // The day is recorded after the gate, so a second show() on the same day takes the
            // promo branch instead of the calendar. saveDailyInfo persists it.
            this.runner.lastDayConnected = this.runner.todayOfYear;
            this.runner.saveDailyInfo();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        runner.resumeMenuMusic();

        // Desktop refills an empty lives count to 5 on resume; other platforms keep the count as
        // it is.
        if (Gdx.app.getType() == Application.ApplicationType.Desktop && runner.lives == 0) {
            runner.lives = 5;
        }

        this.runner.paused = false;
        this.runner.ballsEnabled = true;
        // rewardLabel comes from buildGoldPanel in show(), so resuming before show() has run would
        // have no label to write.
        this.rewardLabel.setText("+" + this.runner.adGoldReward);
        // Input goes back to this stage on every resume, and a fresh AdCallback below repeats the
        // constructor's hide/show ad sequence.
        Gdx.input.setInputProcessor(this.stage);

        this.runner.pendingAdCallback = new AdCallback();
        this.runner.hidePendingAd();
        if (!this.videoAvailable) {
            this.runner.showPendingAd();
        }

        // Example: with daysPlayed 4 and lastDayClaimed 3, the calendar opens; with lastDayClaimed
        // 4, or with 6 or more, it does not.
        if (this.runner.lastDayClaimed != this.runner.daysPlayed && this.runner.lastDayClaimed < 6) {
            this.openCalendar();
        }

        this.runner.hideBanner();
        // The same tutorial condition as on the first frame. Clearing firstShowSkins and saving
        // means it fires only once, whichever path reaches it first.
        if (this.runner.readyForTutorial
                && this.runner.totalStars >= this.getBallPrice(1)
                && this.runner.firstShowSkins
                && this.runner.defaultBallSkin == 0
                && this.runner.overrideBallSkin <= 0) {
            // The same scene id is pushed by the ball, the basket and the shop arrow taps.
            this.sceneManager.pushScene(95437);
            this.runner.queryPurchases();
            this.runner.firstShowSkins = false;
            this.runner.saveAllSettings();
        }

        // The ball is rebuilt so that skin or style changes made elsewhere show up, and the lives
        // panel is rebuilt so its "+n" label matches the current lives count.
        this.buildBall();
        this.buildLivesPanel();
        this.livesCountLabel.setText(this.runner.lives + "");
        this.goldLabel.setText(this.runner.gold + "");
        this.pointsLabel.setText(this.runner.totalPoints + "");
        this.starsLabel.setText(this.runner.totalStars + "");
        this.runner.hideBanner();
    }

    @Override
    public void render() {
        // Only drawing happens here; actors are advanced in update.
        stage.draw();
    }

    @Override
    public void update(float delta) {
        // The automatic sign-in countdown runs only when a billing object exists.
        if (this.runner.billing != null) {
            this.updateSignInDelay(delta);
        }
        if (!firstFrame) {
            this.stage.act(delta);
            // startRequested is set by the start button tap and consumed here once, so one tap is
            // handled once even across several frames.
            if (this.startRequested) {
                this.startRequested = false;
                // The start scene is pushed first. On a first run straight to level zero with no
                // stars, a second scene is pushed after it, menu music stops, and firstRun is
                // cleared and saved, so this branch runs once.
                this.sceneManager.pushScene(52555);
                GameState.setSoundVolumeByName("changescreen", 0.5f);
                if (this.runner.firstRun
                        && this.runner.firstRunToLevelZero
                        && this.runner.totalStars == 0) {
                    this.runner.stopMenuMusic();
                    this.runner.messagesShown = 0;
                    this.runner.firstRun = false;
                    this.runner.saveAllSettings();
                    this.sceneManager.pushScene(32354);
                }
            }
        } else {
            firstFrame = false;
            if (this.runner.readyForTutorial
                    && this.runner.totalStars >= this.getBallPrice(1)
                    && this.runner.firstShowSkins
                    && this.runner.defaultBallSkin == 0
                    && this.runner.overrideBallSkin <= 0) {
                this.sceneManager.pushScene(95437);
                this.runner.firstShowSkins = false;
                this.runner.saveAllSettings();
                this.runner.queryPurchases();
                // When the tutorial scene is pushed on the first frame, this return skips the life
                // timer and the pending ball refresh for that frame.
                return;
            }
        }

        // The timer only runs below 5 lives, and the label is rewritten only when updateLifeTimer
        // returns true.
        if (this.runner.lives < 5 && this.runner.updateLifeTimer(delta)) {
            this.livesCountLabel.setText(this.runner.lives + "");
        }

        if (this.refreshPending) {
            this.refreshPending = false;
            this.buildBall();
        }
    }

    // Starts the sign-in once, when the initial delay runs out.
    public final void updateSignInDelay(float delta) {
        // signInDelay starts at 1 s and only counts down while positive. Sign-in is tried once, on
        // the frame it crosses zero. If dontLogin is true at that moment, this path never tries
        // again.
        if (signInDelay > 0) {
            // Example: at a delta of 0.016 s, the delay drops from 1 to zero or below on the 63rd
            // call, and that call makes the single attempt.
            signInDelay -= delta;
            // The sign-in callback calls setVisible(true) on the leaderboard button and
            // setVisible(false) on the sign-in button. The sign-in button's own sign-in path does
            // the same.
            if (signInDelay <= 0 && !runner.dontLogin && !signInStarted) {
                runner.beginGame(new PlatformBridge.SignInCallback() {
                    @Override
                    public void onComplete() {
                        // On success, adPending is set, dontLogin is cleared, and both are saved
                        // with the button swap.
                        runner.adPending = true;
                        runner.dontLogin = false;
                        leaderboardButton.setVisible(true);
                        signInButton.setVisible(false);
                        runner.saveAllSettings();
                    }
                });
                // The flag is set when the request is made, not when it completes, so a slow or
                // failed sign-in is not retried by the countdown.
                signInStarted = true;
            }
        }
    }

    void buildHeader(float size, float labelScale) {
        // Built only once. livesCountLabel is created here, and onResume writes to it, so show() must
        // have run first.
        if (this.livesIcon == null) {
            // The icon is a square of side size; buildTopBar passes 80, so it is 80 by 80, and the
            // plate below it becomes 104 by 48.
            this.livesIcon = new d2.Image(new TextureRegion(GameState.assets
                    .getTexture("guibuttons"), 641, 1, 127, 127));
            this.livesIcon.setSize(size, size);
            this.livesIcon.setPosition(GameState.viewWidth - 210, 843.0F, 2);
            b2.Actor livesPlate = new d2.Image(new TextureRegion(GameState.assets
                    .getTexture("guibuttons"), 0, 130, 261, 64));
            livesPlate.setSize(1.3f * size, size * 0.6f);
            livesPlate.setPosition(this.livesIcon.getX(1), this.livesIcon.getY(1), 8);
            this.stage.addActor(livesPlate);
            this.stage.addActor(this.livesIcon);
            // The label starts from runner.lives as it is at header-build time; later changes come
            // through setText calls elsewhere.
            this.livesCountLabel = new ActorLabel(GameState.arialBlackFont, runner.lives + "");
            this.livesCountLabel.setScale(labelScale);
            this.livesCountLabel.setPosition(livesPlate.getX(16) - 8.0F,
                    livesPlate.getY(1) + (size * 0.045f), 16);
            this.livesCountLabel.setColor(1.0F, 1.0F, 1.0F, 0.9F);
            this.stage.addActor(this.livesCountLabel);
        }
    }

    b2.Group buildBasket(float size, Vector2 center) {
        b2.Group basketGroup = new b2.Group();

        b2.Actor basket = new d2.Image(this.getTexture("basket"));
        basket.setSize(1.1f * size, size * 0.6f);
        basket.setOrigin(1);
        basket.setPosition(center.x, center.y - 5f, 1);

        // Tapping the basket opens the same scene as the shop arrow and the ball.
        basket.addListener(new ClickListener() {
            @Override
            public void clicked(@NotNull InputEvent event, float x, float y) {
                sceneManager.pushScene(95437);
            }
        });

        // One random preview ball from each third of the catalogue.
        int[] values = runner.maskStars;
        Texture itemTexture;
        // maskStars needs at least 3 entries, because nextInt throws on a bound of 0. Example: 24
        // entries give maxEntryId 8 and offsets 1, 9 and 16, so the picks fall in 1..8, 9..16 and
        // 16..23, and index 0 is never drawn.
        int maxEntryId = values.length / 3;
        int[] offsetArray = new int[]{1, maxEntryId + 1, (values.length - maxEntryId)};
        for (int i = 0; i < offsetArray.length; i++) {
            int randomIndex = (new Random()).nextInt(maxEntryId) + offsetArray[i];
            int internalIndex;
            if (randomIndex >= values.length) {
                randomIndex = values.length - 1;
            }

            // Indices map to three sheets by block: below blockOneSize uses the plain sheet, the
            // next blockTwoSize uses the star sheet, and the rest use premium. internalIndex is
            // the position within that block. Example: with block sizes 10 and 8, index 19 is
            // premium with internalIndex 1.
            if (randomIndex >= runner.blockOneSize + runner.blockTwoSize) {
                itemTexture = runner.getTexture("ballspresentPremium");
                internalIndex = randomIndex - (runner.blockOneSize + runner.blockTwoSize);
            } else if (randomIndex >= runner.blockOneSize) {
                itemTexture = runner.getTexture("ballspresentStar");
                internalIndex = randomIndex - runner.blockOneSize;
            } else {
                itemTexture = runner.getTexture("ballspresent");
                internalIndex = randomIndex;
            }

            // Each sheet is 8 cells of 128 px per row. Example: internalIndex 11 gives row 1 and
            // column 3, so the region starts at x 384, y 128.
            int row = internalIndex / 8;
            TextureRegion frame = new TextureRegion(itemTexture,
                    (internalIndex - row * 8) * 128, row * 128, 128, 128);
            b2.Actor item = new d2.Image(frame);
            item.setSize(0.35f * size, size * 0.35f);
            item.setOrigin(1);
            // The three previews sit at centre.x minus a quarter size, at centre.x, and at
            // centre.x plus a quarter size, all at the basket's centre height.
            item.setPosition(center.x - size * 0.25f + i * size * 0.25f,
                    center.y, 1);
            item.setTouchable(Touchable.disabled);

            // Each loop waits a fresh random 0 to 0.3 s, rises half a size in 0.3 s, pauses 0.2 s,
            // then falls back in 0.4 s, so the items bob out of step with each other.
            SequenceAction floatUp = Actions.sequence();
            floatUp.addAction(Actions.delay(new Random().nextFloat() * 0.3f));
            floatUp.addAction(Actions.moveBy(0, size * 0.5f, 0.3f));
            floatUp.addAction(Actions.delay(0.2f));
            floatUp.addAction(Actions.moveBy(0, -size * 0.5f, 0.4f));
            item.addAction(Actions.forever(floatUp));
            basketGroup.addActor(item);
        }

        basketGroup.addActor(basket);

        // The spin button is added to the stage here, not to the returned group, so it is already
        // on the stage before buildButtons adds basketGroup. It sits one size to the left of the
        // basket.
        b2.Actor spinButton = new d2.Image(this.getTexture("spinicon"));
        spinButton.setSize(0.7f * size, size * 0.75f);
        spinButton.setOrigin(1);
        spinButton.setPosition(basket.getX(8) - size, basket.getY(1), 16);
        spinButton.addListener(new ClickListener() {
            @Override
            public void clicked(@NotNull InputEvent event, float x, float y) {
                sceneManager.pushScene(45792);
            }
        });

        // Two endless loops run together on the spin button: a 0.07 scale pulse and a 10.07-degree
        // rock, each lasting 0.8 s per cycle.
        SequenceAction pulse = Actions.sequence();
        pulse.addAction(Actions.scaleBy(0.07f, 0.07f, 0.4f));
        pulse.addAction(Actions.scaleBy(-0.07f, -0.07f, 0.4f));
        spinButton.addAction(Actions.forever(pulse));
        SequenceAction shake = Actions.sequence();
        shake.addAction(Actions.rotateBy(10.07f, 0.4f));
        shake.addAction(Actions.rotateBy(-10.07f, 0.4f));

        spinButton.addAction(Actions.forever(shake));
        stage.addActor(spinButton);
        return basketGroup;
    }

    public final int getLanguageIndex() {
        // The result is used directly as an index into languageIcons, so it must stay within 0..6.
        return this.runner.getLanguageId();
    }

    public final void buildBall() {
        // Removing the old ball and shadow first means each call leaves exactly one ball and one
        // shadow added by this method on the stage.
        if (this.activeBall != null) {
            this.activeBall.remove();
            this.activeBall.pauseFace();
        }
        if (this.shadowSprite != null) {
            this.shadowSprite.remove();
        }

        // The override skin wins when it is 0 or more, and the override style wins only when it is
        // above 0. Example: overrideBallSkin -1 with defaultBallSkin 3 loads ball_3; overrideStyle
        // 0 with defaultStyle 2 loads style_2.
        int appliedBallSkin = this.runner.defaultBallSkin;
        int activeBallSkin = this.runner.overrideBallSkin;
        if (activeBallSkin < 0) {
            activeBallSkin = appliedBallSkin;
        }
        int defaultStyle = this.runner.defaultStyle;
        int overrideStyle = this.runner.overrideStyle;
        if (overrideStyle > 0) {
            defaultStyle = overrideStyle;
        }

        // Both reloads run with assets.deferred set and are followed by flush before the flag is
        // cleared. The getTexture("ballActive") call below reads the reloaded texture, so the
        // flush has to come first.
        GameState.assets.deferred = true;
        GameState.assets.reload("balls/ball_" + activeBallSkin + ".png", "ballActive");
        // A style of 0 loads no style texture, and styleActive keeps whatever it held before.
        if (defaultStyle > 0) {
            GameState.assets.reload("balls/style_" + defaultStyle + ".png", "styleActive");
        }
        GameState.assets.flush();
        GameState.assets.deferred = false;

        this.activeBall = new BallItem(this.runner, this.ballPosition, this.ballSize, this.runner
                .getTexture("ballActive"), activeBallSkin, 0, false, new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                sceneManager.pushScene(95437);
            }
        });
        // The shadow is as wide as the ball and a quarter as tall, centred on the ball's bottom
        // edge; a ball size of 341.2 gives an 85.3-tall shadow. It is added before the ball.
        this.shadowSprite = new d2.Image(getTexture("darkBall"));
        this.shadowSprite.setSize(ballSize, ballSize / 4f);
        this.shadowSprite.setPosition(ballPosition.x, ballPosition.y - ballSize * 0.5f, 1);
        this.shadowSprite.setOrigin(4);
        this.activeBall.flash(shadowSprite);
        stage.addActor(shadowSprite);
        stage.addActor(this.activeBall);
    }

    public final void buildButtons() {
        // buttonSize is a tenth of viewWidth, capped at 170.6 from a width of 1706 up. Example:
        // viewWidth 1280 gives 128.
        float buttonSize = 1706.0F > GameState.viewWidth ? (GameState.viewWidth / 10f) : (170.6F);
        // The button centre is raised by half of bottomOffset: 50 with ads and 15 without.
        Vector2 center = new Vector2(GameState.viewCenterX, GameState.viewCenterY + bottomOffset / 2f);

        Vector2 secondaryLeft = new Vector2(center.x + buttonSize * 1.3f, center.y);
        // The bottom row sits at 0.6 of a button size plus bottomOffset. With size 128 and ads,
        // that is y = 176.8. Sign-in and leaderboard go one size left of centre, the rate button
        // at centre, and the basket one size in from the right edge.
        Vector2 left = new Vector2(center.x - buttonSize, buttonSize * 0.6f + bottomOffset);
        Vector2 lower = new Vector2(center.x, buttonSize * 0.6f + bottomOffset);
        Vector2 extremeRight = new Vector2(GameState.viewWidth - buttonSize, buttonSize * 0.6f + bottomOffset);

        TextureRegion frame = new TextureRegion(this.getTexture("guibuttons"), 0, 0, 128, 128);
        ClickListener startListener = new ClickListener() {
            @Override
            public void clicked(@NotNull InputEvent event, float x, float y) {
                GameScreen.this.startRequested = true;
            }
        };
        b2.Actor startButton = new d2.Image(frame);
        // Each animated button starts at scale 0 and grows with scaleBy. Start reaches 1.1 and
        // then pulses between 1.1 and 1.2 every 1.6 s; exit and settings end at 0.6, and sign-in
        // and rate at 0.7.
        startButton.setScale(0.0F);
        startButton.setSize(buttonSize, buttonSize);
        startButton.setPosition(center.x, center.y, 1);
        startButton.setOrigin(1);
        startButton.addListener(startListener);

        startButton.addAction(Actions.scaleBy(1.1F, 1.1F, 0.3F));

        SequenceAction playShake = Actions.sequence();
        playShake.addAction(Actions.scaleBy(0.1f, 0.1f, 0.8f));
        playShake.addAction(Actions.scaleBy(-0.1f, -0.1f, 0.8f));
        startButton.addAction(Actions.forever(playShake));

        TextureRegion frame2 = new TextureRegion(this.getTexture("guibuttons"), 128, 0, 128, 128);

        b2.Actor exitButton = new d2.Image(frame2);
        exitButton.setScale(0.0F);
        exitButton.setSize(buttonSize, buttonSize);
        exitButton.setPosition(center.x - buttonSize * 1.3F, center.y, 1);
        exitButton.setOrigin(1);
        exitButton.addListener(new ClickListener() {
            @Override
            public void clicked(@NotNull InputEvent event, float x, float y) {
                // Exit requests the fullscreen ad and then exits the app in the same tap.
                runner.showFullscreenAd("full");
                Gdx.app.exit();
            }
        });

        exitButton.addAction(Actions.scaleBy(0.6F, 0.6F, 0.3F));

        TextureRegion frame3 = new TextureRegion(this.getTexture("guibuttons"), 256, 0, 128, 128);
        b2.Actor settingsButton = new d2.Image(frame3);
        settingsButton.setOrigin(1);
        settingsButton.setScale(0.0F);
        settingsButton.setSize(buttonSize, buttonSize);
        settingsButton.setPosition(secondaryLeft.x, secondaryLeft.y, 1);
        settingsButton.addAction(Actions.scaleBy(0.6F, 0.6F, 0.3F));

        settingsButton.addListener(new ClickListener() {
            @Override
            public void clicked(@NotNull InputEvent event, float x, float y) {
                GameState.setSoundVolumeByName("openmenu", 0.5f);
                // The settings group is only made visible here; its close button in buildSettings
                // hides it again and saves.
                settingsGroup.setVisible(true);
            }
        });

        signInButton.setOrigin(1);
        signInButton.setSize(buttonSize, buttonSize);
        signInButton.setScale(0.0F);
        signInButton.setPosition(left.x - 15F, left.y, 1);
        signInButton.addAction(Actions.scaleBy(0.7F, 0.7F, 0.3F));
        signInButton.addListener(new ClickListener() {
            @Override
            public void clicked(@NotNull InputEvent event, float x, float y) {
                // Manual sign-in uses the same completion steps as the automatic one in
                // updateSignInDelay, with the two visibility calls in the opposite order.
                runner.beginGame(new PlatformBridge.SignInCallback() {
                    @Override
                    public void onComplete() {
                        runner.adPending = true;
                        runner.dontLogin = false;
                        signInButton.setVisible(false);
                        leaderboardButton.setVisible(true);
                        runner.saveAllSettings();
                    }
                });
            }
        });
        // Both sign-in buttons start with setVisible(false) and are changed only by the sign-in callbacks.
        signInButton.setVisible(false);

        leaderboardButton.setOrigin(1);
        // The leaderboard button is not scaled from 0 like the others; it is simply sized at 0.7
        // of a button.
        leaderboardButton.setSize(buttonSize * 0.7F, buttonSize * 0.7F);
        leaderboardButton.setPosition(left.x - 15F, left.y - 5F, 1);
        leaderboardButton.setVisible(false);
        leaderboardButton.addListener(new ClickListener() {
            @Override
            public void clicked(@NotNull InputEvent event, float x, float y) {
                runner.showScreen("YOUR_LEADERBOARD_ID");
            }
        });

        b2.Group basketGroup = this.buildBasket(buttonSize, extremeRight);

        // The rate button is built only while showEndGameMessage is false.
        if (!this.runner.showEndGameMessage) {
            TextureRegion rateFrame = new TextureRegion(this.getTexture("guibuttons"), 768, 0, 128, 128);
            b2.Actor ratingButton = new d2.Image(rateFrame);
            ratingButton.setOrigin(1);
            ratingButton.setScale(0.0F);
            ratingButton.setSize(buttonSize, buttonSize);
            ratingButton.setPosition(lower.x, lower.y, 1);
            ratingButton.addAction(Actions.scaleBy(0.7F, 0.7F, 0.3F));

            ratingButton.addListener(new ClickListener() {
                @Override
                public void clicked(@NotNull InputEvent event, float x, float y) {
                    RatePopup popup = new RatePopup(runner, new ClickListener() {
                        @Override
                        public void clicked(InputEvent event, float x, float y) {
                        }
                    });
                    // Input is pointed back at this stage, and the popup is added to it on top of
                    // the existing actors.
                    Gdx.input.setInputProcessor(stage);
                    stage.addActor(popup);
                }
            });
            stage.addActor(ratingButton);
        }

        // The stage draws actors in the order they are added, so later buttons and the basket
        // group are drawn over earlier ones.
        stage.addActor(signInButton);
        stage.addActor(startButton);
        stage.addActor(exitButton);
        stage.addActor(settingsButton);
        stage.addActor(leaderboardButton);
        stage.addActor(basketGroup);
        GameState.playSoundByName("vilet");
    }

    void buildCalendarButton() {
        b2.Actor calendarButton = new d2.Image(GameState.assets.getTexture("calendar"));
        // The calendar button is 110.7 by 90 at x 40, height 603, and pulses by 0.07 over a 1.2 s
        // cycle; each tap opens a new dialog.
        calendarButton.setSize(110.700005F, 90F);
        calendarButton.setOrigin(1);
        calendarButton.setPosition(40F, 603.0F, 8);
        SequenceAction pulse = Actions.sequence();
        pulse.addAction(Actions.scaleBy(0.07f, 0.07f, 0.6f));
        pulse.addAction(Actions.scaleBy(-0.07f, -0.07f, 0.6f));
        calendarButton.addAction(Actions.forever(pulse));
        calendarButton.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                openCalendar();
            }
        });
        stage.addActor(calendarButton);
    }

    void buildGoldPanel() {
        TextureRegion goldFrame = new TextureRegion(GameState.assets.getTexture("goldpurchase"),
                128, 6, 128, 135);
        b2.Actor goldButton = new d2.Image(goldFrame);
        goldButton.setSize(150F, 150F);
        goldButton.setOrigin(1);
        goldButton.setPosition(GameState.viewWidth - 50, 453.0F, 16);
        goldButton.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                // The pending ad is hidden before the reward check. Without a ready video, only
                // the noVideoStr message is shown.
                runner.hidePendingAd();
                if (videoAvailable) {
                    runner.showRewardAdWithCallback(new PlatformBridge.RewardListener() {
                        @Override
                        public void onRewarded(String type, int amount) {
                            // Both labels are read after advanceGoldReward, so the gold count and
                            // the next offer's "+n" reflect the updated values.
                            runner.advanceGoldReward();
                            // The offer stays unavailable until AdCallback.onReady reports a new
                            // video.
                            videoAvailable = false;
                            runner.hidePendingAd();
                            runner.logEvent("runnerball2", "reward_gold_mainMenu", "reward_gold_mainMenu");
                            goldLabel.setText("" + runner.gold);
                            rewardLabel.setText("+" + runner.adGoldReward);
                        }
                    });
                } else {
                    runner.showMessage(runner.getString("noVideoStr"));
                }
            }
        });
        rewardLabel = new ActorLabel(GameState.arialBlackFont, "+" + runner.adGoldReward);
        rewardLabel.setScale(0.6F);
        rewardLabel.setPosition(goldButton.getX(1) + 0.3F * goldButton.getWidth(),
                goldButton.getY(1) + 0.1F * goldButton.getHeight(), 1);
        rewardLabel.setTouchable(Touchable.disabled);
        // The 100 by 84 video cell is drawn at 48 by 40, which keeps roughly the same ratio.
        b2.Actor videoIcon = new d2.Image(new TextureRegion(this.runner.getTexture("shopWindow"),
                371, 497, 100, 84));
        videoIcon.setSize(48F, 40F);
        videoIcon.setPosition(goldButton.getX(16) - 0.5F * videoIcon.getWidth(),
                goldButton.getY(4) + 0.5F * videoIcon.getHeight(), 20);
        videoIcon.setTouchable(Touchable.disabled);
        stage.addActor(goldButton);
        stage.addActor(rewardLabel);
        stage.addActor(videoIcon);
    }

    void buildLivesPanel() {
        // The old group is removed before the unlockedAll check, so an unlocked game ends up with
        // no lives panel at all, as on desktop.
        if (this.livesGroup != null) {
            this.livesGroup.remove();
        }
        if (runner.unlockedAll) {
            return;
        }
        // Only row 0 of the 128-px health sheet is used, and frame 4 needs at least five cells in
        // that row.
        TextureRegion[] healthFrames = TextureRegion.split(GameState.assets.getTexture("health"), 128, 128)[0];
        this.livesGroup = new b2.Group();
        b2.Actor livesButton = new d2.Image(healthFrames[4]);
        livesButton.setSize(100F, 100F);
        livesButton.setOrigin(1);
        livesButton.setPosition(GameState.viewWidth - 70, 603.0F, 16);
        SequenceAction pulse = Actions.sequence();
        // The heart pulses more vertically than horizontally, by 0.05 and 0.1, over a 0.4 s cycle.
        pulse.addAction(Actions.scaleBy(0.05F, 0.1F, 0.2F));
        pulse.addAction(Actions.scaleBy(-0.05F, -0.1F, 0.2F));
        livesButton.addAction(Actions.forever(pulse));
        livesButton.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                runner.hidePendingAd();
                if (videoAvailable) {
                    runner.showRewardAdWithCallback(new PlatformBridge.RewardListener() {
                        @Override
                        public void onRewarded(String type, int amount) {
                            // Matches livesNeeded above: below 5 refills to exactly 5, otherwise
                            // adds one. The group is then removed so the offer is gone until the
                            // next buildLivesPanel.
                            if (runner.lives < 5) {
                                runner.lives = 5;
                            } else {
                                runner.lives++;
                            }
                            runner.saveLives();
                            videoAvailable = false;
                            runner.hidePendingAd();
                            livesCountLabel.setText("" + runner.lives);
                            livesGroup.remove();
                        }
                    });
                } else {
                    runner.showMessage(runner.getString("noVideoStr"));
                }
            }
        });

        // Example: 2 lives show "+3"; 5 or 7 lives show "+1".
        int livesNeeded = runner.lives < 5 ? (5 - runner.lives) : 1;
        ActorLabel livesLabel = new ActorLabel(GameState.arialBlackFont,
                "+" + livesNeeded);
        livesLabel.setScale(0.6F);
        livesLabel.setPosition(livesButton.getX(1),
                livesButton.getY(1) + 0.1F * livesButton.getHeight(), 1);
        livesLabel.setTouchable(Touchable.disabled);

        // The video icon is 40 tall (0.4 of the 100-px button) and 48 wide.
        float videoIconHeight = 0.4F * livesButton.getHeight();
        b2.Actor videoIcon = new d2.Image(new TextureRegion(this.runner.getTexture("shopWindow"),
                371, 497, 100, 84));
        videoIcon.setSize(1.2F * videoIconHeight, videoIconHeight);
        videoIcon.setPosition(livesButton.getX(16), livesButton.getY(4), 20);
        videoIcon.setTouchable(Touchable.disabled);

        this.livesGroup.addActor(livesButton);
        this.livesGroup.addActor(livesLabel);
        this.livesGroup.addActor(videoIcon);
        this.stage.addActor(this.livesGroup);
    }

    void buildPanels() {
        // The lives panel, gold panel and calendar button are built in that order; the gold panel
        // creates rewardLabel, which onResume needs.
        buildLivesPanel();
        buildGoldPanel();
        buildCalendarButton();
    }

    public final void buildSettings() {
        // The full-screen fade at 20 percent alpha is the first child, so it lies behind the
        // window and the controls.
        b2.Actor fade = new d2.Image(GameState.assets.getTexture("fadeback"));
        fade.setSize(GameState.viewWidth, 853.0F);
        fade.setColor(1, 1, 1, 0.2f);
        settingsGroup.addActor(fade);

        // All settings sizes derive from maxSide. Example: with viewCenterY 426.5, maxSide is
        // 511.8, the window is 511.8 by about 358.3, and iconSize is about 106.6.
        float maxSide = GameState.viewCenterY * 1.2f;
        b2.Actor settingsWindow = new d2.Image(new TextureRegion(getTexture("settingswindow"), 2, 2, 437, 308));
        settingsWindow.setSize(maxSide, maxSide * 0.7f);
        settingsWindow.setOrigin(1);
        settingsWindow.setPosition(GameState.viewCenterX, GameState.viewCenterY, 1);

        b2.Actor closeSettings = new d2.Image(new TextureRegion(getTexture("settingswindow"), 276, 339, 91, 97));
        float iconSize = maxSide / 4.8f;
        closeSettings.setSize(0.9f * iconSize, 0.9f * iconSize);
        closeSettings.setOrigin(1);
        closeSettings.setPosition(settingsWindow.getX(16) * 0.995f, settingsWindow.getY(2) * 0.98f, 16);
        closeSettings.addListener(new ClickListener() {
            @Override
            public void clicked(@NotNull InputEvent event, float x, float y) {
                // Closing saves the settings, then starts or stops menu music depending on soundOn
                // and musicOn together, and logs the chosen language id.
                runner.saveAllSettings();
                if (GameState.soundOn && runner.musicOn) {
                    runner.startMusic();
                    runner.resumeMenuMusic();
                } else {
                    runner.stopMenuMusic();
                }
                runner.logEvent("runnerball", "setlanguage" + runner.getLanguageId(),
                        "setlanguage" + runner.getLanguageId());
                settingsGroup.setVisible(false);
                GameState.setSoundVolumeByName("changescreen", 0.5f);
            }
        });
        settingsGroup.addActor(settingsWindow);
        settingsGroup.addActor(closeSettings);

        b2.Actor soundButton = new d2.Image(new TextureRegion(getTexture("settingswindow"), 168, 337, 102, 105));
        d2.Image soundOffIcon = new d2.Image(new TextureRegion(getTexture("settingswindow"), 4, 403, 44, 45));
        soundButton.setSize(iconSize, iconSize);
        soundButton.setOrigin(1);
        soundButton.setPosition(settingsWindow.getX() + settingsWindow.getWidth() / 2.9f, settingsWindow.getY() + 1.9f * iconSize, 1);
        soundButton.addListener(new ClickListener() {
            @Override
            public void clicked(@NotNull InputEvent event, float x, float y) {
                // Toggles soundOn and passes the negated new value to setVisible, the same form as the
                // initial call that follows.
                soundOffIcon.setVisible(!(GameState.soundOn ^= true));
            }
        });
        soundOffIcon.setSize(iconSize / 1.7f, iconSize / 1.7f);
        soundOffIcon.setOrigin(1);
        soundOffIcon.setPosition(soundButton.getX() + soundButton.getWidth() / 1 - iconSize / 4, soundButton.getY() + iconSize / 4, 1);
        soundOffIcon.setTouchable(Touchable.disabled);
        soundOffIcon.setVisible(!GameState.soundOn);
        settingsGroup.addActor(soundButton);
        settingsGroup.addActor(soundOffIcon);

        b2.Actor musicButton = new d2.Image(new TextureRegion(getTexture("settingswindow"), 65, 338, 102, 104));
        d2.Image musicOffIcon = new d2.Image(new TextureRegion(getTexture("settingswindow"), 4, 403, 44, 45));
        musicButton.setSize(iconSize, iconSize);
        musicButton.setOrigin(1);
        musicButton.setPosition(settingsWindow.getX() + settingsWindow.getWidth() - settingsWindow.getWidth() / 2.9f,
                settingsWindow.getY() + 1.9f * iconSize, 1);
        musicButton.addListener(new ClickListener() {
            @Override
            public void clicked(@NotNull InputEvent event, float x, float y) {
                // Only the flag and the off icon change here; music actually starts or stops when
                // the close button is tapped.
                musicOffIcon.setVisible(!(runner.musicOn ^= true));
            }
        });
        musicOffIcon.setSize(iconSize / 1.7f, iconSize / 1.7f);
        musicOffIcon.setOrigin(1);
        musicOffIcon.setPosition(musicButton.getX() + musicButton.getWidth() / 1 - iconSize / 4f,
                musicButton.getY() + iconSize / 4, 1);
        musicOffIcon.setTouchable(Touchable.disabled);
        musicOffIcon.setVisible(!runner.musicOn);
        settingsGroup.addActor(musicButton);
        settingsGroup.addActor(musicOffIcon);

        // languageIcons must already be assigned here, and getLanguageIndex must return a value
        // within its bounds.
        d2.Image languageIcon = new d2.Image(languageIcons[getLanguageIndex()]);
        languageIcon.setSize(1.2f * iconSize, 0.95f * iconSize);
        languageIcon.setOrigin(1);
        languageIcon.setPosition(settingsWindow.getX() + settingsWindow.getWidth() / 2, settingsWindow.getY() + 0.8f * iconSize, 1);
        settingsGroup.addActor(languageIcon);

        // The two arrows are tinted black at 70 percent alpha, set in by 1/3.7 of the window width
        // from each side, and level with the language icon.
        b2.Actor leftIcon = new d2.Image(new TextureRegion(getTexture("settingswindow"), 1, 450, 41, 47));
        b2.Actor rightIcon = new d2.Image(new TextureRegion(getTexture("settingswindow"), 43, 450, 41, 47));
        leftIcon.setSize(iconSize / 2, iconSize / 2);
        leftIcon.setPosition(settingsWindow.getX() + settingsWindow.getWidth() / 3.7f, languageIcon.getY(1), 1);
        rightIcon.setSize(iconSize / 2, iconSize / 2);
        rightIcon.setPosition(settingsWindow.getX() + settingsWindow.getWidth() - settingsWindow.getWidth() / 3.7f, languageIcon.getY(1), 1);
        leftIcon.setColor(0, 0, 0, 0.7f);
        rightIcon.setColor(0, 0, 0, 0.7f);
        settingsGroup.addActor(leftIcon);
        settingsGroup.addActor(rightIcon);

        ActorLabel settingsLabel = new ActorLabel(GameState.arialBlackFont, runner.getString("settingsStr"));
        settingsLabel.setColor(new m1.b_2(-18));
        settingsLabel.setScale(0.75f);
        settingsLabel.setPosition(settingsWindow.getX() + settingsWindow.getWidth() / 2, settingsWindow.getY(2) - iconSize / 2.8f, 1);
        settingsGroup.addActor(settingsLabel);

        ClickListener previousLanguageListener = new ClickListener() {
            @Override
            public void clicked(@NotNull InputEvent event, float x, float y) {
                // Cycles left through the language icons. Stepping back from 0 wraps to the
                // last index.
                int selectedIndex = getLanguageIndex() - 1;

                if (selectedIndex < 0) {
                    selectedIndex = languageIcons.length - 1;
                }

                // The title label is re-read after setLanguage so it switches language at once,
                // and the icon is swapped to the new index.
                runner.setLanguage(selectedIndex);
                settingsLabel.setText(runner.getString("settingsStr"));
                languageIcon.setDrawable(new TextureRegionDrawable(languageIcons[selectedIndex]));
                GameState.setSoundVolumeByName("changeScreenSound", 0.5f);
            }
        };

        ClickListener nextLanguageListener = new ClickListener() {
            @Override
            public void clicked(@NotNull InputEvent event, float x, float y) {
                // Example: from index 6, the next index is 7, which reaches the array length and
                // wraps to 0.
                int selectedIndex = getLanguageIndex() + 1;

                if (selectedIndex >= languageIcons.length) {
                    selectedIndex = 0;
                }

                runner.setLanguage(selectedIndex);
                settingsLabel.setText(runner.getString("settingsStr"));
                languageIcon.setDrawable(new TextureRegionDrawable(languageIcons[selectedIndex]));
                GameState.setSoundVolumeByName("changeScreenSound", 0.5f);
            }
        };

        // Tapping the flag itself steps forward, the same as the right arrow.
        languageIcon.addListener(nextLanguageListener);
        rightIcon.addListener(nextLanguageListener);
        leftIcon.addListener(previousLanguageListener);
        // The settings group starts with setVisible(false). The settings button's tap sets it to true, and the
        // close button sets it back.
        settingsGroup.setVisible(false);
        stage.addActor(settingsGroup);
    }

    void buildTopBar() {
        // buildHeader must come first: the icons below are placed relative to livesIcon.
        buildHeader(80f, 0.7f);
        // The icons sit at a quarter of viewCenterX, half of it, and 1.2 times it, all level with
        // livesIcon. With viewCenterX 640, that is x 160, 320 and 768.
        TextureRegion starFrame = new TextureRegion(GameState.assets.getTexture(
                "guibuttons"), 770, 131, 126, 122);
        b2.Actor starIcon = new d2.Image(starFrame);
        starIcon.setSize(80f, 80f);
        starIcon.setPosition(GameState.viewCenterX / 4f, livesIcon.getY(1), 1);
        TextureRegion starPlateFrame = new TextureRegion(GameState.assets.getTexture(
                "guibuttons"), 0, 130, 261, 64);
        // All three plates reuse the same 261 by 64 guibuttons cell as the lives plate, stretched
        // to 120, 200 and 208 wide at a height of 48.
        b2.Actor starPlate = new d2.Image(starPlateFrame);
        starPlate.setSize(120f, 48f);
        starPlate.setPosition(starIcon.getX(1), starIcon.getY(1) - 4f, 8);

        TextureRegion pointsFrame = new TextureRegion(GameState.assets.getTexture(
                "guibuttons"), 640, 129, 128, 127);
        b2.Actor pointsIcon = new d2.Image(pointsFrame);
        pointsIcon.setSize(80f, 80f);
        pointsIcon.setPosition(GameState.viewCenterX / 2, starIcon.getY(1), 1);
        TextureRegion pointsPlateFrame = new TextureRegion(GameState.assets.getTexture(
                "guibuttons"), 0, 130, 261, 64);
        b2.Actor pointsPlate = new d2.Image(pointsPlateFrame);
        pointsPlate.setSize(200f, 48f);
        pointsPlate.setPosition(pointsIcon.getX(1), starPlate.getY(1), 8);

        TextureRegion goldIconFrame = new TextureRegion(GameState.assets.getTexture(
                "guibuttons"), 514, 129, 126, 126);
        b2.Actor goldIcon = new d2.Image(goldIconFrame);
        goldIcon.setSize(72f, 72f);
        goldIcon.setPosition(GameState.viewCenterX * 1.2f, livesIcon.getY(1), 1);
        TextureRegion goldPlateFrame = new TextureRegion(GameState.assets.getTexture(
                "guibuttons"), 0, 130, 261, 64);
        b2.Actor goldPlate = new d2.Image(goldPlateFrame);
        goldPlate.setSize(208f, 48f);
        goldPlate.setPosition(goldIcon.getX(1), starPlate.getY(1), 8);

        TextureRegion shopArrowFrame = new TextureRegion(GameState.assets.getTexture(
                "guibuttons"), 385, 129, 126, 126);
        b2.Actor shopArrow = new d2.Image(shopArrowFrame);
        shopArrow.setSize(56f, 56f);
        // The arrow sits at the right end of the gold plate and opens the shop scene.
        shopArrow.setPosition(goldPlate.getX(16) - 6f, goldPlate.getY(1), 8);
        shopArrow.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                sceneManager.pushScene(95437);
            }
        });

        // These labels are kept as fields because onResume and the gold reward callback rewrite
        // them.
        goldLabel = new ActorLabel(GameState.arialBlackFont, runner.gold + "");
        goldLabel.setScale(0.7F);
        goldLabel.setPosition(goldPlate.getX(16) - 12F, goldPlate.getY(1) + 3.1999998F, 16);
        goldLabel.setColor(1.0F, 1.0F, 1.0F, 0.9F);

        pointsLabel = new ActorLabel(GameState.arialBlackFont, runner.totalPoints + "");
        pointsLabel.setScale(0.7F);
        pointsLabel.setPosition(pointsPlate.getX(16) - 8F, pointsPlate.getY(1) + 3.1999998F, 16);
        pointsLabel.setColor(1.0F, 1.0F, 1.0F, 0.9F);

        starsLabel = new ActorLabel(GameState.arialBlackFont, runner.totalStars + "");
        starsLabel.setScale(0.7F);
        starsLabel.setPosition(starPlate.getX(16) - 8F, starPlate.getY(1) + 3.1999998F, 16);
        starsLabel.setColor(1.0F, 1.0F, 1.0F, 0.9F);

        // Plates are added before icons and labels, so the numbers and icons are drawn over them.
        stage.addActor(starPlate);
        stage.addActor(pointsPlate);
        stage.addActor(goldPlate);
        stage.addActor(shopArrow);
        stage.addActor(starIcon);
        stage.addActor(pointsIcon);
        stage.addActor(goldIcon);

        stage.addActor(goldLabel);
        stage.addActor(pointsLabel);
        stage.addActor(starsLabel);
    }

    public final boolean drawBackground() {
        // Example: with aspectRatio 1.5, backgroundHeight is 682 (the int cast of 682.67). A
        // 1024-tall texture gives srcY 342, then 312 after the first shift, and 282 without ads.
        int backgroundHeight = (int) (1024.0F / GameState.aspectRatio);
        Texture textureBck = getTexture("levelsback");

        if (textureBck == null) {
            Gdx.app.exit();
            return false;
        }
        // The source row is clamped to 0 when backgroundHeight exceeds textureBck.getHeight().
        int srcY = textureBck.getHeight() - backgroundHeight;
        if (srcY < 0) {
            srcY = 0;
        }

        // Each shift moves the source strip up by 30 rows, but only while srcY is above 30, so
        // small values are left alone.
        if (srcY > 30) {
            srcY -= 30;
        }

        if (!runner.adsEnabled && srcY > 30) {
            srcY -= 30;
        }

        // The strip is backgroundHeight rows from srcY, across the full texture width, stretched
        // over the whole 853-tall view.
        TextureRegion frame = new TextureRegion(textureBck, 0, srcY, textureBck.getWidth(), backgroundHeight);
        b2.Actor backdrop = new d2.Image(frame);
        backdrop.setSize(GameState.viewWidth, 853.0F);
        stage.addActor(backdrop);
        return true;
    }

    /**
     * Example: with crossPromoStart 2, the first qualifying call leaves 1 and returns false, and
     * the second leaves 0 and returns whatever showPromo gives. A true result makes show() query
     * purchases.
     */
    boolean tryShowPromo() {
        // No prompt without ads or before the first star, and crossPromoStart is left untouched in
        // those cases.
        if (!runner.adsEnabled) {
            return false;
        }
        if (runner.totalStars == 0) {
            return false;
        }
        // Every call that passes the two checks spends one crossPromoStart and saves it. The
        // menuScreen prompt is reached only once crossPromoStart is at or below zero, and again on
        // every later call.
        runner.crossPromoStart--;
        runner.saveAllSettings();
        if (runner.crossPromoStart > 0) {
            return false;
        }
        return runner.menuScreen.showPromo(stage);
    }

    void openCalendar() {
        // Same hide-then-show pattern as the constructor, but keyed on isPlatformReady rather than
        // videoAvailable.
        runner.hidePendingAd();
        if (!runner.isPlatformReady()) {
            runner.showPendingAd();
        }
        CalendarDialog dialog = new CalendarDialog(runner, new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                // Closing the dialog reruns onResume, which refreshes the labels, the ball and the
                // lives panel.
                onResume();
            }
        });
        // Each call adds a new dialog to the stage; closing it reruns onResume.
        stage.addActor(dialog);
    }

    /**
     * Installed as runner.pendingAdCallback by the constructor and by each onResume. Readiness
     * enables the gold and lives offers, and a reward disables them again and hides the pending
     * ad.
     */
    public final class AdCallback extends PlatformBridge.RewardListener {

        @Override
        public void onRewarded(@Nullable String type, int amount) {
            GameScreen.this.videoAvailable = false;
            GameScreen.this.runner.hidePendingAd();
        }

        @Override
        public void onReady() {
            GameScreen.this.videoAvailable = true;
        }
    }
}
