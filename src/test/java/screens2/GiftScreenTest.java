/*
 * Drives the gift screen through the headless game and checks two flows: watching rewarded videos
 * for a rolled skin slot until its skin is given, and the refresh button clearing and rerolling
 * the slots and then counting down to the next free refresh. Each test starts with the roll
 * cleared and the gift time zeroed, so show() rolls fresh slots.
 */
package screens2;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import app.promo.SceneManager;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.raldavik.mkenin.runner.GameState;
import org.junit.Before;
import org.junit.Test;
import screens.VideoButton;

public class GiftScreenTest {
    private GameState game;
    private GiftScreen screen;

    @Before
    public void openScreen() {
        game = HeadlessGame.start();
        // The game from HeadlessGame.start() is shared by every test, so the saved roll and gift
        // time are cleared here before the screen reads them.
        game.saveSkins(null);
        game.lastGiftTime = 0;
        screen = new GiftScreen(new SceneManager(game));
        screen.show();
    }

    @Test
    public void watchingFillsTheSlotUntilItsSkinIsGiven() {
        int[] slots = game.loadSkins();
        assertNotNull("the roll is saved", slots);
        assertTrue(slots.length >= 1 && slots.length <= 5);
        int slot = slots[0];
        // A skin not yet given costs more stars than the player has; zero marks it as given, which
        // the final assertion checks.
        assertTrue(game.maskStars[slot] > game.totalStars);

        // Runs from the videos already counted for the slot up to the number it needs; with 1 of 3
        // watched it clicks twice, and each click must add exactly one because the bridge pays at
        // once.
        for (int watched = game.getRewardAmount(slot); watched < game.getLevelReward(slot); watched++) {
            assertTrue("no skin before the last video", game.maskStars[slot] > 1);
            // The button's first child holds the click listener; update(0) lets the screen apply
            // the reward before the count is read.
            HeadlessGame.click(watchButton().getChildren().first());
            screen.update(0);
            assertEquals(watched + 1, game.getRewardAmount(slot));
        }
        assertEquals("the skin is given", 0, game.maskStars[slot]);
        assertArrayEquals("the slots stay until a refresh", slots, game.loadSkins());
    }

    @Test
    public void refreshRollsNewSlotsAndStartsTheInterval() throws Exception {
        assertNull("the first refresh is free", screen.countdownLabel);
        HeadlessGame.click(screen.refreshButton.getChildren().first());
        assertNull("the roll is cleared", game.loadSkins());
        assertTrue(System.currentTimeMillis() - Gdx.app.getPreferences("settingsBall").getLong("lastTimeRefreshGift") < 60000);

        // The update rerolls the cleared slots and, now that the refresh is no longer free, adds
        // the countdown label.
        screen.update(0);
        assertNotNull("a new roll is saved", game.loadSkins());
        assertNotNull("the next free refresh counts down", screen.countdownLabel);

        // A long frame takes the count from its last second straight past zero.
        screen.countdownLabel.startTimer(1001);
        Thread.sleep(2050);
        screen.update(0);
        screen.update(0);
        assertNull("the countdown ends and the refresh is free again", screen.countdownLabel);
    }

    /** The watch button under the first slot. */
    private VideoButton watchButton() {
        // The refresh button is a VideoButton too, so it is skipped; the first other VideoButton
        // on its stage is taken, or null if there is none.
        for (Actor actor : screen.refreshButton.getStage().getActors()) {
            if (actor instanceof VideoButton && actor != screen.refreshButton) return (VideoButton) actor;
        }
        return null;
    }
}
