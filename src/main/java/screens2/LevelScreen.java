/*
 * Builds and runs the menu shown between levels. A single stage shows the current ball with arrows
 * to cycle skins, a row of counters, rewarded-ad buttons for lives, magnets and gold, a calendar,
 * a spinner, and a play or continue button with a result panel chosen by runner.status (NONE, WIN
 * or LOST). show() builds everything in a fixed order, because later builders read positions that
 * earlier ones set. update() advances the stage and consumes request flags. pendingStart, set by
 * clicks and rewards, switches scene, and restartPending, set by the ball reward listeners,
 * redraws the ball. adReady is set by AdCallbackListener and cleared by each reward, and it gates
 * every ad button.
 */
package screens2;

import java.util.HashSet;
import java.util.Random;
import java.util.Set;

import app.ball.BallItem;
import app.promo.SceneManager;
import com.raldavik.mkenin.runner.GameState;
import com.raldavik.mkenin.runner.PlatformBridge;
import screens.RatePopup;
import screens.SettingsDialog;
import screens.HubCalendarDialog;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import screens.ActorLabel;
import screens.TimerLabel;
import com.badlogic.gdx.math.Vector2;
import widgets.AdButton;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.Application;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.utils.viewport.FitViewport;

/**
 * All widgets live on one private stage that receives input. The package-private fields (the ball
 * groups, restartPending, unlockedBalls) are read and written by the ball pick and try listeners
 * in this package.
 */
public final class LevelScreen extends BaseScreen {
    /**
     * Created in the constructor, then sized and added to the stage by layoutButtons. Both sign-in
     * callbacks hide it once sign-in completes.
     */
    @NotNull private final d2.Image signInButton;
    /**
     * Starts hidden and becomes visible only through a completed sign-in callback.
     */
    @NotNull private final d2.Image leaderboardButton;
    /**
     * Set as soon as the delayed automatic sign-in has been started, so updateSignInDelay never
     * starts it twice.
     */
    private boolean signInRequested;
    private Stage stage;
    /**
     * The build methods create these labels. The settings close callback null-checks the ones that
     * exist only in some outcomes (play, reward, level, take, try), while onResume and the reward
     * callbacks call setText on the counter labels directly.
     */
    ActorLabel goldLabel, playLabel, rewardLabel,
            takeLabel, tryLabel, levelNameLabel, headerLabel, livesLabel,
            starsLabel, magnetCountLabel, pointsLabel, goldBonusLabel;
    /**
     * Created by addTimerLabel, which runs through buildSpinner and buildAdButton. onResume either
     * restarts it or hides it.
     */
    TimerLabel countdownLabel;
    float idleTimer = 0f;
    private BallItem ballActor;
    float buttonSize;       // базовый размер UI-кнопок
    /**
     * Assigned in show() before setBall and the builders, which all scale their sizes from it.
     */
    float ballSize;         // размер шара
    /**
     * The ball last passed to setBall. The play button saves it as the default skin only when its
     * price is 0.
     */
    int selectedBall;
    /**
     * Set by layoutButtons. The play and continue buttons, the result panel and the coin animation
     * are all placed from it, so they must run after layoutButtons.
     */
    Vector2 buttonAnchor;
    d2.Image ribbonImage, goldIcon, darkBallImage;
    b2.Group
            ballPickGroup,
            ballTryGroup,
            panelGroup,
            coinAwardGroup,
            healthGroup;
    /**
     * True once the calendar counts as offered for this visit. show() sets it on a win when today
     * was already recorded, and awardCoins sets it before opening the calendar.
     */
    boolean calendarShown = false;
    /**
     * Request flag read by update(). The play button and the skip-level reward set it, so the
     * scene switch happens in update() rather than inside the listener.
     */
    private boolean pendingStart = false;
    /**
     * Set by BallPickRewardListener and BallTryRewardListener. update() clears it and redraws the
     * ball from the override skin or the default skin.
     */
    boolean restartPending = false;
    /**
     * Ball indices unlocked only for this screen instance, through a trial ad or a positive
     * override skin. selectBall shows no take or try panel for these and draws them with a forced
     * reload.
     */
    Set<Integer> unlockedBalls = new HashSet<Integer>();
    /**
     * Seconds left before menu music resumes after a win or loss. show() sets it to 4 and update()
     * counts it down.
     */
    float transitionTimer = 0f;

    /**
     * Tracks the ready state reported to AdCallbackListener. The lives, magnet and gold buttons
     * play an ad only while it is true, and each of their rewards sets it back to false.
     */
    private boolean adReady;

    /**
     * Set in show() before setBall. The ball, its shadow, the arrows and the take and try buttons
     * are all positioned from it.
     */
    Vector2 ballCenter;

    /**
     * Current carousel position. selectPreviousBall and selectNextBall wrap it within
     * runner.getMaskCount().
     */
    int ballIndex;
    d2.Image livesIcon;
    private d2.Image calendarButton;
    /**
     * Counted down only while runner.billing exists (see update).
     */
    private float signInDelay = 1.0f; // Задержка в секундах
    private boolean firstFrame = true; // Флаг для отслеживания первого кадра
    /**
     * Marked NotNull but assigned only in buildSettingsMenu, which show() calls last among the
     * builders. The settings button listener dereferences it on click.
     */
    @NotNull private SettingsDialog settingsMenu;
    /**
     * 80 when ads are enabled and 30 otherwise. It lifts buttonAnchor and the sign-in button
     * position, so it must be set before layoutButtons runs.
     */
    float bottomOffset;

    /**
     * Runs before show(). It routes input to the stage, catches the back key and registers
     * AdCallbackListener, so adReady can change before any ad button exists.
     */
    public LevelScreen(@NotNull SceneManager scene) {
        super(scene);
        // Purchases are queried only when a billing object exists and its check returns false.
        if (runner.billing != null && !runner.billing.e()) {
            runner.queryPurchases();
        }
        // Desktop builds never show ads, which also makes bottomOffset 30 below.
        if (Gdx.app.getType() == Application.ApplicationType.Desktop) {runner.adsEnabled = false;}
        // The virtual height of 853 matches the background crop in addLevelBackground and the
        // fixed y positions (838, 673, 623, 503) used by the panels.
        stage = new Stage(new FitViewport(GameState.viewWidth, 853f));
        Gdx.input.setInputProcessor(stage);
        // With the back key caught, the platform does not apply its default back handling while
        // this screen is shown.
        Gdx.input.setCatchKey(Input.Keys.BACK, true);
        signInButton = new d2.Image(new TextureRegion(getTexture("guibuttons"), 384, 0, 128, 128));
        leaderboardButton = new d2.Image(new TextureRegion(getTexture("guibuttons"), 512, 0, 128, 128));
        // A fresh callback is installed before the pending ad is hidden and requested again, so
        // readiness for the new request reaches this screen. adReady is still false at this point,
        // so showPendingAd always runs here.
        runner.pendingAdCallback = new AdCallbackListener();
        runner.hidePendingAd();
        if (!adReady) runner.showPendingAd();


        if (runner.adsEnabled) bottomOffset = 80;
        else bottomOffset = 30;

    }
    /**
     * Re-registers the chosen ball image under the fixed key ballActive while deferred loading is
     * on, then flushes, so the texture is loaded before setBall reads ballActive. Exceptions are
     * passed to runner.logError and not rethrown.
     */
    private void loadBallAsset(int ballId) {
        // Returns without loading anything when no asset store exists.
        if (GameState.assets == null) return;
        try {
            GameState.assets.deferred = true;

            // Шар → "ballActive"
            GameState.assets.reload("balls/ball_" + ballId + ".png", "ballActive");

            // Флашим очередь
            GameState.assets.flush();
            GameState.assets.deferred = false;

        } catch (Exception e) {
            if (runner != null) runner.logError(e);
        }
    }
    /**
     * Добавляет таймер, показывающий время до следующей выдачи подарка.
     */
    private void addTimerLabel(float posX, float posY, int alignment) {
        // создаём таймер и сразу запускаем обратный отсчёт на основе интервала
        countdownLabel = new TimerLabel(GameState.arialBlackFont);
        // запускаем таймер: считаем оставшееся время от интервала до прошедшего с lastGiftTime
        long interval = runner.giftInterval;
        // Remaining time is giftInterval minus the time since lastGiftTime. For example, an
        // interval of 3600000 ms with 1000000 ms elapsed starts the timer at 2600000 ms.
        long sinceLast = System.currentTimeMillis() - runner.lastGiftTime;
        countdownLabel.startTimer(interval - sinceLast);
        // масштаб шрифта таймера
        countdownLabel.setScale(0.4f);
        // позиция метки
        countdownLabel.setPosition(posX, posY, alignment);
        // добавляем на сцену для отображения
        stage.addActor(countdownLabel);
        // если ещё рано получать подарок, показываем таймер, иначе скрываем его
        long nowMillis = System.currentTimeMillis();
        long elapsed = nowMillis - runner.lastGiftTime;
        // The comparison is strict, so at exactly the interval the label stays visible with a zero
        // countdown.
        if (elapsed > runner.giftInterval) {
            // интервал прошёл, таймер нужно скрыть
            countdownLabel.setVisible(false);
        }
    }
    /**
     * Installed as runner.pendingAdCallback by the constructor and by onResume. onReady marks an
     * ad as available, and onRewarded clears that mark and hides the pending ad.
     */
    public final class AdCallbackListener extends PlatformBridge.RewardListener {
        @Override
        public void onRewarded(@Nullable String currency, int amount) {
            adReady = false;
            runner.hidePendingAd();
        }

        @Override
        public void onReady() {
            adReady = true;
        }
    }
    /**
     * Can be called repeatedly (show and onResume) because the previous group is removed first.
     * When runner.unlockedAll is true, no panel is built at all.
     */
    void buildHealthPanel() {
        if (healthGroup != null) healthGroup.remove();
        if (runner.unlockedAll) return;

        // The health texture is cut into 128 by 128 tiles, and the button uses the fifth tile of
        // the first row.
        TextureRegion[][] sheet = TextureRegion.split(GameState.assets.getTexture("health"), 128, 128);
        healthGroup = new b2.Group();

        d2.Image reward = new d2.Image(sheet[0][4]);
        reward.setSize(100, 100);
        // With a centre origin the pulse scales around the middle. The right edge sits 70 px
        // inside the view's right side.
        reward.setOrigin(1);
        reward.setPosition(GameState.viewWidth - 70, 623, 16);

        // pulse
        SequenceAction seq = Actions.sequence();
        // Grows by 0.05 in x and 0.1 in y over 0.2 s, then shrinks by the same amounts, so the
        // scale is back where it started every 0.4 s, forever.
        seq.addAction(Actions.scaleBy( 0.05f,  0.1f, 0.2f));
        seq.addAction(Actions.scaleBy(-0.05f, -0.1f, 0.2f));
        reward.addAction(Actions.forever(seq));

        reward.addListener(new ClickListener() {
            @Override public void clicked(InputEvent e, float x, float y) {
                // The pending ad is hidden before either branch runs.
                runner.hidePendingAd();

                if (adReady) {
                    runner.showRewardAdWithCallback(new PlatformBridge.RewardListener() {
                        @Override public void onRewarded(String type, int amount) {
                            // логика начисления

                            if (runner.livesEnabled){
                                // With lives enabled the reward is always +2. Otherwise lives
                                // below 5 are raised to 5 and higher counts gain 1, so 3 becomes 5
                                // and 7 becomes 8.
                                runner.lives = runner.lives + 2;
                            } else {
                                if (runner.lives < 5) runner.lives = 5;
                                else runner.lives++;
                            }
                            runner.saveLives();
                            adReady = false;
                            runner.hidePendingAd();
                            livesLabel.setText(""+ runner.lives);
                            // The panel removes itself after one reward and reappears at the next
                            // buildHealthPanel call (onResume).
                            healthGroup.remove();



                        }
                    });
                } else {
                    runner.showMessage(runner.getString("noVideoStr"));
                }
            }

        });

        // The button text uses the same rule as the reward. It is 2 with lives enabled, otherwise
        // 5 minus lives when lives are below 5 (2 lives gives +3), otherwise 1.
        int livesGain = (runner.livesEnabled ? 2 : 1);
        if (!runner.livesEnabled) {
            if (runner.lives < 5) {
                livesGain = 5 - runner.lives;
            }
        }
        ActorLabel label = new ActorLabel(GameState.arialBlackFont, "+" + livesGain);
        label.setScale(0.6f);
        // The gain label is centred on the button and raised by 10% of its height.
        label.setPosition(reward.getX(1),
                reward.getY(1) + reward.getHeight() * 0.1f,
                1);
        label.setTouchable(Touchable.disabled);

        // The video badge is 40% of the button height tall and 1.2 times that wide, and its
        // bottom-right corner sits on the button's bottom-right corner.
        float remWH = reward.getHeight() * 0.4f;
        d2.Image videoIcon = new d2.Image(new TextureRegion(runner.getTexture("shopWindow"), 371, 497, 100, 84));
        videoIcon.setSize(remWH * 1.2f, remWH);
        // позиция: у правого нижнего угла reward
        videoIcon.setPosition(
                reward.getX(16),
                reward.getY(4),
                20);

        // The badge and label ignore touches, so clicks on them reach the reward image's listener.
        videoIcon.setTouchable(Touchable.disabled);

        healthGroup.addActor(reward);
        healthGroup.addActor(label);
        healthGroup.addActor(videoIcon);

        stage.addActor(healthGroup);

    }

    /**
     * Unlike the health panel, this one is built once in show, is never removed, and puts its
     * actors straight on the stage. A reward adds 2 magnets and refreshes magnetCountLabel, which
     * buildTopBar must already have created.
     */
    void buildMagnetPanel() {
        d2.Image magnet = new d2.Image(GameState.assets.getTexture("magnet"));
        magnet.setSize(100, 100);
        magnet.setOrigin(1);
        // Right edge 250 px from the view's right side, on the same y as the gold button.
        magnet.setPosition(GameState.viewWidth - 250, 503, 16);

        magnet.addListener(new ClickListener() {

            @Override public void clicked(InputEvent e, float x, float y) {
                runner.hidePendingAd();
                if (adReady) {
                    runner.showRewardAdWithCallback(new PlatformBridge.RewardListener() {
                        @Override public void onRewarded(String type, int amount) {
                            runner.addMagnets(2);
                            adReady = false;
                            runner.hidePendingAd();
                            runner.logEvent("runnerball2","reward_magnet_mainMenu","reward_magnet_mainMenu");
                            magnetCountLabel.setText("" +runner.getMagnetCount());

                        }
                    });
                } else {
                    runner.showMessage(runner.getString("noVideoStr"));
                }

            }
        });

        // The "+2" text is fixed and matches runner.addMagnets(2) in the reward.
        ActorLabel magnetGainLabel = new ActorLabel(GameState.arialBlackFont, "+2");
        magnetGainLabel.setScale(0.65f);
        magnetGainLabel.setPosition(
                magnet.getX(1) + magnet.getWidth() * 0.35f,
                magnet.getY(1) + magnet.getHeight() * 0.1f,
                1);
        magnetGainLabel.setTouchable(Touchable.disabled);

        d2.Image videoIcon = new d2.Image(new TextureRegion(runner.getTexture("shopWindow"), 371, 497, 100, 84));
        videoIcon.setSize(48, 40);
        // Anchored by its bottom-right corner, then nudged right by 10% of its width and down by
        // 10% of its height.
        videoIcon.setPosition(magnet.getX(16) + videoIcon.getWidth() * 0.1f, magnet.getY(4) - videoIcon.getHeight()*0.1f, 20);
        videoIcon.setTouchable(Touchable.disabled);

        stage.addActor(magnet);
        stage.addActor(magnetGainLabel);
        stage.addActor(videoIcon);
    }

    /**
     * The order matters. buildCalendarButton must run before layoutButtons, which places the
     * spinner under calendarButton, and buildGoldButton creates goldBonusLabel, which onResume
     * reads.
     */
    void buildBottomPanels() {
        buildHealthPanel();
        buildGoldButton();
        buildMagnetPanel();
        buildCalendarButton();
    }
    /**
     * Needs ballSize to be set first. It also creates headerLabel through showHeaderLabel.
     */
    void buildRibbon() {
        // Лента над шаром
        ribbonImage = new d2.Image(runner.getTexture("ribbon"));
        // The ribbon is 35% of the ball size tall and 4.5 times that wide. With ballSize
        // 243.714286 that is about 85.3 by 383.9.
        float rh = ballSize * 0.35f;
        ribbonImage.setSize(rh * 4.5f, rh);
        ribbonImage.setPosition(
                GameState.viewCenterX - ballSize * 0.065f,
                GameState.viewCenterY + ballSize * 0.8f,
                1
        );
        ribbonImage.setTouchable(Touchable.disabled);
        stage.addActor(ribbonImage);

        // Надпись статуса над лентой
        showHeaderLabel(getStatusText(),
                ribbonImage.getX(1),
                ribbonImage.getY(1) + ribbonImage.getHeight() * 0.13f);
    }
    /**
     * Creates the dialog and adds it to the stage. The close callback re-reads each text, and the
     * null checks skip labels that were never built in the current outcome, such as the take or
     * try labels when no panel was shown.
     */
    public void buildSettingsMenu() {
        settingsMenu = new SettingsDialog(runner, new SettingsDialog.CloseCallback() {

            @Override public void onClose() {
                // обновление надписей, если переключали язык и т.п.
                if (playLabel != null)
                    playLabel.setText(runner.getString("playStr"));
                if (rewardLabel != null)
                    rewardLabel.setText(getRewardText());
                if (levelNameLabel != null)
                    levelNameLabel.setText(getLevelText());
                if (headerLabel != null)
                    headerLabel.setText(getStatusText());
                if (takeLabel != null)
                    takeLabel.setText(runner.getString("takeStr"));
                if (tryLabel != null)
                    tryLabel.setText(runner.getString("tryStr"));
            }
        });
        // Stays hidden until the settings button calls toFront and setVisible(true).
        settingsMenu.setVisible(false);
        stage.addActor(settingsMenu);
    }

    /**
     * Строит верхнюю панель со счётчиками звёзд, очков, магнитов и монет
     * (счётчик жизней строится в {@link #buildLivesCounter}).
     */

    void buildTopBar() {
        // Константы для единообразных отступов и позиционирования
        final float iconSize  = 80;

        // параметры для надписей счётчиков
        final float labelScale         = 0.7f;    // базовый scale

        // The lives counter is built first because the star, gold and other icons take their y
        // from livesIcon's centre.
        buildLivesCounter(iconSize, labelScale);

        Texture starTexture = GameState.assets.getTexture("guibuttons");
        TextureRegion starFrame = new TextureRegion(starTexture,
                770, 131, 126, 122);
        d2.Image starIcon = new d2.Image(starFrame);
        starIcon.setSize(iconSize, iconSize);
        // The star icon is centred at a sixth of the view centre x, and every other item in the
        // row chains from it horizontally.
        starIcon.setPosition(GameState.viewCenterX / 6, livesIcon.getY(1) + 4, 1);


        Texture starPlateTexture = GameState.assets.getTexture("guibuttons");
        TextureRegion starPlateFrame = new TextureRegion(starPlateTexture,
                0, 130, 261, 64);
        d2.Image starPlate = new d2.Image(starPlateFrame);
        starPlate.setSize(iconSize * 1.5f, iconSize * 0.6f);
        // Plates are anchored by their left edge at the icon's centre, so each icon overlaps the
        // left end of its plate.
        starPlate.setPosition(starIcon.getX(1), starIcon.getY(1) - 4, 8);

        Texture pointsTexture = GameState.assets.getTexture("guibuttons");
        TextureRegion pointsFrame = new TextureRegion(pointsTexture,
                640, 129, 128, 127);
        d2.Image pointsIcon = new d2.Image(pointsFrame);
        pointsIcon.setSize(iconSize, iconSize);
        // The points icon is centred one icon width to the right of the star plate's right edge.
        pointsIcon.setPosition(starPlate.getX(16) + iconSize, starIcon.getY(1), 1);


        Texture pointsPlateTexture = GameState.assets.getTexture("guibuttons");
        TextureRegion pointsPlateFrame = new TextureRegion(pointsPlateTexture, 0, 130, 261, 64);
        d2.Image pointsPlate = new d2.Image(pointsPlateFrame);
        pointsPlate.setSize(200, iconSize * 0.6f);
        pointsPlate.setPosition(pointsIcon.getX(1), starPlate.getY(1), 8);

        Texture magnetTexture = GameState.assets.getTexture("magnet");
        d2.Image magnetIcon = new d2.Image(magnetTexture);
        magnetIcon.setSize(68, 68);
        // Centred two icon widths to the right of the points plate. Setting the origin after the
        // position leaves the position unchanged and makes the -15 degree rotation pivot on the
        // centre.
        magnetIcon.setPosition(pointsPlate.getX(16) + iconSize*2f, starIcon.getY(1) - 4, 1);
        magnetIcon.setOrigin(1);
        magnetIcon.setRotation(-15);

        Texture magnetPlateTexture = GameState.assets.getTexture("guibuttons");
        TextureRegion magnetPlateFrame = new TextureRegion(magnetPlateTexture, 0, 130, 261, 64);
        d2.Image magnetPlate = new d2.Image(magnetPlateFrame);
        magnetPlate.setSize(136, iconSize * 0.6f);
        magnetPlate.setPosition(magnetIcon.getX(1) - 24, starPlate.getY(1), 8);

        Texture goldPlateTexture = GameState.assets.getTexture("guibuttons");
        TextureRegion goldPlateFrame = new TextureRegion(goldPlateTexture, 0, 130, 261, 64);
        d2.Image goldPlate = new d2.Image(goldPlateFrame);
        goldPlate.setSize(iconSize * 2.6f, iconSize * 0.6f);
        // The gold plate's right edge ends one icon width to the left of livesIcon's left edge.
        goldPlate.setPosition(livesIcon.getX(8) - iconSize * 1f, starPlate.getY(1), 16);

        Texture goldIconTexture = GameState.assets.getTexture("guibuttons");
        TextureRegion goldIconFrame = new TextureRegion(goldIconTexture, 514, 129, 126, 126);
        goldIcon = new d2.Image(goldIconFrame);
        goldIcon.setSize(iconSize * 0.9f, iconSize * 0.9f);
        goldIcon.setPosition(goldPlate.getX(8), livesIcon.getY(1), 1);

        Texture arrowTexture = GameState.assets.getTexture("guibuttons");
        TextureRegion arrowFrame = new TextureRegion(arrowTexture, 385, 129, 126, 126);
        d2.Image shopArrow = new d2.Image(arrowFrame);
        shopArrow.setSize(iconSize * 0.7f, iconSize * 0.7f);
        // Left edge 6 px inside the gold plate's right end. A click pushes scene 95437, the same
        // scene as the basket and the ball tap.
        shopArrow.setPosition(goldPlate.getX(16) - 6, goldPlate.getY(1), 8);
        shopArrow.addListener(new ClickListener() {
            @Override public void clicked(InputEvent e, float x, float y) {
                sceneManager.pushScene(95437);
            }
        });


        goldLabel = new ActorLabel(GameState.arialBlackFont,
                "" +  runner.gold);
        goldLabel.setScale(labelScale);
        // Counter labels are right-aligned 8 to 12 px inside their plate's right end and raised
        // 3.2 px above the plate centre.
        goldLabel.setPosition(goldPlate.getX(16) - 12 ,
                goldPlate.getY(1) + 3.1999998f,
                16);
        goldLabel.setColor(1f, 1f, 1f, 0.9f);
        pointsLabel = new ActorLabel(GameState.arialBlackFont,
                "" +  runner.totalPoints);
        pointsLabel.setScale(labelScale);
        pointsLabel.setPosition(pointsPlate.getX(16) - 8,
                pointsPlate.getY(1) + 3.1999998f,
                16);
        pointsLabel.setColor(1f, 1f, 1f, 0.9f);

        magnetCountLabel = new ActorLabel(GameState.arialBlackFont,
                "" +  runner.getMagnetCount());
        magnetCountLabel.setScale(labelScale);
        magnetCountLabel.setPosition(magnetPlate.getX(16) - 8,
                magnetPlate.getY(1) + 3.1999998f,
                16);
        magnetCountLabel.setColor(1f, 1f, 1f, 0.9f);

        starsLabel = new ActorLabel(GameState.arialBlackFont,
                "" +  runner.totalStars);
        starsLabel.setScale(labelScale);
        starsLabel.setPosition(starPlate.getX(16) - 8,
                starPlate.getY(1) + 3.1999998f,
                16);
        starsLabel.setColor(1f, 1f, 1f, 0.9f);


        // Добавляем на сцену
        // ВАЖНО: порядок добавления — сначала подплашки, затем текст поверх
        stage.addActor(starPlate);
        stage.addActor(pointsPlate);
        stage.addActor(magnetPlate);

        stage.addActor(goldPlate);
        stage.addActor(shopArrow);


        // Icons are added after the plates so they draw over the plates' left ends.
        stage.addActor(starIcon);
        stage.addActor(pointsIcon);
        stage.addActor(magnetIcon);

        stage.addActor(goldIcon);


        stage.addActor(goldLabel);
        stage.addActor(pointsLabel);
        stage.addActor(starsLabel);
        stage.addActor(magnetCountLabel);

    }
    /** Фон уровня; без текстуры возвращает false. */
    public final boolean addLevelBackground() {
        Texture texLevels = getTexture("levelsback");
        if (texLevels == null) {
            // A missing background ends the app here, and show() also exits when this returns
            // false.
            Gdx.app.exit();
            return false;
        }

        // Takes the bottom 853 rows of the texture. A 1280 px tall texture gives yOff 427, and a
        // texture shorter than 853 starts at row 0.
        int texH = texLevels.getHeight();
        int yOff = texH - 853;
        if (yOff < 0) yOff = 0;

        d2.Image bg = new d2.Image(new TextureRegion(texLevels, 0, yOff, texLevels.getWidth(), 853));
        bg.setSize(GameState.viewWidth, 853);
        stage.addActor(bg);

        return true;
    }
    /**
     * Steps back and wraps from 0 to count - 1. With 40 masks, index 0 becomes 39.
     */
    void selectPreviousBall() {
        int count = runner.getMaskCount();
        ballIndex--;
        if (ballIndex < 0) { ballIndex = count - 1; }
        selectBall(ballIndex);
    }
    /**
     * Steps forward and wraps from count - 1 to 0. With 40 masks, index 39 becomes 0.
     */
    void selectNextBall() {
        int count = runner.getMaskCount();
        ballIndex++;
        if (ballIndex >= count) { ballIndex = 0; }
        selectBall(ballIndex);
    }
    /** Выбор шара – показ панелей покупки/пробы и смена изображения. */
    void selectBall(int ballIndex) {
        if (ballPickGroup != null) {
            ballPickGroup.remove();
        }
        if (ballTryGroup != null) {
            ballTryGroup.remove();
        }

        // Price 0 (a free ball, or an index past the price table) shows no panel. A trial-unlocked
        // ball shows no panel and is marked available. Otherwise a take or try panel is shown.
        // ballAvailable is passed as setBall's forceRefresh, so only trial-unlocked balls are
        // reloaded through ballActive.
        boolean ballAvailable = false;
        if (getBallPrice(ballIndex) == 0) {
            ballAvailable = false;
        }
        else {
            if (unlockedBalls.contains(ballIndex)) {
                ballAvailable = true;
            }
            else {
                // шар дешевле 1000, на который хватает звёзд (или с ценой 1), можно взять, иначе – только попробовать
                if (getBallPrice(ballIndex) < 1000 && (getBallPrice(ballIndex) <= runner.totalStars || getBallPrice(ballIndex) == 1)) {
                    // For example, a price of 300 with 400 stars gives the take panel. With 250
                    // stars the try panel is shown, unless the price is exactly 1.
                    ballAvailable = false;
                    showTakePanel(ballIndex);
                }
                else {
                    showTryPanel(ballIndex);
                    ballAvailable = false;
                }
            }
        }

        // With false, setBall loads balls/ball_N.png under its own path instead of ballActive.
        setBall(ballIndex, ballAvailable);
    }


    /**
     * Records today as the last connected day and saves it before opening. The dialog's close
     * listener refreshes the lives, gold, points and stars labels.
     */
    void openCalendar() {
        runner.hidePendingAd();
        if (!runner.isPlatformReady()) runner.showPendingAd();
        runner.lastDayConnected = runner.todayOfYear;
        runner.saveDailyInfo();
        HubCalendarDialog calendar = new HubCalendarDialog(runner, new ClickListener() {
            @Override public void clicked(InputEvent event, float x, float y) {
                livesLabel.setText("" + runner.lives);
                goldLabel.setText("" + runner.gold);
                pointsLabel.setText("" + runner.totalPoints);
                starsLabel.setText("" + runner.totalStars);
            }
        });
        stage.addActor(calendar);
        // toFront keeps the dialog above every actor added earlier.
        calendar.toFront();
    }

    /**
     * Returns at once when rateShowed is true. runner.setRated is called right after the popup is
     * added. Input is pointed at the stage before showing and again when the popup's listener
     * fires.
     */
    void showRatePopup() {
        if (runner.rateShowed) return;
        RatePopup rate = new RatePopup(runner, new ClickListener() {
            @Override public void clicked(InputEvent event, float x, float y) {
                Gdx.input.setInputProcessor(stage);
            }
        });
        Gdx.input.setInputProcessor(stage);
        stage.addActor(rate);
        runner.setRated();
    }

    /**
     * Builds a take button under the ball whose BallPickListener starts a rewarded ad. The group
     * replaces any earlier one, and selectBall, onResume or the click removes it.
     */
    public void showTakePanel(final int ballIndex) {
        if (ballPickGroup != null) {
            ballPickGroup.remove();
        }
        ballPickGroup = new b2.Group();

        final d2.Image takeButton = new d2.Image(new TextureRegion(runner.getTexture("shopWindow"), 0, 1301, 283, 112));

        // The button is 1.1 ball sizes wide and 0.4 ball sizes tall, centred 0.8 ball sizes below
        // ballCenter and shifted 5% of a ball size to the left.
        float tw = ballSize;
        float th = ballSize * 0.4f;
        takeButton.setSize(tw * 1.1f, th);
        takeButton.setPosition(ballCenter.x - ballSize * 0.05f, ballCenter.y - ballSize * 0.8f, 1);
        takeButton.addListener(new BallPickListener(this, ballIndex));
        ballPickGroup.addActor(takeButton);

        // The video icon is 45% of the button height tall and 1.2 times that wide, with its left
        // edge 6% of the button width inside the button.
        float ch = takeButton.getHeight() * 0.45f;
        d2.Image videoIcon = new d2.Image(new TextureRegion(runner.getTexture("shopWindow"), 371, 497, 100, 84));
        videoIcon.setSize(ch * 1.2f, ch);
        videoIcon.setPosition(takeButton.getX(8) + takeButton.getWidth() * 0.06f,
                takeButton.getY(1) + takeButton.getHeight() * 0.05f,
                8);
        videoIcon.setTouchable(Touchable.disabled);
        ballPickGroup.addActor(videoIcon);

        takeLabel = new ActorLabel(GameState.arialBlackFont, runner.getString("takeStr"));
        takeLabel.setScale(0.55f);
        takeLabel.setPosition(videoIcon.getX(16) + 10,
                videoIcon.getY(1),
                8);
        takeLabel.setTouchable(Touchable.disabled);
        ballPickGroup.addActor(takeLabel);

        stage.addActor(ballPickGroup);
    }
    /**
     * Same layout as the take panel but 1.2 ball sizes wide, and backed by BallTryListener, whose
     * reward grants an unsaved trial.
     */
    public void showTryPanel(final int ballIndex) {
        if (ballTryGroup != null) {
            ballTryGroup.remove();
        }
        ballTryGroup = new b2.Group();

        final d2.Image tryButton = new d2.Image(new TextureRegion(runner.getTexture("shopWindow"), 0, 1301, 283, 112));
        tryButton.setSize(ballSize * 1.2f, ballSize * 0.4f);
        tryButton.setPosition(ballCenter.x - ballSize * 0.05f, ballCenter.y - ballSize * 0.8f, 1);
        tryButton.addListener(new BallTryListener(this, ballIndex));
        ballTryGroup.addActor(tryButton);

        float ch = tryButton.getHeight() * 0.45f;
        d2.Image videoIcon = new d2.Image(new TextureRegion(runner.getTexture("shopWindow"), 371, 497, 100, 84));
        videoIcon.setSize(ch * 1.2f, ch);
        videoIcon.setPosition(tryButton.getX(8) + tryButton.getWidth() * 0.06f,
                tryButton.getY(1) + tryButton.getHeight() * 0.05f,
                8);
        videoIcon.setTouchable(Touchable.disabled);
        ballTryGroup.addActor(videoIcon);

        tryLabel = new ActorLabel(GameState.arialBlackFont, runner.getString("tryStr"));
        tryLabel.setScale(0.55f);
        tryLabel.setPosition(videoIcon.getX(16) + 10,
                videoIcon.getY(1),
                8);
        tryLabel.setTouchable(Touchable.disabled);
        ballTryGroup.addActor(tryLabel);

        stage.addActor(ballTryGroup);
    }
    /**
     * Adds the gold and saves it at once; the animation only updates the label later. It needs
     * goldIcon, ribbonImage and buttonAnchor, so it must run after buildTopBar, buildRibbon and
     * layoutButtons.
     */
    public void awardCoins(int amount) {
        // Начисляем монеты и сохраняем
        runner.gold += amount;
        runner.saveGold();

        coinAwardGroup = new b2.Group();

        float iconSize = ballSize / 1.2f;
        final d2.Image coin = new d2.Image(new TextureRegion(
                GameState.assets.getTexture("goldpurchase"), 256, 0, 128, 128
        ));
        coin.setSize(iconSize, iconSize);
        coin.setOrigin(1);
        coin.setAlign(1);
        // The coin starts at scale 0 and grows to 1 over 0.3 s. The amount label does the same
        // with scaleTo.
        coin.setScale(0f);
        coinAwardGroup.addActor(coin);
        coin.addAction(Actions.scaleBy(1f, 1f, 0.3f));

        b2.Actor bonusGold = new d2.Label("" + amount, new Label.LabelStyle(GameState.arialBlackFont, m1.b_2.e));
        bonusGold.setScale(0f);
        bonusGold.setPosition(coin.getX(16) + 20, coin.getY(4) + 20, 20);
        bonusGold.setTouchable(Touchable.disabled);
        bonusGold.setOrigin(1);
        bonusGold.addAction(Actions.scaleTo(1f, 1f, 0.3f));

        coinAwardGroup.setSize(iconSize, iconSize);
        // The group is centred at the ribbon's centre x and at buttonAnchor's y.
        coinAwardGroup.setPosition(ribbonImage.getX(1), buttonAnchor.y, 1);
        coinAwardGroup.setOrigin(1);
        coinAwardGroup.addActor(bonusGold);

        SequenceAction anim = Actions.sequence();
        // The sequence waits 0.8 s, flies to goldIcon in 0.7 s, hides, refreshes goldLabel with a
        // coin sound, waits another 0.8 s, and then runs the calendar or win follow-up.
        anim.addAction(Actions.delay(0.8f));
        // Moves the group so its centre lands on goldIcon's right edge x and centre y.
        anim.addAction(Actions.moveToAligned(goldIcon.getX(16), goldIcon.getY(1), 1, 0.7f));
        anim.addAction(Actions.hide());
        anim.addAction(Actions.run(new Runnable() {
            @Override public void run() {
                goldLabel.setText("" +  runner.gold);
                GameState.setSoundVolumeByName("coin", 0.3f);
            }
        }));
        anim.addAction(Actions.delay(0.8f));

        // The calendar branch is taken at most once per screen because calendarShown is set here.
        // When today was already recorded in show(), it is skipped and the other branch runs.
        boolean needCalendar = !calendarShown && (runner.lastDayConnected < 0 || runner.lastDayClaimed < 6);

        if (needCalendar) {
            calendarShown = true;
            anim.addAction(Actions.run(new Runnable() {
                @Override public void run() {
                    showContinueButton();
                    // The condition is checked again when the action runs, and the calendar also
                    // needs a win. The continue button is shown even when the calendar does not
                    // open.
                    if ((runner.lastDayConnected < 0 || runner.lastDayClaimed < 6) && (runner.status == GameState.Outcome.WIN)) {
                        openCalendar();
                    }
                }
            }));
        }
        else {
            anim.addAction(Actions.run(new Runnable() {
                @Override public void run() {
                    if (runner.status == GameState.Outcome.WIN) {
                        showContinueButton();
                        // At 3 or more unlocked levels the counter is reset to 0 and scene 1642735
                        // is pushed. Otherwise, with maxWinLevel above 8, showRatePopup runs.
                        if (runner.unlockedLevels >= 3) {
                            runner.unlockedLevels = 0;
                            runner.logEvent("runnerball", "show_lottery", "show_lottery");
                            sceneManager.pushScene(1642735);
                        } else if (runner.maxWinLevel > 8) {
                            showRatePopup();
                        }

                    }


                }
            }));
        }

        // after() waits only for actions already on the group itself. The group has none, so the
        // sequence starts alongside the children's 0.3 s scale-ins, which the first 0.8 s delay
        // covers.
        coinAwardGroup.addAction(Actions.after(anim));
        stage.addActor(coinAwardGroup);
        GameState.setSoundVolumeByName("changescreen", 0.5f);
    }
    /**
     * The price comes from runner.maskStars. An index past the array gives 0, which selectBall and
     * the play button treat as free.
     */
    public final int getBallPrice(int index) {
        int[] prices = runner.maskStars;
        if (index < prices.length) return prices[index];
        return 0;
    }

    @Override
    public void dispose() {
        stage.dispose();
    }
    /**
     * Builds the screen in a fixed order: background, ball, ribbon, top bar, bottom panels,
     * layoutButtons (play or continue button and spinner), arrows, then settings. After that come
     * the outcome sounds and the win coin award.
     */
    @Override
    public void show() {

        if (!addLevelBackground()) Gdx.app.exit();
        else {
            // Only an override above 0 is added to unlockedBalls, but any override of 0 or more,
            // including 0, is chosen as the ball below. -1 means no override.
            if (runner.overrideBallSkin > 0) {
                unlockedBalls.add(runner.overrideBallSkin);
            }

            // A lives count of 0 is raised to 1 before anything shows it.
            if (runner.lives == 0) runner.lives = 1;
            ballSize = 243.714286f;
            // The ball centre is the view centre moved down 30 px.
            ballCenter = new Vector2(GameState.viewCenterX, GameState.viewCenterY - 30);

            ballIndex = runner.defaultBallSkin;
            if (runner.overrideBallSkin >= 0) ballIndex = runner.overrideBallSkin;
            // Drawn with forceRefresh true, so the skin is loaded through ballActive.
            setBall(ballIndex, true);
            // When the default skin has a nonzero price, runner.resetMaskStars is called for it,
            // as BallPickRewardListener does when a ball is picked.
            if (getBallPrice(runner.defaultBallSkin) > 0) runner.resetMaskStars(runner.defaultBallSkin);
            // Music resumes now only when there is no outcome. After a win or loss, update()
            // resumes it once the 4 s transitionTimer runs out.
            if (runner.status == GameState.Outcome.NONE) runner.resumeMenuMusic();
            else transitionTimer = 4.0f;

            buildRibbon();
            buildTopBar();
            buildBottomPanels();
            layoutButtons();
            buildArrowButtons();
            buildSettingsMenu();
            runner.hideBanner();


            if (runner.status == GameState.Outcome.WIN) {
                // If today was already recorded, the calendar counts as shown. Today is then
                // recorded and saved either way.
                calendarShown = (runner.lastDayConnected == runner.todayOfYear);
                runner.lastDayConnected = runner.todayOfYear;
                runner.saveDailyInfo();
            }
            if (runner.status == GameState.Outcome.LOST) {
                GameState.playSoundByName("fail");
            }
            else if (runner.status == GameState.Outcome.WIN) GameState.playSoundByName("winner");
            // On a win with runner.selectedSkin above 0, that value is awarded as coins.
            // layoutButtons gave no continue button in this case, so awardCoins' sequence shows it
            // later.
            if (runner.selectedSkin > 0 && runner.status == GameState.Outcome.WIN) awardCoins(runner.selectedSkin);
        }


    }

    /**
     * Refreshes the screen when it resumes. It re-registers the ad callback, redraws the ball with
     * a forced reload, drops any take or try panel, rebuilds the health panel and refreshes every
     * counter. It calls setText on labels that show() created, so show() must have run first.
     */
    @Override
    public void onResume() {
        super.onResume();
        runner.resumeMenuMusic();
        if (runner.lives == 0) runner.lives = 1;
        runner.paused = false;
        runner.ballsEnabled = true;

        goldBonusLabel.setText("+" + runner.adGoldReward);
        Gdx.input.setInputProcessor(stage);
        runner.pendingAdCallback = new AdCallbackListener();
        runner.hidePendingAd();
        if (!adReady) runner.showPendingAd();
        runner.hideBanner();
        // Same override rule as show: only a positive override is unlocked, but an override of 0
        // or more is drawn.
        if (runner.overrideBallSkin > 0) {
            unlockedBalls.add(runner.overrideBallSkin);
        }
        int baseIdx = runner.defaultBallSkin;
        if (runner.overrideBallSkin >= 0) baseIdx = runner.overrideBallSkin;

        setBall(baseIdx, true);
        // setBall does not rebuild the panels, so the take and try groups are removed here to
        // leave no panel from an earlier ball.
        if (ballPickGroup != null) {
            ballPickGroup.remove();
        }
        if (ballTryGroup != null) {
            ballTryGroup.remove();
        }
        buildHealthPanel();
        livesLabel.setText("" +  runner.lives);
        goldLabel.setText("" +  runner.gold);
        pointsLabel.setText("" + runner.totalPoints);
        starsLabel.setText("" + runner.totalStars);
        magnetCountLabel.setText("" +  runner.getMagnetCount());

        // если премия недоступна показываем таймер, иначе прячем
        long nowMillis = System.currentTimeMillis();
        long elapsed   = nowMillis - runner.lastGiftTime;
        // Same countdown rule as addTimerLabel, but this branch also makes the label visible again
        // when the gift is not yet due.
        if (elapsed > runner.giftInterval) {
            countdownLabel.setVisible(false);
        } else {
            long interval = runner.giftInterval;
            long sinceLast = System.currentTimeMillis() - runner.lastGiftTime;
            countdownLabel.startTimer(interval - sinceLast);
            countdownLabel.setVisible(true);
        }
        runner.hideBanner();
    }


    @Override
    public void render() {
        // Only draws; actors are advanced in update().
        stage.draw();
    }

    @Override
    public void update(float dt) {
        // Each frame runs the sign-in countdown, then stage.act (skipped on the first frame), then
        // the pending start, then the music timer, then ball redraw requests. The sign-in
        // countdown only runs while a billing object exists.
        if (runner.billing != null) updateSignInDelay(dt);
        // На первом кадре только сбрасываем флаг firstFrame
        if (!firstFrame) {
            stage.act(dt);
            if (pendingStart) {
                pendingStart = false;
                // When levels remain (maxWinLevel < ballLevelCount - 1), messagesShown is set to
                // the next level, music stops and scene 32354 is entered; otherwise scene 52555.
                // For example, ballLevelCount 50 with maxWinLevel 48 enters level 49.
                if (runner.maxWinLevel < runner.ballLevelCount - 1) {
                    runner.messagesShown = runner.maxWinLevel + 1;
                    runner.stopMenuMusic();
                    sceneManager.switchScene(32354);
                    // Returning here skips the music timer and restartPending for this frame.
                    return;
                } else {
                    sceneManager.switchScene(52555);
                    return;
                }
            }
        } else {
            firstFrame = false;  // После первого кадра делаем флаг false
        }

        if (transitionTimer > 0f) {
            transitionTimer -= dt;
            // Music resumes once, on the frame the timer crosses zero.
            if (transitionTimer <= 0f) {
                runner.resumeMenuMusic();
            }
        }

        // Clears the flag set by the ball reward listeners, so the texture reload in setBall runs
        // from update().
        if (restartPending) {
            restartPending = false;
            // An override of 0 or more wins over the default skin. -1, as set by
            // BallPickRewardListener, falls back to defaultBallSkin.
            if (runner.overrideBallSkin >= 0) setBall(runner.overrideBallSkin, true);
            else setBall(runner.defaultBallSkin, true);

        }
    }

    /** Через signInDelay секунд один раз запускает вход в игровой сервис. */
    public final void updateSignInDelay(float deltaTime) {
        if (signInDelay > 0f) {
            signInDelay -= deltaTime;
            if (signInDelay <= 0f) {
                // The delay expires only once, so if dontLogin is set at that moment this path
                // never attempts sign-in later. signInRequested is set right after beginGame,
                // before its callback completes.
                if (!runner.dontLogin && !signInRequested) {
                    runner.beginGame(new PlatformBridge.SignInCallback() {
                        @Override public void onComplete() {

                            // On completion it sets adPending, clears dontLogin, swaps the sign-in
                            // button for the leaderboard button and saves the settings.
                            runner.adPending = true;
                            runner.dontLogin = false;
                            leaderboardButton.setVisible(true);
                            signInButton.setVisible(false);
                            runner.saveAllSettings();

                        }
                    });

                    signInRequested = true;
                }
            }
        }
    }

    /**
     * Both arrows grow from scale 0 to 1 in 0.3 s around their centres. The right arrow sits 0.77
     * ball sizes right of the ball centre and the left arrow 0.9 to the left. Clicks go through
     * selectBall, so panels update with the ball.
     */
    void buildArrowButtons() {
        d2.Image rightArrow = new d2.Image(new TextureRegion(getTexture("arrowButtons"), 128, 0, 128, 128));
        rightArrow.setScale(0f);
        rightArrow.setSize(ballSize*0.5f, ballSize*0.5f);
        rightArrow.setPosition(ballCenter.x + ballSize * 0.77f, ballCenter.y, 1);

        rightArrow.setOrigin(1);
        rightArrow.addListener(new ClickListener() {
            @Override public void clicked(@NotNull InputEvent event, float x, float y) {
                selectNextBall();
            }
        });
        rightArrow.addAction(Actions.scaleBy(1f, 1f, 0.3f));
        stage.addActor(rightArrow);

        d2.Image leftArrow = new d2.Image(new TextureRegion(getTexture("arrowButtons"), 0, 0, 128, 128));
        leftArrow.setScale(0f);
        leftArrow.setSize(ballSize*0.5f, ballSize*0.5f);
        leftArrow.setPosition(ballCenter.x - ballSize * 0.9f, ballCenter.y, 1);

        leftArrow.setOrigin(1);
        leftArrow.addListener(new ClickListener() {
            @Override public void clicked(@NotNull InputEvent event, float x, float y) {
                selectPreviousBall();
            }
        });
        leftArrow.addAction(Actions.scaleBy(1f, 1f, 0.3f));
        stage.addActor(leftArrow);

    }
    /**
     * Builds only once. Later calls do nothing because livesIcon is then set, and buildTopBar
     * reads livesIcon for the whole row.
     */
    void buildLivesCounter(float iconSize, float labelScale) {
        if (livesIcon == null) {

            Texture livesTexture = GameState.assets.getTexture("guibuttons");
            TextureRegion livesFrame = new TextureRegion(livesTexture,
                    641, 1, 127, 127);
            livesIcon = new d2.Image(livesFrame);
            livesIcon.setSize(iconSize, iconSize);
            // Top edge at y 838, 15 px below the 853 view top, and horizontally centred 200 px
            // from the view's right side.
            livesIcon.setPosition(GameState.viewWidth - 200, 838, 2);

            Texture livesPlateTexture = GameState.assets.getTexture("guibuttons");
            TextureRegion livesPlateFrame = new TextureRegion(livesPlateTexture,
                    0, 130, 261, 64);
            d2.Image livesPlate = new d2.Image(livesPlateFrame);
            livesPlate.setSize(iconSize * 1.3f, iconSize * 0.6f);
            livesPlate.setPosition(livesIcon.getX(1), livesIcon.getY(1), 8);


            stage.addActor(livesPlate);
            stage.addActor(livesIcon);

            livesLabel = new ActorLabel(GameState.arialBlackFont,
                    "" +  runner.lives);
            livesLabel.setScale(labelScale);
            // Right-aligned 8 px inside the plate, raised by 4.5% of the icon size (3.6 px for an
            // 80 px icon).
            livesLabel.setPosition(livesPlate.getX(16) - 8,
                    livesPlate.getY(1) + iconSize * 0.045f,
                    16);
            livesLabel.setColor(1f, 1f, 1f, 0.9f);
            stage.addActor(livesLabel);


        }
    }




    /**
     * Play text after a loss, continue text otherwise. The button sits 0.75 button sizes above
     * buttonAnchor, and buildResultPanel then uses buttonAnchor itself.
     */
    void showContinueButton() {
        String btnLabel;
        Texture tx = getTexture("buttonPlay");
        if (runner.status == GameState.Outcome.LOST) {
            btnLabel = runner.getString("playStr");
        }
        else {
            btnLabel = runner.getString("continueStr");
        }
        buildPlayButton(tx, btnLabel, buttonAnchor.x, buttonAnchor.y + buttonSize * 0.75f);
        // Затем результатная панель
        buildResultPanel();
    }

    /**
     * Used only with no outcome. It sits on buttonAnchor and no result panel follows.
     */
    void showPlayButton() {
        String btnLabel;
        Texture tx = getTexture("buttonPlay");
        btnLabel = runner.getString("playStr");
        buildPlayButton(tx, btnLabel, buttonAnchor.x, buttonAnchor.y);
    }

    /**
     * The button is 2.6 by 0.65 button sizes and scales in from 0. A click only sets pendingStart,
     * and update() does the switch. playLabel is replaced, so the settings callback updates the
     * latest one.
     */
    void buildPlayButton(Texture tx, String pStr, float cX, float cY) {
        d2.Image playBtn = new d2.Image(tx);
        playBtn.setScale(0f);
        playBtn.setSize(buttonSize * 2.6f, buttonSize * 0.65f);
        playBtn.setPosition(cX, cY, 1);
        playBtn.setOrigin(1);
        playBtn.addListener(new ClickListener() {
            @Override
            public void clicked(@NotNull InputEvent event, float x, float y) {
                // бесплатный шар запоминаем как выбранный
                if (getBallPrice(selectedBall) == 0) {
                    runner.defaultBallSkin = selectedBall;
                    runner.overrideBallSkin = -1;
                    runner.saveAllSettings();
                    loadBallAsset(selectedBall);
                }
                pendingStart = true;
            }
        });
        playBtn.addAction(Actions.scaleBy(1f, 1f, 0.3f));

        playLabel = new ActorLabel(GameState.arialBlackFont, pStr);
        playLabel.setPosition(playBtn.getX(1), playBtn.getY(1) + playBtn.getHeight() * 0.06f, 1);
        playLabel.setScale(0f);
        // The label ends at scale 0.7 after 0.3 s.
        playLabel.addAction(Actions.scaleBy(0.7f, 0.7f, 0.3f));

        playLabel.setTouchable(Touchable.disabled);

        stage.addActor(playBtn);
        stage.addActor(playLabel);
    }

    /**
     * After a loss when the last level is already reached (maxWinLevel >= ballLevelCount - 1),
     * nothing is built. On a win the ad awards max(selectedSkin, 500) coins, and on a loss it
     * raises maxWinLevel and starts a level.
     */
    void buildResultPanel() {
        if (runner.status == GameState.Outcome.LOST) {
            if (runner.maxWinLevel >= runner.ballLevelCount - 1) return;
        }
        panelGroup = new b2.Group();

        d2.Image panelBtn = new d2.Image(getTexture("panelButton"));
        panelBtn.setScale(0f);
        panelBtn.setSize(buttonSize * 2.6f, buttonSize * 0.65f);
        panelBtn.setPosition(buttonAnchor.x, buttonAnchor.y, 1);
        panelBtn.setOrigin(1);
        panelBtn.addListener(new ClickListener() {

            @Override public void clicked(InputEvent e, float x, float y) {
                if (runner.isPlatformReady()) {
                    if (runner.status == GameState.Outcome.WIN) {
                        runner.showRewardAdWithCallback(new PlatformBridge.RewardListener() {
                            @Override
                            public void onRewarded(String type, int amount) {
                                panelGroup.remove();
                                // A selectedSkin of 320 awards 500 and 800 awards 800, matching
                                // getRewardText.
                                awardCoins(Math.max(runner.selectedSkin, 500));

                            }
                        });
                    }
                    else {
                        runner.showRewardAdWithCallback(new PlatformBridge.RewardListener() {
                            @Override
                            public void onRewarded(String type, int amount) {
                                panelGroup.remove();
                                // Raising maxWinLevel before setting pendingStart makes update()
                                // start the level after the lost one.
                                runner.maxWinLevel++;
                                pendingStart = true;

                            }
                        });
                    }}
                else {
                    runner.showMessage(runner.getString("noVideoStr"));
                }
            }
        });
        panelBtn.addAction(Actions.scaleBy(1f, 1f, 0.3f));

        // Иконка живого шара
        float icoH = panelBtn.getHeight() * 0.5f;
        d2.Image lifeIcon = new d2.Image(new TextureRegion(runner.getTexture("take2liveWindow"), 334, 56, 66, 46));
        lifeIcon.setSize(icoH*1.3f, icoH);
        lifeIcon.setPosition(panelBtn.getX(8) + panelBtn.getWidth() * 0.15f,
                panelBtn.getY(1) + panelBtn.getHeight() * 0.035f,
                8);
        lifeIcon.setTouchable(Touchable.disabled);

        // On a win there is a reward label that scales in to 0.75, followed by an icon from
        // gameOverMaket. On a loss a skip text and a level text are stacked at scale 0.58.
        if (runner.status == GameState.Outcome.WIN) {
            rewardLabel = new ActorLabel(GameState.arialBlackFont, getRewardText());
            rewardLabel.setPosition(lifeIcon.getX(16) + 15,
                    panelBtn.getY(1) + panelBtn.getHeight() * 0.06f,
                    8);
            rewardLabel.setScale(0f);
            rewardLabel.addAction(Actions.scaleBy(0.75f, 0.75f, 0.3f));

            rewardLabel.setTouchable(Touchable.disabled);
        }
        else {
            // Текст дополнительной награды
            rewardLabel = new ActorLabel(GameState.arialBlackFont, getRewardText());
            rewardLabel.setScale(0.58f);
            rewardLabel.setPosition(lifeIcon.getX(16) + lifeIcon.getWidth()*0.1f,
                    panelBtn.getY(2) - panelBtn.getHeight()*0.27f,
                    8);
            rewardLabel.setTouchable(Touchable.disabled);

            // Надпись текущего уровня
            levelNameLabel = new ActorLabel(GameState.arialBlackFont, getLevelText());
            levelNameLabel.setScale(0.58f);
            levelNameLabel.setPosition(lifeIcon.getX(16) + lifeIcon.getWidth()*0.1f,
                    panelBtn.getY(4) + panelBtn.getHeight() * 0.42f,
                    8);
            levelNameLabel.setTouchable(Touchable.disabled);
        }

        panelGroup.addActor(panelBtn);
        panelGroup.addActor(lifeIcon);
        panelGroup.addActor(rewardLabel);
        // levelNameLabel is created only by the loss branch, so on a win it is non-null only if an
        // earlier call built it.
        if (levelNameLabel != null) panelGroup.addActor(levelNameLabel);

        // Иконка рядом с наградой (только при победе)
        if (runner.status == GameState.Outcome.WIN) {
            d2.Image goIcon = new d2.Image( new TextureRegion(GameState.assets.getTexture("gameOverMaket"), 703, 0, 64, 64));
            float goSize = icoH * 0.9f;
            goIcon.setSize(goSize, goSize);
            goIcon.setOrigin(1);
            goIcon.setPosition(rewardLabel.getX(16),
                    panelBtn.getY(1) + panelBtn.getHeight() * 0.06f,
                    8);
            panelGroup.addActor(goIcon);
        }

        // Добавляем панель в сцену
        stage.addActor(panelGroup);

    }

    /**
     * The label is centred on (cX, top). It replaces headerLabel, so the settings callback updates
     * the latest one.
     */
    void showHeaderLabel(String text, float cX, float top) {
        headerLabel = new ActorLabel(GameState.arialBlackFont, text);
        headerLabel.setScale(0.55f);
        headerLabel.setPosition(cX, top, 1);
        headerLabel.setTouchable(Touchable.disabled);
        stage.addActor(headerLabel);

    }
    /**
     * The pulsing, rocking spinner and the ad button with its timer are added straight to the
     * stage. Only the basket and three random ball previews go into the returned group, which the
     * caller adds.
     */
    b2.Group buildSpinner(float spinSize, Vector2 centerPos) {
        b2.Group group = new b2.Group();
        d2.Image spinnerButton = new d2.Image(getTexture("spinicon"));
        float spinW = spinSize * 0.57f;
        float spinH = spinSize * 0.62f;
        spinnerButton.setSize(spinW, spinH);

        spinnerButton.setOrigin(1);

        // Top edge at centerPos, which layoutButtons places just below the calendar button.
        spinnerButton.setPosition(centerPos.x, centerPos.y, 2);
        spinnerButton.addListener(new ClickListener() {
            @Override public void clicked(InputEvent e, float x, float y) {
                sceneManager.pushScene(45792);
            }
        });

        // The two forever actions run together: a 0.8 s scale pulse of 7% and a 0.8 s rock of
        // 10.07 degrees out and back.
        SequenceAction pulseSpin = Actions.sequence();
        pulseSpin.addAction(Actions.scaleBy( 0.07f,  0.07f, 0.4f));
        pulseSpin.addAction(Actions.scaleBy(-0.07f, -0.07f, 0.4f));
        spinnerButton.addAction(Actions.forever(pulseSpin));

        SequenceAction shake = Actions.sequence();
        shake.addAction(Actions.rotateBy( 10.07f,  0.4f));
        shake.addAction(Actions.rotateBy(-10.07f, 0.4f));
        spinnerButton.addAction(Actions.forever(shake));

        stage.addActor(spinnerButton);
        buildAdButton(
                spinnerButton.getX(1),
                spinnerButton.getY(4) - spinSize * 0.6f
        );



        d2.Image basket = new d2.Image(getTexture("basket"));
        basket.setSize(spinSize * 1f, spinSize * 0.56f);
        basket.setOrigin(1);
        basket.setPosition(spinnerButton.getX(1),
                spinnerButton.getY(4) - spinSize * 1.4f,
                2);

        basket.addListener(new ClickListener() {
            @Override public void clicked(InputEvent e, float x, float y) {
                sceneManager.pushScene(95437);
            }
        });

        // Splits the mask list into thirds that start at 1, at third + 1 and at length - third.
        // With 40 masks the third is 13 and the picks fall in 1–13, 14–26 and 27–39.
        int step,
                thirdSize = (runner.maskStars.length / 3),
                thOneIdx = 1,
                thTwoIdx = thirdSize + 1,
                thThreeIdx = runner.maskStars.length - thirdSize;

        int[] thirdStarts = new int[]{thOneIdx, thTwoIdx, thThreeIdx};


        for (step = 0; step < 3; ++step) {
            int rnd = new Random().nextInt(thirdSize) + thirdStarts[step];
            if (rnd >= runner.maskStars.length) { rnd = runner.maskStars.length - 1; }

            Texture tx;
            // Maps the global index onto one of three sheets by block size. Past blockOneSize +
            // blockTwoSize it uses the premium sheet, past blockOneSize the star sheet, otherwise
            // the basic sheet, and the index is made local to that sheet.
            if (rnd >= runner.blockOneSize + runner.blockTwoSize) {
                tx = runner.getTexture("ballspresentPremium");
                rnd -= runner.blockOneSize + runner.blockTwoSize;
            } else if (rnd >= runner.blockOneSize) {
                tx = runner.getTexture("ballspresentStar");
                rnd -= runner.blockOneSize;
            } else {
                tx = runner.getTexture("ballspresent");
            }

            // Sheets hold 8 tiles of 128 px per row. Local index 19 is row 2, column 3, so the
            // region starts at (384, 256).
            int row = rnd / 8;
            int col = rnd - row * 8;
            TextureRegion fr = new TextureRegion(tx, col * 128, row * 128, 128, 128);

            d2.Image piece = new d2.Image(fr);
            float part = spinSize * 0.32f;
            piece.setSize(part, part);
            piece.setOrigin(1);
            // The three pieces sit at -0.23, 0 and +0.23 spin sizes from the basket centre.
            piece.setPosition(basket.getX(1) - spinSize*0.23f + step*spinSize*0.23f,
                    basket.getY(1),
                    1);
            piece.setTouchable(Touchable.disabled);



            SequenceAction floaty = Actions.sequence();
            // Each piece has its own start delay of 0 to 0.3 s, chosen once. It then rises half a
            // spin size in 0.3 s, pauses 0.2 s and falls back in 0.4 s, repeating.
            floaty.addAction(Actions.delay(new Random().nextFloat()*0.3f));
            floaty.addAction(Actions.moveBy(0, spinSize*0.5f, 0.3f));
            floaty.addAction(Actions.delay(0.2f));
            floaty.addAction(Actions.moveBy(0, -spinSize*0.5f, 0.4f));
            piece.addAction(Actions.forever(floaty));

            group.addActor(piece);
        }


        group.addActor(basket);
        return group;
    }

    String getRewardText() {
        // On a win the text is "+" and max(selectedSkin, 500), the same amount the result panel's
        // ad awards; otherwise it is the skip text.
        if (runner.status == GameState.Outcome.WIN) return "+" + Math.max(runner.selectedSkin, 500);
        return runner.getString("skipWordStr");
    }
    String getLevelText() {
        return runner.getString("levelStr");
    }
    String getStatusText() {
        // Shows maxWinLevel + 2, so maxWinLevel 4 reads as level 6.
        if (runner.status == GameState.Outcome.NONE) return runner.getString("levelStr") + " " + (runner.maxWinLevel + 1 + 1);
        if (runner.status == GameState.Outcome.WIN) return runner.getString("winnerStr");
        return runner.getString("lostGameStr");
    }

    /**
     * Replaces the ball actor and its shadow, pausing the old ball's face after removing it. With
     * forceRefresh the texture is reloaded into ballActive and the style sheet into styleActive.
     * Otherwise the ball's own path is loaded or queued and used as the key.
     */
    public final void setBall(int ballID, boolean forceRefresh) {
        if (ballActor != null) {
            ballActor.remove();
            ballActor.pauseFace();
        }
        if (darkBallImage != null) {
            darkBallImage.remove();
        }
        selectedBall = ballID;

        int styleId = runner.defaultStyle;
        // An overrideStyle above 0 replaces the default. A style of 0 or less loads no style
        // sheet.
        if (runner.overrideStyle > 0) styleId = runner.overrideStyle;
        String assetKey = "balls/ball_" + ballID + ".png";


        if (forceRefresh) {
            loadBallAsset(ballID);
            GameState.assets.deferred = true;
            if (styleId > 0) {
                GameState.assets.reload("balls/style_" + styleId + ".png", "styleActive");
            }
            GameState.assets.flush();
            GameState.assets.deferred = false;
            assetKey = "ballActive";

        } else {

            GameState.assets.loadOrQueue(assetKey, assetKey);
        }

        ballActor = new BallItem(runner,
                ballCenter,
                ballSize,
                runner.getTexture(assetKey),
                ballID,
                0,
                (runner.status == GameState.Outcome.LOST),
                new ClickListener() {
                    // Tapping the ball pushes scene 95437, the same scene as the basket and the
                    // shop arrow.
                    @Override public void clicked(InputEvent event, float x, float y) {
                        sceneManager.pushScene(95437);
                    }
                }
        );

        darkBallImage = new d2.Image(getTexture("darkBall"));
        // The shadow is a quarter as tall as it is wide: 1.3 ball sizes (about 316.8 by 79.2)
        // normally, and 1.8 (about 438.7 by 109.7) for ball 28.
        if (ballID == 28) {
            darkBallImage.setSize(ballSize * 1.8f, ballSize * 1.8f / 4f);
        } else {
            darkBallImage.setSize(ballSize * 1.3f, ballSize * 1.3f / 4f);
        }

        if (ballID == 28) {
            darkBallImage.setPosition(ballCenter.x, ballCenter.y - ballSize * 0.48f, 1);
        } else if (ballID == 31) {
            darkBallImage.setPosition(ballCenter.x + ballSize * 0.15f, ballCenter.y - ballSize * 0.48f, 1);
        } else {
            darkBallImage.setPosition(ballCenter.x, ballCenter.y - ballSize * 0.48f, 1);
        }


        darkBallImage.setOrigin(4);
        ballActor.flash(darkBallImage);

        // The shadow is added before the ball so the ball draws above it.
        stage.addActor(darkBallImage);
        stage.addActor(ballActor);
    }


    /**
     * The AdButton's click pushes scene 527954. addTimerLabel replaces countdownLabel, so this
     * should run once per show.
     */
    void buildAdButton(float centerX, float centerY) {
        AdButton adButton = new AdButton(runner, new ClickListener() {
            @Override public void clicked(InputEvent event, float x, float y) {
                sceneManager.pushScene(527954);
            }
        });
        adButton.setSize(50, 70);
        adButton.setScale(0.3f);
        adButton.setPosition(centerX, centerY, 1);
        stage.addActor(adButton);

        // === таймер через приватный метод ===
        addTimerLabel(centerX * 0.4f, centerY - 30.0f, 2);
    }


    /**
     * Must run after buildCalendarButton, because it reads calendarButton, and before awardCoins,
     * because it sets buttonSize and buttonAnchor.
     */
    public final void layoutButtons() {
        // === Базовый размер UI-кнопок ===
        float baseSize = 170.6f;
        float screenWidth = GameState.viewWidth;

        // The base size of 170.6 is capped at a tenth of the view width, which happens for any
        // width below 1706; a width of 480 gives 48.
        if (baseSize * 10 > screenWidth) {
            baseSize = screenWidth / 10;
        }

        // Позиции и размеры

        buttonSize   = baseSize;
        // With width 480, buttonSize 48 and ads on, the anchor x is 480 - 67.2 = 412.8 and the
        // anchor y is viewCenterY / 2.5 + 40.
        buttonAnchor = new Vector2(GameState.viewWidth - buttonSize * 1.4f, GameState.viewCenterY / 2.5f + bottomOffset / 2);


        Vector2 settingsButtonPos  = new Vector2(buttonAnchor.x - buttonSize * 1.8f, buttonAnchor.y + buttonSize * 0.1f);


        Vector2 signInButtonPos = new Vector2(buttonAnchor.x - buttonSize * 1.0f, buttonSize * 0.6f + bottomOffset);
        // Якорь спиннера — под календарём.
        Vector2 spinnerAnchor = new Vector2(
                calendarButton.getX(1),
                calendarButton.getY(4) - buttonSize * 0.2f
        );

        // === Кнопка ИГРАТЬ / ПРОДОЛЖИТЬ ===
        GameState.Outcome outcome = runner.status;
        // NONE gets the play button, and LOST or a missing coin award gets the continue button. A
        // win with selectedSkin above 0 gets its button later from awardCoins.
        if (outcome == GameState.Outcome.NONE) {
            showPlayButton();
        } else if (outcome == GameState.Outcome.LOST || runner.selectedSkin <= 0) {
            showContinueButton();
        }

        // === Закрыть экран (на сцену не добавляется) ===
        d2.Image closeBtn = new d2.Image(new TextureRegion(getTexture("guibuttons"), 128, 0, 128, 128));
        closeBtn.setScale(0f);
        closeBtn.setSize(buttonSize, buttonSize);
        closeBtn.setPosition(buttonAnchor.x - buttonSize * 1.3f, buttonAnchor.y, 1);
        closeBtn.setOrigin(1);
        closeBtn.addListener(new ClickListener() {
            @Override public void clicked(@NotNull InputEvent event, float x, float y) {
                runner.showFullscreenAd("full");
                Gdx.app.exit();
            }
        });
        closeBtn.addAction(Actions.scaleBy(0.6f, 0.6f, 0.3f));

        // === Открыть меню настроек ===
        final b2.Actor settingsButton = new d2.Image(new TextureRegion(getTexture("guibuttons"), 256, 0, 128, 128));
        settingsButton.setOrigin(1);
        settingsButton.setScale(0f);
        settingsButton.setSize(buttonSize, buttonSize);
        settingsButton.setPosition(settingsButtonPos.x, settingsButtonPos.y, 1);
        settingsButton.addAction(Actions.scaleBy(0.6f, 0.6f, 0.3f));
        settingsButton.addListener(new ClickListener() {
            @Override public void clicked(@NotNull InputEvent event, float x, float y) {
                GameState.setSoundVolumeByName("openmenu", 0.5f);

                settingsMenu.toFront();
                settingsMenu.setVisible(true);
            }
        });
        // === Кнопки входа и лидерборда ===


        signInButton.setOrigin(1);
        signInButton.setSize(buttonSize, buttonSize);
        signInButton.setScale(0f);
        signInButton.setPosition(signInButtonPos.x - 15, signInButtonPos.y, 1);
        signInButton.addAction(Actions.scaleBy(0.7f, 0.7f, 0.3f));
        signInButton.addListener(new ClickListener() {
            @Override public void clicked(@NotNull InputEvent event, float x, float y) {
                runner.beginGame(new PlatformBridge.SignInCallback() {
                    @Override public void onComplete() {

                        runner.adPending = true;
                        runner.dontLogin = false;
                        signInButton.setVisible(false);
                        leaderboardButton.setVisible(true);
                        runner.saveAllSettings();
                    }


                });

            }
        });
        // The sign-in and leaderboard buttons both start hidden, and only the sign-in callbacks
        // make one of them visible.
        signInButton.setVisible(false);

        leaderboardButton.setOrigin(1);
        leaderboardButton.setSize(buttonSize*0.7f, buttonSize*0.7f);
        leaderboardButton.setPosition(signInButtonPos.x - 15, signInButtonPos.y - 5, 1);
        leaderboardButton.setVisible(false);
        leaderboardButton.addListener(new ClickListener() {
            @Override public void clicked(@NotNull InputEvent event, float x, float y) {
                runner.showScreen("YOUR_LEADERBOARD_ID");
            }
        });



        // === Спиннер ===
        b2.Group spinnerGroup = buildSpinner(buttonSize, spinnerAnchor);

        // === Добавление всех кнопок на сцену ===
        stage.addActor(signInButton);
        stage.addActor(settingsButton);
        stage.addActor(leaderboardButton);
        stage.addActor(spinnerGroup);
        GameState.playSoundByName("vilet");

    }
    /**
     * Left edge at x 40 and centre y 673, pulsing by 7% over 1.2 s. layoutButtons puts the spinner
     * 0.2 button sizes below its bottom edge.
     */
    void buildCalendarButton() {
        calendarButton = new d2.Image(GameState.assets.getTexture("calendar"));
        calendarButton.setSize(98.4f, 80);
        calendarButton.setOrigin(1);
        calendarButton.setPosition(40, 673, 8);

        SequenceAction anim = Actions.sequence();
        anim.addAction(Actions.scaleBy(0.07f, 0.07f, 0.6f));
        anim.addAction(Actions.scaleBy(-0.07f, -0.07f, 0.6f));
        calendarButton.addAction(Actions.forever(anim));

        calendarButton.addListener(new ClickListener() {
            @Override public void clicked(InputEvent event, float x, float y) {
                openCalendar();
            }
        });
        stage.addActor(calendarButton);
    }
    /** Кнопка «+Gold» внизу: награда золотом за просмотр видео. */
    void buildGoldButton() {
        b2.Actor goldButton = new d2.Image(
                new TextureRegion(
                        GameState.assets.getTexture("goldpurchase"),
                        128, 6, 128, 135
                )
        );
        goldButton.setSize(150, 150);
        goldButton.setOrigin(1);
        goldButton.setPosition(GameState.viewWidth - 50, 503, 16);
        goldButton.addListener(new ClickListener() {
            @Override public void clicked(InputEvent e, float x, float y) {
                runner.hidePendingAd();
                if (adReady) {
                    runner.showRewardAdWithCallback(new PlatformBridge.RewardListener() {
                        @Override public void onRewarded(String type, int amount) {
                            // The gold label and the bonus label are read again after
                            // runner.advanceGoldReward, so they show the runner's values after the
                            // reward.
                            runner.advanceGoldReward();
                            adReady = false;
                            runner.hidePendingAd();
                            runner.logEvent("runnerball2","reward_gold_mainMenu","reward_gold_mainMenu");
                            goldLabel.setText("" +  runner.gold);
                            goldBonusLabel.setText("+" + runner.adGoldReward);

                        }
                    });

                } else {
                    runner.showMessage(runner.getString("noVideoStr"));
                }
            }
        });

        // Created here and updated by the gold reward and by onResume.
        goldBonusLabel = new ActorLabel(GameState.arialBlackFont, "+" + runner.adGoldReward);
        goldBonusLabel.setScale(0.6f);
        goldBonusLabel.setPosition(
                goldButton.getX(1) + goldButton.getWidth() * 0.3f,
                goldButton.getY(1) + goldButton.getHeight() * 0.1f,
                1);
        goldBonusLabel.setTouchable(Touchable.disabled);

        d2.Image videoIcon = new d2.Image(new TextureRegion(runner.getTexture("shopWindow"), 371, 497, 100, 84));
        videoIcon.setSize(48, 40);
        videoIcon.setPosition(goldButton.getX(16) - videoIcon.getWidth() * 0.5f, goldButton.getY(4) + videoIcon.getHeight()*0.5f, 20);
        videoIcon.setTouchable(Touchable.disabled);

        stage.addActor(goldButton);
        stage.addActor(goldBonusLabel);

        stage.addActor(videoIcon);
    }

}
