/*
 * Checks the lucky spin screen: the free spin turns the wheel and pays the prize of the sector it
 * stops on, and with an ad loaded the collect button of the prize window pays twice the gold or
 * gives the skin. Results are read back from GameState fields and from the settingsBall
 * preferences, and the wheel's private rotation is read by reflection to find the winning sector.
 * The game is the shared one, so the setup grants the free spin again before every test.
 */
package screens2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;

import app.promo.SceneManager;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.EventListener;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.raldavik.mkenin.runner.GameState;
import org.junit.Before;
import org.junit.Test;

public class LuckySpinScreenTest {
    /** The prize of each 45 degree sector of the wheel: 0 a skin, under 90 lives, else gold. */
    private static final int[] SECTORS = {0, 200, 100, 1, 3, 1000, 1, 300};

    private GameState game;
    private LuckySpinScreen screen;
    private Preferences prefs;

    @Before
    public void openScreen() {
        game = HeadlessGame.start();
        // Returning to a menu grants the free spin.
        game.ballsEnabled = true;
        screen = new LuckySpinScreen(new SceneManager(game));
        screen.show();
        prefs = Gdx.app.getPreferences("settingsBall");
    }

    @Test
    public void freeSpinTurnsTheWheelAndPaysItsSector() throws Exception {
        int gold = game.gold, lives = game.lives;
        Stage stage = screen.spinVideoIcon.getStage();
        // The free spin button is the actor added just before the video spin icon, so it is found
        // by index and clicked.
        HeadlessGame.click(stage.getActors().get(stage.getActors().indexOf(screen.spinVideoIcon, true) - 1));
        assertTrue(screen.spinning);
        assertFalse("the free spin is used up", game.ballsEnabled);

        int actors = stage.getActors().size;
        // The wheel has stopped once the prize window joins the stage; up to 300 steps of 0.1
        // seconds, 30 simulated seconds, are allowed.
        for (int i = 0; i < 300 && stage.getActors().size == actors; i++) screen.update(0.1f);
        assertEquals("the wheel stopped and the prize window opened", actors + 1, stage.getActors().size);

        Field wheel = LuckySpinScreen.class.getDeclaredField("wheel");
        wheel.setAccessible(true);
        // The sector is the rotation's size divided by 45 degrees: a rotation of -100 gives 100 /
        // 45 = 2 and so a prize of 100 gold.
        int prize = SECTORS[(int) (Math.abs(((Actor) wheel.get(screen)).getRotation()) / 45f)];
        // Prizes over 90 go to gold and 1 to 89 to lives; the skin sector 0 changes neither.
        assertEquals(prize > 90 ? gold + prize : gold, game.gold);
        assertEquals(prize > 0 && prize < 90 ? lives + prize : lives, game.lives);
        // Both totals must already be saved to preferences when the wheel stops.
        assertEquals(game.gold, prefs.getInteger("gold"));
        assertEquals(game.lives, prefs.getInteger("numLives"));
    }

    @Test
    public void collectThroughTheAdDoublesThePrizeOrGivesTheSkin() {
        int gold = game.gold;
        // Setting adLoaded directly puts the collect button on the ad path, which the bridge pays
        // at once.
        screen.adLoaded = true;
        screen.addReward(200);
        Actor button = collectButton(screen.spinVideoIcon.getStage().getRoot());
        // The listener is kept so the test can check that its window group was removed.
        SpinVideoListener collect = (SpinVideoListener) button.getListeners().first();
        HeadlessGame.click(button);
        // The expected total is the 200 prize plus 400 for collecting it through the ad.
        assertEquals(gold + 200 + 400, game.gold);
        assertEquals(game.gold, prefs.getInteger("gold"));
        assertNull("the window closes", collect.group.getParent());
        assertFalse(screen.spinning);

        screen.adLoaded = true;
        // noReward() opens a skin window; the skin its listener holds must not be given yet, so
        // its star price is still above 1.
        screen.noReward();
        button = collectButton(screen.spinVideoIcon.getStage().getRoot());
        collect = (SpinVideoListener) button.getListeners().first();
        assertTrue(game.maskStars[collect.skinId] > 1);
        HeadlessGame.click(button);
        assertEquals(0, game.maskStars[collect.skinId]);
        // A default of -1 tells a missing key from a saved 0.
        assertEquals(0, prefs.getInteger("starsForMask" + collect.skinId, -1));
    }

    /** The collect button of the open prize window. */
    private static Actor collectButton(Group group) {
        // Searches the actor tree depth first for the first actor with a SpinVideoListener,
        // returning null when there is none.
        for (Actor actor : group.getChildren()) {
            for (EventListener listener : actor.getListeners()) {
                if (listener instanceof SpinVideoListener) return actor;
            }
            if (actor instanceof Group) {
                Actor found = collectButton((Group) actor);
                if (found != null) return found;
            }
        }
        return null;
    }
}
