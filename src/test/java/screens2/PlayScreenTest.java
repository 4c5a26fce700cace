/*
 * Drives PlayScreen headless along three paths: rolling into the finish flag, dying on spikes, and
 * working the pause menu. Each test starts from a new game with both level-save files deleted, so
 * level 0 has no stars and no time. The tests feed input by setting InputState columns, calling
 * update with a fixed 1/60 s step and then saveSnapshot. release() clears the held columns and
 * deletes the files again, so no test sees another test's progress.
 */
package screens2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import java.io.DataInputStream;
import java.io.IOException;

import app.promo.InputState;
import app.promo.SceneManager;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.headless.HeadlessApplication;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.PolygonShape;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.raldavik.mkenin.runner.GameState;
import desktop.DesktopBridge;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import screens.LostGamePopup;

public class PlayScreenTest {
    private GameState game;
    private PlayScreen screen;

    @Before
    public void startLevel() {
        // Gdx.files and Gdx.app only work once the headless application runs, so this must come
        // before any file or preference call.
        HeadlessGame.start();
        // a player who has finished no level yet
        Gdx.files.local("ballLevels.stn").delete();
        Gdx.files.local("ballLevelsTime.stn").delete();
        game = HeadlessGame.newGame(new DesktopBridge());
        game.messagesShown = 0;
        screen = new PlayScreen(new SceneManager(game));
        // Shows the screen before any update call, as the game would.
        screen.show();
    }

    @After
    public void release() {
        // InputState is static, so a column left held here would still be pressed in the next
        // test.
        InputState.setColumn(0, false);
        InputState.setColumn(2, false);
        InputState.saveSnapshot();
        Gdx.files.local("ballLevels.stn").delete();
        Gdx.files.local("ballLevelsTime.stn").delete();
    }

    @Test
    public void finishingSavesTheStarsAndTheTime() throws IOException {
        // The ball starts just before the finish flag; RIGHT rolls it there, Z jumps when it lands.
        app.level.entity.FinishFlag finish = screen.level.entities.finishes.get(0);
        // The flag's coordinates are divided by 100 to match the body's units. For example, a flag
        // at (1200, 300) puts the ball at (10.5, 3.5), 1.5 before it and 0.5 above it.
        screen.player.body.setTransform(finish.getX() / 100 - 1.5f, finish.getY() / 100 + 0.5f, 0);
        InputState.setColumn(2, true);
        // The limit is 60 × 120 = 7200 frames, or 120 simulated seconds. The loop stops on the
        // first frame that sets leaveTo, so the asserts see that first exit.
        for (int i = 0; i < 60 * 120 && screen.leaveTo == 0; i++) {
            // Column 0 flips every frame, so each saved snapshot differs from the next one.
            InputState.setColumn(0, i % 2 == 0);
            screen.update(1 / 60f);
            InputState.saveSnapshot();
        }
        assertEquals(GameState.Outcome.WIN, game.status);
        assertEquals(125792, screen.leaveTo);
        assertTrue(game.getBallStars(0) >= 1);
        assertTrue(game.isLevelTimed(0));
        try (DataInputStream stars = new DataInputStream(Gdx.files.local("ballLevels.stn").read());
             DataInputStream times = new DataInputStream(Gdx.files.local("ballLevelsTime.stn").read())) {
            // Each file starts with an int that the test skips. Next comes level 0's stars as a
            // byte, or its time as a float, which must match the in-memory value exactly.
            stars.readInt();
            assertEquals(game.getBallStars(0), stars.readByte());
            times.readInt();
            assertEquals(screen.time, times.readFloat(), 0);
        }
    }

    @Test
    public void dyingSpendsALife() {
        // Starting from a known 3 makes the spent life show as 2.
        game.lives = 3;
        // Spikes where the ball is: its next step hurts it.
        Body ball = screen.player.body;
        BodyDef def = new BodyDef();
        // The box sits where the ball is, so the two overlap on the very next step.
        def.position.set(ball.getPosition());
        PolygonShape box = new PolygonShape();
        box.setAsBox(0.5f, 0.5f);
        FixtureDef fixture = new FixtureDef();
        fixture.shape = box;
        fixture.filter.categoryBits = 2;
        ball.getWorld().createBody(def).createFixture(fixture).setUserData("shipi");
        // The fixture keeps its own copy of the shape, so the shape can be disposed once the
        // fixture is made.
        box.dispose();
        for (int i = 0; i < 10 && !screen.paused; i++) screen.update(1 / 60f);

        // The rescue is offered; closing the popup gives the level up.
        Group popup = (Group) screen.stage.getActors().peek();
        assertTrue(popup instanceof LostGamePopup);
        // The child indexes here and in the pause tests follow the popup's build order. Reordering
        // its buttons breaks these tests.
        HeadlessGame.click(popup.getChild(2));
        assertEquals(2, game.lives);
        // The life count is also saved in preferences, not only in GameState.
        assertEquals(2, Gdx.app.getPreferences("settingsBall").getInteger("numLives"));
        assertEquals(GameState.Outcome.LOST, game.status);
        assertEquals(125792, screen.leaveTo);
    }

    @Test
    public void pauseResumesRestartsOrSkipsToTheNextLevelByAnAd() throws Exception {
        screen.onBack();
        HeadlessGame.click(((Group) screen.stage.getActors().peek()).getChild(8)); // resume
        assertFalse(screen.paused);
        screen.onBack();
        HeadlessGame.click(((Group) screen.stage.getActors().peek()).getChild(9)); // restart
        // A zero step applies the pending restart without moving the level on.
        screen.update(0);
        PlayScreen again = (PlayScreen) HeadlessGame.top(screen.sceneManager);
        // Restarting builds a new PlayScreen rather than resetting the old one.
        assertNotSame(screen, again);
        assertEquals("the same level", 0, again.levelId);

        again.onBack();
        HeadlessGame.click(((Group) again.stage.getActors().peek()).getChild(10)); // skip by ad
        ((HeadlessApplication) Gdx.app).executeRunnables(); // the ad is watched
        again.update(0);
        assertEquals("the next level", 1, ((PlayScreen) HeadlessGame.top(screen.sceneManager)).levelId);
        assertTrue("the skipped level counts as passed", game.isLevelTimed(0));
    }
}
