package screens2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import java.lang.reflect.Field;
import java.util.Stack;

import app.promo.InputState;
import app.promo.SceneManager;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.raldavik.mkenin.runner.GameState;
import org.junit.Before;
import org.junit.Test;
import screens.StatsPanel;
import screens.TextLabel2;

public class MenuScreensTest {
    private GameState game;

    @Before
    public void start() {
        game = HeadlessGame.start();
        game.status = GameState.Outcome.NONE;
    }

    private static Object field(Object owner, Class<?> type, String name) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        return field.get(owner);
    }

    private static Object top(SceneManager scenes) throws Exception {
        return ((Stack<?>) field(scenes, SceneManager.class, "scenes")).peek();
    }

    @Test
    public void aCenteredLabelIsCenteredByItsHeightWhateverItsLength() {
        TextLabel2 shortLabel = new TextLabel2(GameState.arialBlackFont, "OK");
        TextLabel2 longLabel = new TextLabel2(GameState.arialBlackFont, "A much longer line of text");
        shortLabel.setAlignedPosition(100, 400, 1);
        longLabel.setAlignedPosition(100, 400, 1);
        assertEquals(shortLabel.getY(), longLabel.getY(), 0.01f);
    }

    @Test
    public void theHubCalendarGivesTodaysReward() throws Exception {
        game.daysPlayed = 3;
        game.lastDayClaimed = 2;
        LevelScreen hub = new LevelScreen(new SceneManager(game));
        hub.show();
        int gold = game.gold;
        HeadlessGame.click((Actor) field(hub, LevelScreen.class, "calendarButton"));
        Stage stage = (Stage) field(hub, LevelScreen.class, "stage");
        StatsPanel calendar = null;
        for (Actor actor : stage.getActors()) if (actor instanceof StatsPanel) calendar = (StatsPanel) actor;
        Actor take = null;
        for (Actor actor : calendar.getChildren()) if (actor.getListeners().size > 0) take = actor;
        HeadlessGame.click(take);
        assertEquals(gold + 400, game.gold);
        assertEquals(3, game.lastDayClaimed);
        assertNull("the calendar closes", calendar.getStage());
    }

    @Test
    public void aLevelWonWithoutCoinsStillLeadsOn() throws Exception {
        game.status = GameState.Outcome.WIN;
        game.selectedSkin = 0;
        LevelScreen hub = new LevelScreen(new SceneManager(game));
        hub.show();
        assertNotNull(field(hub, LevelScreen.class, "playLabel"));
    }

    @Test
    public void playOpensTheLevelSelectAndItsBackButtonReturns() throws Exception {
        game.livesEnabled = false;
        game.firstRun = false;
        game.firstShowSkins = false;
        SceneManager scenes = new SceneManager(game);
        scenes.switchScene(22352);
        GameScreen menu = (GameScreen) top(scenes);
        scenes.update(0.1f);
        Field start = GameScreen.class.getDeclaredField("startRequested");
        start.setAccessible(true);
        start.set(menu, true);
        scenes.update(0.1f);
        LevelSelectScreen select = (LevelSelectScreen) top(scenes);

        scenes.update(0.1f);
        InputState.setPosition(0, select.levelsButtonsLeft.getX() + 1, select.levelsButtonsLeft.getY() + 1);
        InputState.setHeld(0, 4, true);
        scenes.update(0.1f);
        InputState.saveSnapshot();
        InputState.setHeld(0, 4, false);
        InputState.saveSnapshot();
        assertEquals(menu, top(scenes));
        game.livesEnabled = true;
    }
}
