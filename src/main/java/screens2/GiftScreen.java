/*
 * Builds a gift screen on its own scene2d stage: a cropped background, a back button, a refresh
 * button with an optional countdown, and a row of up to five reward slots. Each slot shows a ball
 * preview, a progress bar while its reward is not yet full, and a watch button. The slots come
 * from rollSlots, which reuses the roll saved through runner.loadSkins or rolls and saves a new
 * one. Click handlers only change runner state and set needsRefresh; update then clears the stage
 * and calls show again, so the whole layout is rebuilt from current state.
 */
package screens2;

import com.raldavik.mkenin.runner.GameState;
import graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import app.ball.BallItem;
import b2.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import d2.Image;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.viewport.FitViewport;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import screens.ActorLabel;
import screens.TimerLabel;
import screens.VideoButton;
import com.badlogic.gdx.math.Vector2;
import app.promo.SceneManager;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;

import org.jetbrains.annotations.NotNull;

public final class GiftScreen extends BaseScreen {

    /**
     * Holds every actor of the screen; it is cleared and refilled on each rebuild and disposed in
     * dispose.
     */
    private Stage stage;
    /**
     * Null until addCountdown starts a timer; update checks its parent to tell when the timer
     * label has left the stage.
     */
    TimerLabel countdownLabel;
    /**
     * Set by the click handlers and consumed once in update, so the screen is rebuilt on the next
     * frame rather than while the stage is still handling the click.
     */
    private boolean needsRefresh = false;

    /**
     * Set in layoutSlots from the view width and read by addSlot and addImage, so layoutSlots must
     * assign them before any slot is added.
     */
    float cellWidth, cellHeight;

    /**
     * Kept so update can lay the button out again when the countdown ends; replaced on every
     * rebuild.
     */
    VideoButton refreshButton;



    public GiftScreen(@NotNull SceneManager sceneManager) {
        super(sceneManager);

        // Every position on this screen assumes this fixed virtual area of viewWidth by 853 units.
        // Routing input to the stage makes the buttons clickable, and catching BACK keeps the
        // platform from handling the back key itself.
        stage = new Stage(new FitViewport(GameState.viewWidth, 853f));
        Gdx.input.setInputProcessor(stage);
        Gdx.input.setCatchKey(Input.Keys.BACK, true);
    }


    /** Adds a back button at the top left */
    private void addBackButton() {

        Actor backButton = new Image(new TextureRegion(runner.getTexture("levelsButtons"), 256, 0, 128, 128));
        backButton.setSize(94.77778f, 94.77778f);
        // The offsets scale with the button's own size, so it sits about 0.7 of its size in from
        // the left and down from the top of the 853 unit area.
        backButton.setPosition(backButton.getWidth() * 0.7f, 853f - backButton.getHeight() * 0.7f, 1);
        backButton.addListener(new ClickListener() {

            @Override
            public void clicked(@NotNull InputEvent event, float x, float y) {
                // Leaves by popping this screen off the scene manager.
                sceneManager.popScene();
            }
        });

        stage.addActor(backButton);
    }

    private void addSlot(float left, float bottom, int slot) {
        // The background is stretched to one cell, and the three helpers below place their actors
        // relative to it, so it must be positioned first.
        Image background = new Image(new TextureRegion(GameState.assets.getTexture("gameOverMaket"), 0, 0, 359, 508));
        background.setSize(cellWidth, cellHeight);
        background.setPosition(left, bottom, 8);
        stage.addActor(background);

        // The order of these calls sets the drawing order above the background: preview, then
        // progress bar, then watch button.
        addBallPreview(background, slot);
        addSkinProgress(background, slot);
        addWatchButton(background, slot);
    }

    private void addSkinProgress(final Image parent, int slot) {

        final int maxReward = runner.getLevelReward(slot);
        final int rewardAmount = runner.getRewardAmount(slot);
        // Once the slot's reward is full, no bar, icon or label is drawn.
        if (rewardAmount >= maxReward) return;


        float barHeight = parent.getHeight() * 0.1f;
        Actor progressBar = new Image(new TextureRegion(GameState.assets.getTexture("gameOverMaket"), 514, 563, 253, 76));
        progressBar.setSize(parent.getWidth() * 0.8f, barHeight);
        progressBar.setPosition(parent.getX(1), parent.getY(4) + (parent.getHeight() * 0.15f), 1);
        stage.addActor(progressBar);

        // The icon uses 80% of the bar height; for a slot 200 tall the bar is 20 tall and the icon
        // 16 tall by 19.2 wide.
        barHeight *= 0.8f;
        Actor skinIcon = new Image(new TextureRegion(runner.getTexture("newSkinWindow"), 514, 371, 64, 54));
        skinIcon.setSize(barHeight * 1.2f, barHeight);
        skinIcon.setPosition(progressBar.getX(8) + progressBar.getWidth() * 0.02f, progressBar.getY(1), 8);
        skinIcon.setTouchable(Touchable.disabled);
        stage.addActor(skinIcon);


        // Shows the count as current over maximum, for example "3/5".
        String progressText = String.valueOf(rewardAmount) + "/" + String.valueOf(maxReward);

        ActorLabel label = new ActorLabel(GameState.railwayFont, progressText);
        label.setScale(0.5f);
        label.setTint(Color.LIGHT_GRAY);

        label.setPosition(parent.getX(1), skinIcon.getY(1), 1);

        stage.addActor(label);
    }

    /** Adds the refresh button at the top right */
    private VideoButton addRefreshButton() {

        float buttonWidth = 286.608f;
        refreshButton = new VideoButton(runner, buttonWidth, 85.3f);
        refreshButton.setPosition(GameState.viewWidth - 200.6256f, 793.29f, 1);
        // True while no more than giftInterval milliseconds have passed since lastGiftTime, the
        // same window in which addCountdown shows a timer.
        boolean freeContinue = System.currentTimeMillis() - runner.lastGiftTime <= runner.giftInterval;
        refreshButton.showMessage(freeContinue, runner.getString("refreshStr"), new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                // Starts a new interval and stores it, then clears the saved roll so that the
                // rebuild requested by needsRefresh makes rollSlots roll fresh slots.
                runner.lastGiftTime = System.currentTimeMillis();
                runner.saveGiftTime();
                runner.saveSkins(null);
                needsRefresh = true;
                runner.logEvent("runnerball", "gift_refresh", "gift_refresh");
            }
        });


        stage.addActor(refreshButton);
        return refreshButton;
    }

    /** Adds the watch button below the given slot background */
    private void addWatchButton(final Image parent, final int slot) {

        final int maxReward = runner.getLevelReward(slot);
        final int rewardAmount = runner.getRewardAmount(slot);

        float buttonWidth = 238.84f;

        VideoButton watchButton = new VideoButton(runner, buttonWidth, 71.083336f);
        watchButton.setPosition(parent.getX(1), parent.getY(4) - 49.758335f, 1);
        watchButton.showMessage(true, runner.getString("watchStr"), new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                // The values are read again after the increment so the full-reward check sees the
                // new count; reaching the maximum resets that slot's mask stars.
                runner.incrementReward(slot);
                runner.logEvent("runnerball", "gift_reward", "gift_reward");

                final int maxReward = runner.getLevelReward(slot);
                final int rewardAmount = runner.getRewardAmount(slot);
                if (rewardAmount >= maxReward) {
                    runner.resetMaskStars(slot);
                    runner.logEvent("runnerball", "gift_reward_take_skin", "gift_reward_take_skin");
                }
                // The rebuild redraws the progress bar with the new count, or drops it once the
                // reward is full.
                needsRefresh = true;
            }
        });
        stage.addActor(watchButton);
    }



    /** add ball preview on given background actor */
    private void addBallPreview(Image parent, final int ballType) {
        Actor previewFrame;
        // Slots inside the two blocks get a frame from gameOverMaket; slots past them, the
        // upgradeable range, get one from newSkinWindow.
        if (ballType < runner.blockOneSize + runner.blockTwoSize) {
            previewFrame = addImage(parent, new TextureRegion(GameState.assets.getTexture("gameOverMaket"), 365, 0, 333, 266));
        } else {
            previewFrame = addImage(parent, new TextureRegion(runner.getTexture("newSkinWindow"), 511, 0, 234, 236));
        }

        // Loads the ball texture for this slot number when needed and keys it as ball_ followed by
        // that number.
        Texture ballTexture = GameState.assets.getOrLoadTexture("balls/ball_" + ballType + ".png", "ball_" + ballType);
        // The ball is 70% of the frame width and centred on the frame.
        float diameter = previewFrame.getWidth() * 0.7f;
        BallItem ball = new BallItem(runner, new Vector2(previewFrame.getX(1), previewFrame.getY(1)), diameter, ballTexture, ballType, 0, false, null);
        ball.startFade();
        stage.addActor(ball);
    }

    /** Add an image on background actor */
    private Image addImage(Image parent, TextureRegion frame) {
        // The image is a square of 85% of the cell width, so it fits inside its slot.
        float size = cellWidth * 0.85f;
        Image image = new Image(frame);
        image.setSize(size, size);
        image.setPosition(parent.getX(1), parent.getY(2) * 0.93f, 2);
        stage.addActor(image);
        return image;
    }

    private void addCountdown(float anchorX, float anchorY, int alignment) {
        // Once the interval has passed, no countdown is added and countdownLabel keeps its
        // previous value.
        long elapsed = System.currentTimeMillis() - runner.lastGiftTime;
        if (elapsed > runner.giftInterval) return;
        countdownLabel = new TimerLabel(GameState.arialBlackFont);
        // Remaining milliseconds; with an interval of 3,600,000 and the last gift 600,000 ms ago,
        // the timer starts at 3,000,000.
        long timeToEnd = runner.giftInterval - (System.currentTimeMillis() - runner.lastGiftTime);
        countdownLabel.startTimer(timeToEnd);
        countdownLabel.setScale(0.7f);
        countdownLabel.setPosition(anchorX, anchorY, alignment);
        stage.addActor(countdownLabel);
    }

    private void layoutSlots() {
        // Five cells of a sixth of the width leave one sixth for six equal gaps; for a width of
        // 480, cells are 80 wide and about 114.3 tall, gaps are 13.33, and 5 × 80 + 6 × 13.33 =
        // 480.
        cellWidth = GameState.viewWidth / 6f;
        cellHeight = cellWidth / 0.7f;
        float separation = (GameState.viewWidth - (cellWidth * 5)) / 6;
        float bottom = GameState.viewCenterY * 1.2f;
        float left = separation;

        int[] candidates = rollSlots();
        // With no slots rolled the row stays empty.
        if (candidates == null) return;
        // Slots are placed left to right, so a roll of fewer than five leaves the right end of the
        // row empty.
        for (int slot : candidates) {
            addSlot(left, bottom, slot);
            left += cellWidth + separation;
        }
    }

    // =========================================================================
    //  Roll logic
    // =========================================================================

    /**
     * Returns the saved roll if there is one. Otherwise rolls up to five
     * slots, at most one of them upgradeable, saves them and returns them.
     */
    private int[] rollSlots() {

        // ---- Saved roll ----
        int[] cached = runner.loadSkins();
        // A saved roll is reused on every visit until a refresh stores null in its place.
        if (cached != null) return cached;

        // ---- Fresh roll ----
        Array<Integer> upgradeableSlots = collectUpgradeable();
        Array<Integer> candidates = collectOwnedCandidates();

        java.util.Random rng = new java.util.Random();

        int upgradeCount = 0;

        if (upgradeableSlots.size > 0) {
            // The upgradeable list is kept with a one in three chance, or always when there is no
            // other candidate; otherwise it is emptied so the pick below skips it.
            boolean includeUpgradeable = (rng.nextInt(3) == 0) || candidates.size == 0;
            if (includeUpgradeable) {
                upgradeCount = 1;
            } else {
                upgradeableSlots.clear();
            }
        }

        // At most five slots in all. With 2 upgradeable and 7 candidates and a draw of 0,
        // upgradeCount is 1, freeCount 4 and total 5; with upgradeables but no candidates, total
        // is 1.
        int freeCount = Math.min(candidates.size, 5 - upgradeCount);
        int total = upgradeCount + freeCount;
        // Both lists empty gives null, and nothing is saved.
        if (total == 0) return null;

        int[] result = new int[total];

        int index = 0;
        // The list is only non-empty here when it was chosen above, so at most one upgradeable
        // slot is taken and it always comes first.
        if (upgradeableSlots.size > 0) {
            result[index++] = upgradeableSlots.get(rng.nextInt(upgradeableSlots.size));
        }

        // Draws with replacement, so with only 2 candidates the same slot can fill both places.
        for (int i = index; i < total; i++) {
            result[i] = candidates.get(rng.nextInt(candidates.size));
        }

        // Saved so the same slots reappear until the next refresh.
        runner.saveSkins(result);
        return result;
    }


    // =========================================================================
    //  Screen lifecycle
    // =========================================================================

    @Override
    public void dispose () {
        stage.dispose();
        // Frees the textures loaded on the fly (the ball previews); the shared ones stay.
        GameState.assets.disposeStaged();
    }

    @Override
    public void show () {
        // With the background texture missing the app exits and nothing else is built; hideBanner
        // runs in both cases.
        boolean ok = showBackground();
        if (!ok) {

            Gdx.app.exit();
        } else {
            Actor background = new Image(GameState.assets.getTexture("fadeback"));
            background.setSize(GameState.viewWidth, 853f);
            stage.addActor(background);

            addBackButton();

            VideoButton refresh = addRefreshButton();
            // The countdown is anchored 30 units left of the refresh button, so the button must be
            // added first.
            addCountdown(refresh.getX(8) - 30, refresh.getY(1), 16);

            // Slots are added last so they are drawn above the backgrounds and buttons.
            layoutSlots();
        }
        runner.hideBanner();
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public void render () {
        stage.draw();
    }

    @Override
    public void update (float delta) {
        // The flag is cleared first so one request causes one rebuild; clear removes all old
        // actors before show adds the new ones.
        if (needsRefresh) {
            needsRefresh = false;
            stage.clear();
            show();
        }

        // the countdown removes itself when it runs out
        if (countdownLabel != null && countdownLabel.getParent() == null) {
            countdownLabel = null;
            // The refresh button is laid out again with false and a handler that does the same as
            // the one in addRefreshButton.
            refreshButton.layoutButtons(false, new ClickListener() {
                @Override
                public void clicked(InputEvent event, float x, float y) {
                    runner.lastGiftTime = System.currentTimeMillis();
                    runner.saveGiftTime();
                    runner.saveSkins(null);
                    needsRefresh = true;
                    runner.logEvent("runnerball", "gift_refresh", "gift_refresh");
                }
            });
        }

        // Advances the actors, such as the countdown and the fading ball previews.
        stage.act(delta);
    }

    /** Adds the cropped background image; exits when it is missing */
    public boolean showBackground () {
        // The crop height is 1024 divided by the aspect ratio; an aspect ratio of 2 gives 512, and
        // for a texture 2048 tall yPos is 1536, so the region takes its last 512 rows.
        int cropHeight = (int) (1024f / GameState.aspectRatio);
        Texture backgroundTexture = getTexture("levelsback");
        if (backgroundTexture == null) {
            Gdx.app.exit();
            return false;
        }
        int yPos = (backgroundTexture.getHeight() - cropHeight);
        // A texture shorter than the crop is read from its first row.
        if (yPos < 0) yPos = 0;


        TextureRegion cropFrame = new TextureRegion(backgroundTexture, 0, yPos, backgroundTexture.getWidth(), cropHeight);
        Actor background = new Image(cropFrame);
        background.setSize(GameState.viewWidth, 853f);
        stage.addActor(background);
        return true;
    }


    // =========================================================================
    //  Slot collection
    // =========================================================================

    /**
     * Returns the slots following the two blocks, up to maxGoldPacks of them,
     * whose maskStars is greater than totalStars and greater than 1.
     * Empty when everything is unlocked.
     */
    Array<Integer> collectUpgradeable() {
        Array<Integer> list = new Array<Integer>();

        if (runner.unlockedAll) return list;

        int startBlocks = runner.blockTwoSize + runner.blockOneSize;
        // Reads maskStars from the end of the two blocks up to maxGoldPacks entries further, so
        // maskStars must be at least that long.
        for (int slot = startBlocks; slot < startBlocks + runner.maxGoldPacks; slot++) {
            int unlocks = runner.maskStars[slot];
            if (unlocks > runner.totalStars && unlocks > 1) {
                list.add(slot);
            }
        }
        return list;
    }

    /**
     * Returns the slots of the two blocks, starting at 1, whose maskStars is
     * greater than totalStars and greater than 1.
     */
    Array<Integer> collectOwnedCandidates() {
        Array<Integer> list = new Array<Integer>();

        // Starts at 1, so slot 0 is never offered.
        for (int slot = 1; slot < runner.blockTwoSize + runner.blockOneSize; slot++) {
            int unlocks = runner.maskStars[slot];
            if (unlocks > runner.totalStars && unlocks > 1) {
                list.add(slot);
            }
        }

        return list;
    }

}
