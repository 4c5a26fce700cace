/*
 * A level-selection screen: it shows a paged grid of level cells with their star art and points, a
 * header of lives, gold, rating and star counters, and modal panels for watching an ad or buying
 * premium, for needing more stars, for rating, and for removing ads. The constructor registers the
 * reward callback and requests an ad, and show() builds every sprite and label from textures.
 * After that, update() runs timers, launches a pending level, handles touches, animates cells and
 * refills lives, while render() draws the grid with any open panels over it and then the stage.
 * The popup flags, currentPage and pendingLevel are shared state: a tap sets pendingLevel, and the
 * next update consumes it. show() has to run before onResume(), because onResume writes to labels
 * that show() creates.
 */
package screens2;

import java.util.List;

import app.level.entity.Mover;
import app.promo.GameInputHandler;
import app.promo.InputState;
import app.promo.SceneManager;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.graphics.GL20;
import com.raldavik.mkenin.runner.GameState;
import com.raldavik.mkenin.runner.PlatformBridge;
import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import m1.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import screens.RatePopup;
import screens.TextLabel;
import com.badlogic.gdx.math.Vector2;
import x1.i_2;
import com.badlogic.gdx.utils.viewport.FitViewport;

public class LevelSelectScreen extends BaseScreen {

    Sprite rateButton;
    Sprite closeButton;
    Sprite removeAdsButton;
    Sprite restoreButton;
    Sprite panelSprite;
    Sprite panelButtonSprite;
    Sprite fadeSprite;
    TextLabel[] rateTexts;
    TextLabel[] watchTexts;
    TextLabel[] shopTexts;
    TextLabel[] needStarsTexts;
    TextLabel loadingText;
    RatePopup ratePopup;
    TextureRegion lockedRegion;
    Sprite backgroundSprite;
    LevelCell[] levelCells;
    Sprite backButton;
    Sprite ballsIcon;
    Sprite starIcon;
    Sprite ratingIcon;
    Sprite goldIcon;
    Sprite lockLeft;
    Sprite lockRight;
    Sprite gameOverSprite;
    TextLabel livesText;
    TextLabel statusText;
    TextLabel watchText;
    TextLabel starsText;
    TextLabel premiumText;
    TextLabel ratingText;
    TextLabel goldText;
    TextLabel lockStarsText;

    Sprite watchPanelSprite;
    Sprite watchButton;
    Sprite premiumButton;
    Sprite rateCancelButton;
    /**
     * Index 0 is the previous-page button and index 1 is the next-page button, mirrored about the
     * screen's vertical centre line.
     */
    Sprite[] pageButtons = new Sprite[2];

    /**
     * Uses the same 853-unit virtual height as every sprite on this screen, so the rate popup
     * lines up with the overlay drawing.
     */
    Stage stage = new Stage(new FitViewport(GameState.viewWidth, 853f));

    /**
     * Zero makes UnlockListener.onRewarded refill lives. Any other value is the index of a locked
     * level the player tapped. Level 0 can never be locked, because buildLevelCells starts page 0
     * unlocked, so zero is never ambiguous.
     */
    int selectedLevel = 0;
    boolean showLoading = false;
    /**
     * Only reset, in the lives branch of onRewarded.
     */
    long unlockTimer = 0;
    /**
     * Seconds left until the rate popup opens. checkRatePrompt sets it to 1 and update counts it
     * down.
     */
    float rateTimer = 0;
    boolean rateOpen = false;
    boolean watchOpen = false;
    boolean removeAdsOpen = false;
    boolean needStarsOpen = false;
    /**
     * The first update after construction skips the cell animations, and later calls run them.
     */
    boolean firstFrameDone = false;
    /**
     * Index of the level to launch on the next update, or -1 when no launch is pending.
     */
    int pendingLevel = -1;
    public boolean startedLevel = false;
    /**
     * 18 cells laid out in 6 columns (cellsPerPage / 3), which gives 3 rows.
     */
    int cellsPerPage = 18;
    int pageCount = 1;
    /**
     * Restores the page the player was on when they last launched a level; handleTouch saves it to
     * runner.screenActive.
     */
    int currentPage = runner.screenActive;
    /**
     * One region per star count, indexed by runner.getBallStars, so that value has to stay within
     * 0..3.
     */
    TextureRegion[] cellRegions = new TextureRegion[4];
    /**
     * Set only by UnlockListener.onReady and cleared after a lives reward. It decides whether the
     * reward ad is shown or the no-video message appears.
     */
    boolean rewardAdReady = false;

    public LevelSelectScreen(SceneManager game) {
        super(game);

        // Clears any earlier game outcome, so this screen starts with no result pending.
        runner.status = GameState.Outcome.NONE;
        // Reward-ad callbacks from the platform are delivered to this screen's listener, which can
        // unlock a level or refill lives.
        runner.pendingAdCallback = new UnlockListener();
        runner.setInputHandler(new GameInputHandler(overlayCamera));
        // Hides any earlier ad first, so showPendingAd starts from a known state.
        runner.hidePendingAd();
        // Field initializers run before the constructor body, so rewardAdReady is still false here and
        // showPendingAd always runs.
        if (!rewardAdReady) {
            runner.showPendingAd();
        }
        // With buildCode 0, starsNeededForPage returns minus totalStars. No page requires stars
        // then while the star total is zero or more.
        if (runner.unlockedAll) {
            GameState.buildCode = 0;
        }
        runner.hideBanner();
    }

    @Override
    public void dispose() {
        stage.dispose();
    }

    @Override
    public void show() {
        Texture backTex = GameState.assets.getTexture("levelsback");
        // With the background missing the app quits. render and update also do nothing while
        // backgroundSprite is still null.
        if (backTex == null) {
            Gdx.app.exit();
            return;
        }
        // Crops the background to the screen's proportions: an aspect ratio of 2 takes 512 rows of
        // the 1014-pixel-wide strip, capped at the texture height.
        int backHeight = (int) (1024f / GameState.aspectRatio);
        if (backHeight > backTex.getHeight()) {
            backHeight = backTex.getHeight();
        }
        backgroundSprite = new Sprite(new TextureRegion(backTex, 5, 0, 1014, backHeight));
        backgroundSprite.setSize(GameState.viewWidth, 853f);
        fadeSprite = new Sprite(GameState.assets.getTexture("fadeback"));
        fadeSprite.setSize(GameState.viewWidth, 853f);
        // The levelsButtons sheet holds 128-pixel icons side by side: previous at x 0, next at x
        // 128 and back at x 256.
        backButton = new Sprite(GameState.assets.getTexture("levelsButtons"), 256, 0, 128, 128);
        backButton.setSize(94.77778f, 94.77778f);
        // Leaves 20 units of margin from the left and from the top edge (853 - 20 = 833).
        backButton.setPosition(20, 833 - backButton.getHeight());
        Texture tex = GameState.assets.getTexture("OneLevelMaket");
        for (int i = 0; i < cellRegions.length; i++) {
            // The four star-state frames sit 204 pixels apart, 203 wide. lockedRegion takes the
            // fifth slot, at x 822.
            cellRegions[i] = new TextureRegion(tex, i * 204, 0, 203, 286);
        }
        lockedRegion = new TextureRegion(tex, 822, 0, 202, 286);
        // Has to run before the labels below, because livesText and statusText are positioned
        // relative to ballsIcon.
        buildBallsIcon();

        // layout alignment: 8 = left, 16 = right, 1 = center
        livesText = new TextLabel(GameState.arialBlackFont, "x" + runner.lives);
        livesText.setScale(0.9f);
        livesText.layout(ballsIcon.getX() + ballsIcon.getWidth() + 5, ballsIcon.getY() + ballsIcon.getHeight() / 2, 8);
        livesText.setColorRgba(1, 1, 1, 0.9f);
        statusText = new TextLabel(GameState.arialBlackFont, "");
        statusText.setScale(0.7f);
        statusText.layout(ballsIcon.getX() - 10, ballsIcon.getY() + ballsIcon.getHeight() / 2, 16);
        statusText.setColor(Color.f);
        starIcon = new Sprite(GameState.assets.getTexture("starIcon"));
        starIcon.setSize(65, 65);
        // The header icons share y 803, which is 50 units below the top. Star, rating and gold are
        // spread at a quarter, 1/1.7 and all of viewCenterX.
        starIcon.setCenter(GameState.viewCenterX / 4, 803);
        ratingIcon = new Sprite(GameState.assets.getTexture("ratingicon"));
        ratingIcon.setSize(60, 60);
        ratingIcon.setCenter(GameState.viewCenterX / 1.7f, 803);
        goldIcon = new Sprite(GameState.assets.getTexture("goldicon"));
        goldIcon.setSize(60, 60);
        goldIcon.setCenter(GameState.viewCenterX, 803);

        goldText = new TextLabel(GameState.arialBlackFont, runner.gold + "");
        goldText.setScale(0.8f);
        goldText.layout(goldIcon.getX() + goldIcon.getWidth() + 5, goldIcon.getY() + goldIcon.getHeight() / 2, 8);
        goldText.setColorRgba(1, 1, 1, 0.9f);
        ratingText = new TextLabel(GameState.arialBlackFont, runner.totalPoints + "");
        ratingText.setScale(0.8f);
        ratingText.layout(ratingIcon.getX() + ratingIcon.getWidth() + 5, ratingIcon.getY() + ratingIcon.getHeight() / 2, 8);
        ratingText.setColorRgba(1, 1, 1, 0.9f);
        starsText = new TextLabel(GameState.arialBlackFont, runner.totalStars + "");
        starsText.setScale(0.8f);
        starsText.layout(starIcon.getX() + starIcon.getWidth() + 5, starIcon.getY() + starIcon.getHeight() / 2, 8);
        starsText.setColorRgba(1, 1, 1, 0.9f);
        pageButtons[0] = new Sprite(GameState.assets.getTexture("levelsButtons"), 0, 0, 128, 128);
        pageButtons[0].setSize(94.77778f, 94.77778f);
        // Puts the previous button's centre one button width in from the left edge. The next
        // button below uses the same inset from the right edge.
        pageButtons[0].setCenter(pageButtons[0].getWidth(), GameState.viewCenterY);
        pageButtons[1] = new Sprite(GameState.assets.getTexture("levelsButtons"), 128, 0, 128, 128);
        pageButtons[1].setSize(94.77778f, 94.77778f);
        pageButtons[1].setCenter(GameState.viewWidth - pageButtons[0].getWidth(), GameState.viewCenterY);

        loadingText = new TextLabel(GameState.arialBlackFont, runner.getString("loadingStr"));
        loadingText.setScale(1.2f);
        loadingText.layout(GameState.viewCenterX, 50, 1);
        loadingText.setColorRgba(0.9f, 0.9f, 0, 0.9f);

        tex = GameState.assets.getTexture("lock");
        // The lock texture is split into two halves of 198 by 256 pixels. Both halves get the same
        // centre and rotation, and render draws lockRight before the next button and lockLeft
        // after it, so the button shows between the two halves.
        lockLeft = new Sprite(tex, 0, 0, 99 * 2, 128 * 2);
        // lockScale is the texture-to-screen ratio for a 94.78 px button. For a 396x256 texture:
        // 256/94.78 ≈ 2.70, 198/2.70 ≈ 73.3, times 1.3 ≈ 95.3.
        float lockScale = tex.getHeight() / 94.77778f;
        float lockWidth = (tex.getWidth() / 2) / lockScale;
        lockWidth *= 1.3f;
        lockLeft.setRotation(-20f);
        // A height of 123.21 is 1.3 times the 94.78-unit button, the same 1.3 boost that is
        // applied to lockWidth.
        lockLeft.setSize(lockWidth, 123.211105f);
        lockLeft.setCenter(pageButtons[1].getX() + lockWidth * 0.35f, pageButtons[1].getY() - 49.284443f);
        lockRight = new Sprite(tex, 99 * 2, 0, 99 * 2, 128 * 2);
        lockRight.setRotation(-20f);
        lockRight.setSize(lockWidth, 123.211105f);
        lockRight.setCenter(pageButtons[1].getX() + lockWidth * 0.35f, pageButtons[1].getY() - 49.284443f);
        // A region of the game-over sheet, tilted and placed next to the lock as a badge beside
        // the star count.
        gameOverSprite = new Sprite(GameState.assets.getTexture("gameOverMaket"), 561, 268, 90 * 2, 173);
        gameOverSprite.setRotation(-22f);
        gameOverSprite.setSize(65, 65);
        gameOverSprite.setCenter(pageButtons[1].getX() + lockWidth * 0.22f, pageButtons[1].getY() - 71.46244f);
        // Tilted with the lock. updateLockText replaces the text with the real star count for the
        // current page.
        lockStarsText = new TextLabel(GameState.arialBlackFont, "60");
        lockStarsText.setRotation(-20f);
        lockStarsText.setScale(0.45f);
        lockStarsText.layout(pageButtons[1].getX() + lockWidth * 0.05f, pageButtons[1].getY() - 46.82022f, 1);
        lockStarsText.setColor(Color.i);
        // Needs lockStarsText already built. It keeps "60" when no stars are needed.
        updateLockText();
        buildLevelCells();
    }

    @Override
    public void onResume() {
        // Clears the launch state left from the tap that opened a level, so coming back does not
        // launch it again.
        showLoading = false;
        pendingLevel = -1;
        // Rebuilt because the ball skin, stars, points and unlocks may have changed while a level
        // or shop was open.
        buildBallsIcon();
        buildLevelCells();
        // Setting this to null makes the next showNeedStarsPanel rebuild its panel and texts.
        panelSprite = null;
        updateLockText();
        runner.hideBanner();
        // Registers the reward listener again, since another screen may have replaced
        // runner.pendingAdCallback.
        runner.pendingAdCallback = new UnlockListener();
        runner.testMode = false;
        runner.maxFails = 0;
        livesText.setText("x" + runner.lives);
        starsText.setText("" + runner.totalStars);
        ratingText.setText("" + runner.totalPoints);
        goldText.setText("" + runner.gold);
        // When unlockedAll is set, lives never block play, so the out-of-lives handling is
        // skipped.
        if (!runner.unlockedAll) {
            // Out of lives after playing: with no reward ad ready (rewardAdReady false) one life is
            // granted and saved. Otherwise the watch/premium panel is offered.
            if (startedLevel && runner.lives == 0) {
                runner.hidePendingAd();
                if (!rewardAdReady) {
                    runner.lives = 1;
                    runner.saveLives();
                } else {
                    showMessagePanel(runner.getStringList("noLiveText"));
                }
            }
        }
        // Hands input back to the game handler, because openRatePopup may have moved input to the
        // stage.
        runner.setInputHandler(new GameInputHandler(overlayCamera));
        runner.hidePendingAd();
        if (!rewardAdReady) {
            runner.showPendingAd();
        }
        // Runs after the counters are refreshed, so the star threshold is checked against the
        // current total.
        checkRatePrompt();
    }

    @Override
    public void render() {
        // Clears only the colour buffer; the screen uses no depth buffer.
        Gdx.gl20.glClear(GL20.GL_COLOR_BUFFER_BIT);
        if (backgroundSprite != null) {
            batch.setProjectionMatrix(overlayCamera.combined);
            batch.begin();
            backgroundSprite.draw(batch);
            backButton.draw(batch);
            ballsIcon.draw(batch);
            ratingIcon.draw(batch);
            goldIcon.draw(batch);
            livesText.draw(batch);
            statusText.draw(batch);
            ratingText.draw(batch);
            goldText.draw(batch);
            // The star icon and count stay hidden until the player has earned a star.
            if (runner.totalStars > 0) {
                starIcon.draw(batch);
                starsText.draw(batch);
            }
            // Draws only the current page's slice. Page 1 covers indices 18..35, and the break
            // stops at the array end on a short last page.
            for (int i = currentPage * cellsPerPage; i < cellsPerPage * (currentPage + 1); i++) {
                if (i >= levelCells.length) break;
                levelCells[i].draw(batch);
            }
            if (currentPage > 0) {
                pageButtons[0].draw(batch);
            }
            // The next button appears only when a later page exists. The lock pieces are added
            // only while this page still lacks the stars needed to open the next one.
            if (currentPage < pageCount - 1) {
                int lockCount = starsNeededForCurrentPage();
                if (lockCount > 0) {
                    lockRight.draw(batch);
                }
                pageButtons[1].draw(batch);
                if (lockCount > 0) {
                    lockLeft.draw(batch);
                    gameOverSprite.draw(batch);
                    lockStarsText.draw(batch);
                }
            }

            // Popups are drawn after the grid and each one starts with the fade sprite, so later
            // blocks cover earlier ones if more than one flag is set.
            if (watchOpen) {
                fadeSprite.draw(batch);
                watchPanelSprite.draw(batch);
                watchButton.draw(batch);
                watchText.draw(batch);
                premiumButton.draw(batch);
                premiumText.draw(batch);

                for (TextLabel tl : watchTexts) {
                    tl.draw(batch);
                }
            }

            if (needStarsOpen) {
                fadeSprite.draw(batch);
                if (panelSprite != null) {
                    panelSprite.draw(batch);
                }
                if (panelButtonSprite != null) {
                    panelButtonSprite.draw(batch);
                }

                if (needStarsTexts != null) {
                    for (TextLabel tl : needStarsTexts) {
                        if (tl != null) {
                            tl.draw(batch);
                        }
                    }
                }
            }

            if (rateOpen) {
                fadeSprite.draw(batch);
                rateCancelButton.draw(batch);
                rateButton.draw(batch);
                if (rateTexts != null) {
                    for (TextLabel tl : rateTexts) {
                        tl.draw(batch);
                    }
                }
            }

            if (removeAdsOpen) {
                fadeSprite.draw(batch);
                closeButton.draw(batch);
                removeAdsButton.draw(batch);
                restoreButton.draw(batch);
                if (shopTexts != null) {
                    for (TextLabel tl : shopTexts) {
                        tl.draw(batch);
                    }
                }
            }

            if (showLoading) {
                loadingText.draw(batch);
            }
            batch.end();
        }
        // Drawn after the batch ends, so the rate popup actor covers everything else.
        stage.draw();
    }

    @Override
    public void update(float deltaTime) {
        if (backgroundSprite == null) return;
        stage.act(deltaTime);
        if (rateTimer > 0) {
            rateTimer -= deltaTime;
            // Opens the rate popup once the countdown crosses zero, about one second after
            // checkRatePrompt armed it.
            if (rateTimer <= 0) {
                openRatePopup();
            }
        }
        // The launch waits one frame after the tap. render draws the loading text in between, and
        // only then does the scene change. The scene is switched when lives are enabled and pushed
        // otherwise.
        if (pendingLevel > -1) {
            pendingLevel = -1;
            if (runner.livesEnabled) {
                sceneManager.switchScene(32354);
            } else {
                sceneManager.pushScene(32354);
            }
            GameState.setSoundVolumeByName("changescreen", 0.5f);
            return;
        }
        // Skipped while a launch is pending, because the branch above returns first.
        handleTouch();
        if (firstFrameDone) {
            for (LevelCell cell : levelCells) {
                cell.update(deltaTime);
            }
        } else {
            firstFrameDone = true;
        }
        // The life timer only runs while lives are below 5. updateLifeTimer returning true means a
        // life was added, so the count label is refreshed.
        if (runner.lives < 5) {
            if (runner.updateLifeTimer(deltaTime)) {
                livesText.setText("x" + runner.lives);
            }
            if (runner.lives < 5) statusText.setText(runner.getTimerText());
            else statusText.setText("");
        }
    }

    void onPurchaseResult(i_2 purchase) {
        // A purchase turns off ads, fills lives to 5 and sets buildCode to 0, which removes the
        // star requirement on pages. The cells are then rebuilt so locked cells appear unlocked.
        runner.adsEnabled = false;
        runner.lives = 5;
        runner.queryPurchases();
        GameState.buildCode = 0;
        buildLevelCells();
        runner.saveAllSettings();
    }

    void checkRatePrompt() {
        // Shows at most once: rateShowed is set and saved before the timer is armed. It needs a
        // logged-in player with more than 20 stars.
        if (!runner.rateShowed && runner.loggedIn && runner.totalStars > 20) {
            runner.rateShowed = true;
            runner.saveAllSettings();
            runner.logEvent("runnerball", "showRateWindow", "showRateWindow");
            rateTimer = 1f;
        }
    }

    /**
     * Picks the ball's sheet: ids below blockOneSize use the base sheet, ids up to
     * blockOneSize+blockTwoSize use the star sheet shifted by blockOneSize, and higher ids use
     * the premium sheet. Each sheet is 8 columns of 128 px, so id 11 is row 1, column 3, at (384,
     * 128).
     */
    void buildBallsIcon() {
        int ballId = runner.defaultBallSkin;
        // A non-negative override skin takes priority over the default skin.
        if (runner.overrideBallSkin >= 0) {
            ballId = runner.overrideBallSkin;
        }
        int blockOneSize = runner.blockOneSize;
        int blockTwoSize = runner.blockTwoSize;
        Texture tex;
        if (ballId >= blockOneSize + blockTwoSize) {
            ballId -= blockOneSize;
            ballId -= blockTwoSize;
            tex = GameState.assets.getTexture("ballspresentPremium");
        } else if (ballId >= blockOneSize) {
            ballId -= blockOneSize;
            tex = GameState.assets.getTexture("ballspresentStar");
        } else {
            tex = GameState.assets.getTexture("ballspresent");
        }
        int row = ballId / 8;
        int col = ballId - row * 8;

        ballsIcon = new Sprite(tex, col * 128, row * 128, 128, 128);
        ballsIcon.setSize(70f, 70f);
        // Sits 210 units in from the right edge, on the same 803 row as the other header icons.
        ballsIcon.setCenter(GameState.viewWidth - 210f, 803);
    }

    int starsNeededForCurrentPage() {
        return starsNeededForPage(currentPage);
    }

    /**
     * A positive result is the number of stars still missing to pass this page. For example,
     * buildCode 20, page 1 and 25 stars give 2 * 20 - 25 = 15. Zero or less means the page is
     * open.
     */
    int starsNeededForPage(int page) {
        return (page + 1) * GameState.buildCode - runner.totalStars;
    }

    void buildLevelCells() {
        levelCells = new LevelCell[runner.getBallLevelCount()];
        int count = cellsPerPage;
        // 18 cells in 3 rows, so 6 columns.
        int columnCount = cellsPerPage / 3;
        float sizeBoost = 1.3f;
        float flipScale = 0.8f;
        GridLayout layout = computeGridLayout(count, columnCount, sizeBoost, flipScale);
        Color textColor = Color.e;
        // Counts pages by rounding up. For example, 40 levels make 2 full pages with a residual of
        // 4, so 3 pages, the last holding 4 cells. With no levels, no cells are built.
        pageCount = runner.getBallLevelCount() / cellsPerPage;
        int residual = runner.getBallLevelCount() - cellsPerPage * pageCount;
        if (residual > 0) pageCount++;
        int levelIndex = 0;
        // carried over from the previous level, also across pages
        boolean locked = false;
        for (int page = 0; page < pageCount; page++) {
            int itemsOnPage = cellsPerPage;
            if (residual > 0 && page == pageCount - 1) itemsOnPage = residual;
            // The first cell of a later page is locked when the previous page still needs stars.
            // After that cell, the check at the bottom of the loop decides the lock for the next
            // cell.
            if (page > 0 && starsNeededForPage(page - 1) > 0) locked = true;
            for (int i = 0; i < itemsOnPage; i++) {
                levelCells[levelIndex] = new LevelCell();
                if (!locked || runner.unlockedAll) {
                    // An unlocked cell shows the art for its star count; a locked cell shows the
                    // locked region.
                    levelCells[levelIndex].levelMarker = new Mover(cellRegions[runner.getBallStars(levelIndex)]);
                } else {
                    levelCells[levelIndex].levelMarker = new Mover(lockedRegion);
                }
                // Starts at zero size and grows to its final size over 0.2 seconds through
                // resizeTo. The width is cellScale scaled by 0.9.
                levelCells[levelIndex].levelMarker.setSize(0, 0);
                levelCells[levelIndex].levelMarker.resizeTo(layout.cellScale * 0.9f, layout.cellHeight, 0.2f);
                // Position index i counts within the page, so every page reuses the same 18 grid
                // slots.
                levelCells[levelIndex].levelMarker.setCenter(layout.positions[i].x, layout.positions[i].y);
                if (locked && !runner.unlockedAll) {
                    levelCells[levelIndex].locked = true;
                } else {
                    // Only unlocked cells get a number and points. They start at scale 0, and
                    // LevelCell.update grows them in.
                    levelCells[levelIndex].numberText = new TextLabel(GameState.arialBlackFont, (levelIndex + 1) + "");
                    levelCells[levelIndex].numberText.setColor(textColor);
                    levelCells[levelIndex].numberText.setScale(0);
                    levelCells[levelIndex].numberText.layout(layout.positions[i].x, layout.positions[i].y + layout.cellHeight / 8, 1);
                    // A points label is created only for levels with points above zero.
                    if (runner.getBallPoints(levelIndex) > 0) {
                        levelCells[levelIndex].scoreText = new TextLabel(GameState.railwayFont, runner.getBallPoints(levelIndex) + "");
                        levelCells[levelIndex].scoreText.setColor(Color.i);
                        levelCells[levelIndex].scoreText.setScale(0);
                        levelCells[levelIndex].scoreText.layout(layout.positions[i].x, layout.positions[i].y - layout.cellHeight / 1.05f, 1);
                    }
                }
                // The next cell is locked when this level's isLevelTimed is false.
                locked = !runner.isLevelTimed(levelIndex);
                levelIndex++;
            }
        }
    }

    GridLayout computeGridLayout(int cellCount, int columnCount, float sizeBoost, float flipScale) {
        GridLayout layout = new GridLayout();
        // For 18 cells in 6 columns: 3 rows, maxCellHeight 743 / 5.2 ≈ 142.9, cellHeight ≈ 185.8
        // and cellScale ≈ 148.6.
        float numRows = (float) Math.ceil(cellCount / (float) columnCount);
        float maxCellHeight = 743f / (2.2f + numRows);
        layout.cellHeight = maxCellHeight * sizeBoost;
        layout.cellScale = layout.cellHeight * flipScale;
        float horizontalPadding = 200f;
        layout.stepX = (GameState.viewWidth - horizontalPadding * 2f) / columnCount;
        // 743 is the 853 height minus the 110-unit header band. With 3 rows, stepY is about 192.7
        // and startY about 853 - 96.3 - 110 ≈ 646.7.
        layout.stepY = 743f / numRows - 55f;
        layout.startX = horizontalPadding + layout.stepX / 2;
        layout.startY = 853f - layout.stepY / 2 - 110f;

        layout.positions = new Vector2[cellCount];
        int xCounter = 0;
        int yCounter = 0;
        // Fills slots row by row, left to right and then downward. xCounter wraps to 0 after each
        // columnCount cells.
        for (int i = 0; i < cellCount; i++) {
            layout.positions[i] = new Vector2(layout.startX + xCounter * layout.stepX, layout.startY - yCounter * layout.stepY);
            xCounter++;
            if (xCounter >= columnCount) {
                yCounter++;
                xCounter = 0;
            }
        }
        return layout;
    }

    void showNeedStarsPanel() {
        // The panel and its texts are built only once, until onResume sets panelSprite back to
        // null. Reopening it only sets the flag.
        if (panelSprite == null) {
            panelSprite = new Sprite(GameState.assets.getTexture("panel"));
            panelButtonSprite = new Sprite(GameState.assets.getTexture("panelButton"));
            panelSprite.setSize(795.9342f, 597.1f);
            panelSprite.setCenter(GameState.viewCenterX, GameState.viewCenterY * 1.1f);
            panelButtonSprite.setSize(332.66998f, 85.299995f);
            // The OK button's centre sits 226.9 units below the panel centre, plus half its 85.3
            // height.
            panelButtonSprite.setCenter(GameState.viewCenterX, GameState.viewCenterY * 1.1f - 226.898f + 42.649998f);
            List<String> messages = runner.getStringList("needStarsText");
            // Slot 0 holds the OK label and slots 1 onward hold the message lines, so the array is
            // one longer than the list.
            needStarsTexts = new TextLabel[messages.size() + 1];
            needStarsTexts[0] = new TextLabel(GameState.arialBlackFont, "OK");
            needStarsTexts[0].setScale(0.65f);
            needStarsTexts[0].layout(panelButtonSprite.getX() + panelButtonSprite.getWidth() / 2, panelButtonSprite.getY() + panelButtonSprite.getHeight() * 0.55f, 1);
            for (int i = 1; i < needStarsTexts.length; i++) {
                int j = i - 1;
                needStarsTexts[i] = new TextLabel(GameState.arialBlackFont, messages.get(j));
                needStarsTexts[i].setScale(0.8f);
                // Message lines run downward from 65% of the panel height in steps of 10%.
                needStarsTexts[i].layout(panelSprite.getX() + panelSprite.getWidth() / 2, panelSprite.getY() + panelSprite.getHeight() * (0.65f - 0.1f * j), 1);
            }
        }
        needStarsOpen = true;
    }

    void showMessagePanel(List<String> messages) {
        // Resetting to 0 makes a reward from this panel refill lives. The locked-level tap in
        // handleTouch sets selectedLevel after this call so that the reward unlocks that level
        // instead.
        selectedLevel = 0;
        // Rebuilt on every call, so each opening shows the latest message list.
        watchPanelSprite = new Sprite(GameState.assets.getTexture("panel"));
        watchButton = new Sprite(GameState.assets.getTexture("panelButton"));
        premiumButton = new Sprite(GameState.assets.getTexture("panelButton"));
        watchPanelSprite.setSize(909.6392f, 682.4f);
        watchPanelSprite.setCenter(GameState.viewCenterX, GameState.viewCenterY * 1.1f);
        watchButton.setSize(341.2f, 97.48572f);
        // The watch and premium buttons sit side by side, offset 0.55 button widths either side of
        // centre, with the same vertical placement.
        watchButton.setCenter(GameState.viewCenterX - watchButton.getWidth() * 0.55f, GameState.viewCenterY * 1.1f - 286.608f + 48.74286f);
        premiumButton.setSize(341.2f, 97.48572f);
        premiumButton.setCenter(GameState.viewCenterX + premiumButton.getWidth() * 0.55f, GameState.viewCenterY * 1.1f - 286.608f + 48.74286f);
        watchText = new TextLabel(GameState.arialBlackFont, runner.getString("watchStr"));
        watchText.setScale(0.7f);
        watchText.layout(watchButton.getX() + watchButton.getWidth() / 2, watchButton.getY() + watchButton.getHeight() * 0.55f, 1);
        premiumText = new TextLabel(GameState.arialBlackFont, runner.getString("premiumStr"));
        premiumText.setScale(0.7f);
        premiumText.layout(premiumButton.getX() + premiumButton.getWidth() / 2, premiumButton.getY() + premiumButton.getHeight() * 0.55f, 1);

        watchTexts = new TextLabel[messages.size()];
        for (int i = 0; i < watchTexts.length; i++) {
            watchTexts[i] = new TextLabel(GameState.arialBlackFont, messages.get(i));
            watchTexts[i].setScale(0.8f);
            // Lines run downward from 70% of the panel height in steps of 8%.
            watchTexts[i].layout(watchPanelSprite.getX() + watchPanelSprite.getWidth() / 2, watchPanelSprite.getY() + watchPanelSprite.getHeight() * (0.7f - 0.08f * i), 1);
        }
        runner.hidePendingAd();
        watchOpen = true;
    }

    void openRatePopup() {
        ratePopup = new RatePopup(runner, new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                runner.setInputHandler(new GameInputHandler(overlayCamera));
            }
        });
        // Input goes to the stage so the popup actor gets touches. The listener hands input back
        // to the game handler when the popup is clicked.
        Gdx.input.setInputProcessor(stage);
        stage.addActor(ratePopup);
    }

    void updateLockText() {
        int stars = starsNeededForCurrentPage();
        // When no stars are needed, the old text stays; render does not draw it in that case.
        if (stars > 0) {
            lockStarsText.setText("" + stars);
        }
    }


    public void handleTouch() {
        // Ignores all input while a level launch is waiting for the next update.
        if (pendingLevel >= 0) return;
        // 3: back action, closes the topmost popup or leaves the screen
        if (InputState.isAnyHeld(3)) {
            if (watchOpen) {
                watchOpen = false;
            } else if (removeAdsOpen) {
                removeAdsOpen = false;
            } else if (needStarsOpen) {
                needStarsOpen = false;
            } else if (rateOpen) {
                rateOpen = false;
            } else {
                if (runner.livesEnabled) {
                    sceneManager.switchScene(125792);
                } else {
                    sceneManager.popScene();
                }
                GameState.setSoundVolumeByName("changescreen", 0.5f);
            }
            return;
        }
        // While InputState.isAnyHeld(4) holds, each pointer position is tested. Open popups are
        // checked first, and each one returns, so a touch never reaches the grid underneath.
        for (int i = 0; i < InputState.count(); i++) {
            if (InputState.isAnyHeld(4)) {
                Vector2 touchPoint = InputState.getPosition(i);
                touchPoint.set(touchPoint.x, touchPoint.y); // InputState writes b/c; Rectangle.contains reads x/y
                if (watchOpen) {
                    // A tap inside the panel but off both buttons leaves it open. A tap outside
                    // the panel closes it.
                    if (watchButton.getBoundingRectangle().contains(touchPoint)) {
                        runner.hidePendingAd();
                        // rewardAdReady is true only after UnlockListener.onReady, so the reward ad is
                        // shown only when one is reported ready.
                        if (rewardAdReady) {
                            runner.showRewardAd();
                        } else {
                            runner.showMessage(runner.getString("noVideoStr"));
                        }
                        watchOpen = false;
                    } else if (premiumButton.getBoundingRectangle().contains(touchPoint)) {
                        watchOpen = false;
                        sceneManager.pushScene(95437);
                    } else if (!watchPanelSprite.getBoundingRectangle().contains(touchPoint)) {
                        watchOpen = false;
                    }
                    return;
                }

                if (rateOpen) {
                    if (rateButton.getBoundingRectangle().contains(touchPoint)) {
                        if (Gdx.app.getType() == Application.ApplicationType.iOS) {
                            Gdx.net.openURI("https://apps.apple.com/uz/app/runner-ball-bounce-wisely/id0000000000");
                        } else if (Gdx.app.getType() == Application.ApplicationType.Android) {
                            Gdx.net.openURI("https://play.google.com/store/apps/details?id=com.example.runnerball");
                        }
                        rateOpen = false;
                    } else if (!rateCancelButton.getBoundingRectangle().contains(touchPoint)) {
                        rateOpen = false;
                    }
                    return;
                }
                // Only the OK button closes this panel.
                if (needStarsOpen) {
                    if (panelButtonSprite.getBoundingRectangle().contains(touchPoint)) {
                        needStarsOpen = false;
                    }
                    return;
                }

                if (removeAdsOpen) {
                    if (removeAdsButton.getBoundingRectangle().contains(touchPoint)) {
                        // Buying registers a listener for the product, and restoring replaces the
                        // general purchase listener. Both end in onPurchaseResult.
                        runner.addPurchaseListener("com.ads.runner.disable", new GameState.PurchaseListener() {
                            @Override
                            public void onPurchase(i_2 purchase) {
                                onPurchaseResult(purchase);
                            }
                        });
                        removeAdsOpen = false;
                    } else if (restoreButton.getBoundingRectangle().contains(touchPoint)) {
                        runner.setPurchaseListener(new GameState.PurchaseListener() {
                            @Override
                            public void onPurchase(i_2 purchase) {
                                onPurchaseResult(purchase);
                            }
                        });
                        removeAdsOpen = false;
                    } else if (!closeButton.getBoundingRectangle().contains(touchPoint)) {
                        removeAdsOpen = false;
                    }
                    return;
                }
                // Page-button taps do not return, so the same touch goes on to the icon and cell
                // checks below.
                if (currentPage > 0) {
                    if (pageButtons[0].getBoundingRectangle().contains(touchPoint)) {
                        currentPage--;
                        updateLockText();
                    }
                }
                if (currentPage < pageCount - 1) {
                    if (pageButtons[1].getBoundingRectangle().contains(touchPoint)) {
                        int stars = starsNeededForCurrentPage();
                        // The page still advances after the need-stars panel opens, so the player
                        // can see the locked page behind it.
                        if (stars > 0 && runner.getBallPoints((currentPage + 1) * cellsPerPage + currentPage) > 0 && !runner.unlockedAll) {
                            showNeedStarsPanel();
                        }
                        currentPage++;
                        updateLockText();
                    }
                }
                if (goldIcon.getBoundingRectangle().contains(touchPoint)) {
                    runner.logEvent("runner", "ShowGoldShop", "ShowGoldShop");
                    sceneManager.pushScene(95437);
                    return;
                }
                if (ballsIcon.getBoundingRectangle().contains(touchPoint)) {
                    // The balls icon opens the lives offer only while lives are below 5 and not
                    // everything is unlocked.
                    if (!runner.unlockedAll && runner.lives < 5) {
                        List<String> messages = runner.getStringList("noLiveText");
                        showMessagePanel(messages);
                    }
                    return;
                }
                if (backButton.getBoundingRectangle().contains(touchPoint)) {
                    if (runner.livesEnabled) sceneManager.switchScene(125792); else sceneManager.popScene();
                    GameState.setSoundVolumeByName("changescreen", 0.5f);
                } else if (runner.lives <= 0) {
                    List<String> messages = runner.getStringList("noLiveText");
                    showMessagePanel(messages);
                    return;
                } else {
                    // The scan stops at the first locked cell on the page, so only that locked
                    // cell responds to a tap.
                    for (int k = currentPage * cellsPerPage; k < cellsPerPage * (currentPage + 1); k++) {
                        if (k >= levelCells.length) break;
                        if (levelCells[k].locked && !runner.unlockedAll) {
                            if (levelCells[k].levelMarker.getBoundingRectangle().contains(touchPoint)) {
                                runner.hidePendingAd();
                                List<String> messages = runner.getStringList("adTextOpenLevel");
                                showMessagePanel(messages);
                                // Set after showMessagePanel, which resets it to 0, so a completed
                                // reward unlocks cell k.
                                selectedLevel = k;
                                return;
                            }
                            break;
                        }
                        if (levelCells[k].levelMarker.getBoundingRectangle().contains(touchPoint)) {
                            runner.stopMenuMusic();
                            // Stores the chosen level index and page before launching. The page
                            // comes back through the currentPage initializer when this screen is
                            // built again.
                            runner.messagesShown = k;
                            runner.screenActive = currentPage;
                            runner.saveAllSettings();
                            startedLevel = true;
                            showLoading = true;
                            pendingLevel = k;
                            break;
                        }
                    }
                }
            }
        }
    }

    /**
     * One grid entry: a marker sprite with optional number and points labels, plus locked state
     * that handleTouch uses to send taps to the unlock panel.
     */
    static class LevelCell {
        Mover levelMarker;
        Mover levelCellBack;
        Mover levelCellFront;
        TextLabel numberText;
        TextLabel scoreText;
        public boolean locked = false;

        /**
         * Null parts are skipped. Locked cells have no labels, and the back and front parts are
         * not set in buildLevelCells.
         */
        void draw(SpriteBatch batch) {
            if (levelMarker != null) {
                levelMarker.draw(batch);
            }
            if (numberText != null) {
                numberText.draw(batch);
            }
            if (scoreText != null) {
                scoreText.draw(batch);
            }
            if (levelCellBack != null) {
                levelCellBack.draw(batch);
            }
            if (levelCellFront != null) {
                levelCellFront.draw(batch);
            }
        }

        void update(float deltaTime) {
            if (levelMarker != null) {
                levelMarker.update(deltaTime);
            }
            if (levelCellBack != null) {
                levelCellBack.update(deltaTime);
            }
            if (levelCellFront != null) {
                levelCellFront.update(deltaTime);
            }
            if (numberText != null) {
                // Grows the level number at 4.8 per second up to 1.1, which takes about 0.23
                // seconds. Each step re-centres it on the marker, which is resizing at the same
                // time.
                if (numberText.getScale() < 1.1f) {
                    float val = numberText.getScale() + deltaTime * 4.8f;
                    if (val >= 1.1f) val = 1.1f;
                    numberText.setScale(val);
                    numberText.layout(levelMarker.getCenterX(), levelMarker.getCenterY() + levelMarker.getHeight() / 4.5f, 1);
                    numberText.updateTransform();
                }
            }
            if (scoreText != null) {
                // The points label grows to 0.45, about 0.09 seconds at the same rate, and sits a
                // third of the marker height below its centre. Layout stops once the cap is
                // reached.
                if (scoreText.getScale() < 0.45f) {
                    float val = scoreText.getScale() + deltaTime * 4.8f;
                    if (val >= 0.45f) val = 0.45f;
                    scoreText.setScale(val);
                    scoreText.layout(levelMarker.getCenterX(), levelMarker.getCenterY() - levelMarker.getHeight() / 3f, 1);
                    scoreText.updateTransform();
                }
            }
        }
    }

    /**
     * Output of computeGridLayout. Positions hold one centre per slot on a page. cellScale is used
     * as the cell width and cellHeight as its height.
     */
    static class GridLayout {
        Vector2[] positions;
        float cellScale;
        float cellHeight;
        float startX;
        float startY;
        float stepX;
        float stepY;
    }

    /**
     * onReady marks a reward ad as available through rewardAdReady.
     */
    class UnlockListener extends PlatformBridge.RewardListener {
        /**
         * When selectedLevel is non-zero, it records a result for index selectedLevel - 1 and
         * rebuilds the cells. Otherwise it refills lives to 5, clears the refill timers and saves.
         * It also clears rewardAdReady, so another onReady is needed before the next reward ad is
         * shown.
         */
        @Override
        public void onRewarded(String name, int amount) {
            if (selectedLevel > 0) {
                runner.saveLevelResult(selectedLevel - 1, 0, (byte) 0, 1);
                runner.logEvent("runnerball2", "unlock_level", "unlock_level" + selectedLevel);
                buildLevelCells();
            } else {
                runner.lives = 5;
                unlockTimer = 0;
                runner.lifeRefillStart = 0;
                statusText.setText("");
                livesText.setText("x" + runner.lives);
                runner.saveLives();
                rewardAdReady = false;
            }
        }

        @Override
        public void onReady() {
            rewardAdReady = true;
        }
    }
}
