/*
 * Checks level selection on a player with no finished level: each level unlocks when the one
 * before is finished, a later page needs a star total unless everything is unlocked, a watched
 * video unlocks the first locked level or refills lives, a premium ball takes its icon region from
 * the premium sheet, and lives come back over time. Each test deletes the saved level files and
 * builds a new game on the desktop bridge, then drives the screen with update() and pointer input
 * set through InputState. restore() deletes the files again and resets the static build code,
 * since both outlive a single test.
 */
package screens2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import app.promo.InputState;
import app.promo.SceneManager;
import com.badlogic.gdx.Gdx;
import com.raldavik.mkenin.runner.GameState;
import desktop.DesktopBridge;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class LevelSelectScreenTest {
    private GameState game;
    private LevelSelectScreen screen;

    @Before
    public void openScreen() {
        // The shared backend must exist before files are deleted or a game is built; the game it
        // returns is not used here.
        HeadlessGame.start();
        // a player who has finished no level yet
        Gdx.files.local("ballLevels.stn").delete();
        Gdx.files.local("ballLevelsTime.stn").delete();
        // A new game, not the shared one, so it reads the files just deleted and starts with no
        // level finished.
        game = HeadlessGame.newGame(new DesktopBridge());
        game.unlockedAll = false;
        game.lives = 5;
        // buildCode is static, so it is set to a known value before the screen reads it and set
        // back in restore().
        GameState.buildCode = 46;
        screen = new LevelSelectScreen(new SceneManager(game));
        screen.show();
        screen.currentPage = 0;
        screen.update(1f);
        // Two updates of one second each let the cells reach their size, so the marker centers
        // that tapCell uses are final.
        screen.update(1f); // the cells grow to their size
    }

    @After
    public void restore() {
        GameState.buildCode = 46;
        Gdx.files.local("ballLevels.stn").delete();
        Gdx.files.local("ballLevelsTime.stn").delete();
    }

    /**
     * The screen updates once while pointer 0 is held at the point; the two snapshots then record
     * the press and the release, so the next tap starts from a released pointer.
     */
    private void tap(float x, float y) {
        InputState.setPosition(0, x, y);
        InputState.setHeld(0, 4, true);
        screen.update(0);
        InputState.saveSnapshot();
        InputState.setHeld(0, 4, false);
        InputState.saveSnapshot();
    }

    private void tapCell(int level) {
        tap(screen.levelCells[level].levelMarker.getCenterX(), screen.levelCells[level].levelMarker.getCenterY());
    }

    private void tapWatch() {
        // The desktop bridge only stores the ad callback, so the test plays the platform: a video
        // is ready before the tap, and the reward comes after it.
        game.pendingAdCallback.onReady(); // the platform has a video
        tap(screen.watchButton.getX() + 1, screen.watchButton.getY() + 1);
        game.pendingAdCallback.onRewarded("video", 1); // and it was watched
    }

    @Test
    public void aLevelOpensOnceTheOneBeforeIsFinished() {
        assertFalse(screen.levelCells[0].locked);
        assertTrue(screen.levelCells[1].locked);
        // Finishing level 0 unlocks level 1; onResume rereads the results so the cells' locked
        // flags are rebuilt.
        game.saveLevelResult(0, 50, (byte) 1, 12f);
        screen.onResume();
        assertFalse(screen.levelCells[1].locked);
        assertTrue(screen.levelCells[2].locked);
    }

    @Test
    public void aPageOpensWithEnoughStars() {
        // With level 17 finished, level 18 is held back only by its page's stars: 45 fails, 46
        // passes, and unlockedAll passes even with 0.
        game.saveLevelResult(17, 0, (byte) 0, 10f);
        game.totalStars = 45;
        screen.onResume();
        assertTrue("page 2 needs 46 stars", screen.levelCells[18].locked);
        game.totalStars = 46;
        screen.onResume();
        assertFalse(screen.levelCells[18].locked);
        game.totalStars = 0;
        game.unlockedAll = true;
        screen.onResume();
        assertFalse(screen.levelCells[18].locked);
    }

    @Test
    public void aWatchedAdOpensTheFirstLockedLevel() {
        tapCell(1);
        assertTrue(screen.watchOpen);
        tapWatch();
        // The watched video unlocks level 1 and marks level 0 as timed.
        assertTrue(game.isLevelTimed(0));
        assertFalse(screen.levelCells[1].locked);
    }

    @Test
    public void withoutLivesAWatchedAdRefillsThem() {
        game.lives = 0;
        tapCell(0);
        assertTrue(screen.watchOpen);
        // With no lives the popup refills them, so no level is pending and -1 is kept.
        assertEquals(-1, screen.pendingLevel);
        tapWatch();
        assertEquals(5, game.lives);
    }

    @Test
    public void aPremiumBallShowsItsOwnIconFromThePremiumSheet() {
        game.overrideBallSkin = -1;
        // A skin index past both ordinary blocks is premium; index 3 in the premium block gives x
        // = 3 * 128 = 384 on row 0 of the premium sheet.
        game.defaultBallSkin = game.blockOneSize + game.blockTwoSize + 3;
        screen.buildBallsIcon();
        assertSame(GameState.assets.getTexture("ballspresentPremium"), screen.ballsIcon.getTexture());
        assertEquals(3 * 128, screen.ballsIcon.getRegionX());
        assertEquals(0, screen.ballsIcon.getRegionY());
    }

    @Test
    public void livesComeBackOverTime() {
        game.lives = 2;
        game.lifeRegenTime = 60000;
        // With a 60 second interval started 150 seconds ago, two whole lives are due, 2 + 2 = 4,
        // and 30 seconds into the third leave about 00:30, so 00:20 to 00:30 is accepted.
        game.lifeRefillStart = System.currentTimeMillis() - 150000;
        screen.update(0.1f);
        assertEquals("one life a minute", 4, game.lives);
        assertTrue(game.getTimerText(), game.getTimerText().matches("00:(2[0-9]|30)"));
        // 210 seconds now make three more lives due, but lives stop at 5 and the refill clock is
        // cleared to 0.
        game.lifeRefillStart -= 60000;
        screen.update(0.1f);
        assertEquals(5, game.lives);
        assertEquals("the clock stops when full", 0, game.lifeRefillStart);
    }
}
