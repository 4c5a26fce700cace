/*
 * Loads the game's levels into ObjectLayer on the headless backend and drives their physics world
 * by hand. A shared GameState is built once with a proxy platform bridge; each test loads a level
 * by id, places or pushes the ball, and advances with steps, which updates level and player and
 * then flushes contacts into the removed list. The checks cover loading every level, the tagged
 * bodies, bees, checkpoints and finish reacting to the ball, and a simple scripted player reaching
 * every finish.
 */
package game.level;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import app.promo.ContactHandler;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.Contact;
import com.badlogic.gdx.physics.box2d.ContactImpulse;
import com.badlogic.gdx.physics.box2d.ContactListener;
import com.badlogic.gdx.physics.box2d.Fixture;
import com.badlogic.gdx.physics.box2d.Manifold;
import com.badlogic.gdx.physics.box2d.World;
import com.badlogic.gdx.physics.box2d.WorldManifold;
import com.badlogic.gdx.physics.box2d.joints.PrismaticJoint;
import com.badlogic.gdx.utils.Array;
import com.raldavik.mkenin.runner.GameState;
import com.raldavik.mkenin.runner.PlatformBridge;
import screens2.HeadlessGame;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Levels on the headless backend. It has no GL: the stand-in here answers zero, and reports every
 * shader compiled, so the shaders' GLSL is not checked by these tests.
 */
public class ObjectLayerTest {
    /**
     * Built once in startGame and shared; each load makes a new ObjectLayer from it, so worlds are
     * not shared between tests.
     */
    static GameState game;
    static final float STEP = 1 / 60f;

    /**
     * Written by progress and collector; JUnit makes a new instance per test, so each test starts
     * with them empty, though the last test resets finished per level itself.
     */
    final List<Integer> checkpoints = new ArrayList<>();
    final List<Body> removed = new ArrayList<>();
    boolean finished;

    final RunnerLevel.ProgressListener progress = new RunnerLevel.ProgressListener() {
        @Override
        public void onFinish() {
            finished = true;
        }

        @Override
        public void onCheckpoint(int index) {
            checkpoints.add(index);
        }
    };
    final RunnerLevel.RemovedBodyHandler collector = new RunnerLevel.RemovedBodyHandler() {
        @Override
        public void handleBody(Body body, int layerIndex) {
            removed.add(body);
        }
    };

    @BeforeClass
    public static void startGame() {
        HeadlessGame.startBackend();
        PlatformBridge bridge = (PlatformBridge) Proxy.newProxyInstance(PlatformBridge.class.getClassLoader(), new Class<?>[] {PlatformBridge.class},
                (proxy, method, args) -> method.getName().equals("getLanguage") ? "en" : zero(method.getReturnType()));
        game = HeadlessGame.newGame(bridge);
    }

    static Object zero(Class<?> type) {
        // Primitive return types get a boxed zero because a proxy that returns null for them
        // throws.
        return type == int.class ? (Object) 0 : type == float.class ? (Object) 0f : type == boolean.class ? (Object) false : null;
    }

    ObjectLayer load(int id) {
        ObjectLayer level = new ObjectLayer(game);
        level.restartLevel(id, game.getSpriteBatch(), null);
        return level;
    }

    /**
     * First body with any fixture whose user data equals tag, or null if none.
     */
    static Body bodyTagged(ObjectLayer level, String tag) {
        Array<Body> bodies = new Array<>();
        level.world.getBodies(bodies);
        for (Body body : bodies) {
            for (Fixture fixture : body.getFixtureList()) {
                if (tag.equals(fixture.getUserData())) return body;
            }
        }
        return null;
    }

    /** The last body whose user data is of the given type. */
    static Body bodyHolding(ObjectLayer level, Class<?> type) {
        Body found = null;
        Array<Body> bodies = new Array<>();
        level.world.getBodies(bodies);
        for (Body body : bodies) {
            if (type.isInstance(body.getUserData())) found = body;
        }
        return found;
    }

    void putBall(ObjectLayer level, float x, float y) {
        // Clearing the speed and waking the body makes the next step simulate the ball from rest
        // at the new place.
        Body ball = level.getPlayer().body;
        ball.setTransform(x, y, 0);
        ball.setLinearVelocity(0, 0);
        ball.setAwake(true);
    }

    void steps(ObjectLayer level, int count) {
        for (int i = 0; i < count; i++) {
            // Level, then player, then flushContacts, which passes taken bodies to collector, so a
            // contact's effects are visible once steps returns.
            level.update(STEP);
            level.getPlayer().update(STEP);
            level.flushContacts(collector);
        }
    }

    @Test
    public void everyLevelLoadsItsBodiesCheckpointsAndFinish() {
        for (int id = 0; id < game.ballLevelCount; id++) {
            ObjectLayer level = load(id);
            assertNotNull("level " + id, level.getPlayer());
            assertTrue("level " + id, level.world.getBodyCount() > 10);
            assertTrue("level " + id, level.entities.checkpoints.size >= 2);
            assertEquals("level " + id, 1, level.entities.finishes.size);
            assertTrue("level " + id, level.entities.finishes.get(0).getX() > level.entities.checkpoints.get(0).getX());
            assertTrue("level " + id, level.levelWidth > level.entities.finishes.get(0).getX());
            level.dispose();
        }
    }

    @Test
    public void steppingMovesTheBallAndReportsCoinSpikeAndWater() {
        ObjectLayer level = load(0);
        Body ball = level.getPlayer().body;
        float startY = ball.getPosition().y;
        // 3 m/s for 30 steps, half a second, must carry the ball past the first checkpoint while
        // gravity lowers it; checkpoint X is in pixels, 100 to a metre.
        ball.setLinearVelocity(3, 0);
        steps(level, 30);
        assertTrue(ball.getPosition().x > level.entities.checkpoints.get(0).getX() / 100);
        assertTrue(ball.getPosition().y < startY);

        Body coin = bodyTagged(level, "moneta");
        putBall(level, coin.getPosition().x, coin.getPosition().y);
        steps(level, 2);
        assertTrue(removed.contains(coin));
        // Besides being collected, the taken body is made inactive, so it collides no more.
        assertFalse(coin.isActive());

        Body spikes = bodyTagged(level, "shipi");
        assertFalse(level.getContacts().isHurt());
        putBall(level, spikes.getPosition().x, spikes.getPosition().y + 0.5f);
        steps(level, 2);
        assertTrue(level.getContacts().isHurt());

        Body water = bodyTagged(level, "water");
        assertSame(level.mainShader, level.getShader());
        putBall(level, water.getPosition().x, water.getPosition().y);
        steps(level, 2);
        // steps does not call updateWater, so it is called here before the shader is checked.
        level.updateWater(ball);
        assertSame(level.underwaterShader, level.getShader());
    }

    @Test
    public void theBallFiresATriggerAndReachesCheckpointAndFinish() {
        ObjectLayer level = load(0);
        PrismaticJoint lift = null;
        // The last PrismaticJoint found is taken as the lift; its motor stays off until the
        // trigger is touched.
        for (Integer id : level.jointsById.keySet()) {
            if (level.jointsById.get(id) instanceof PrismaticJoint) lift = (PrismaticJoint) level.jointsById.get(id);
        }
        assertFalse(lift.isMotorEnabled());
        Body trigger = bodyTagged(level, "trigger");
        putBall(level, trigger.getPosition().x, trigger.getPosition().y);
        steps(level, 2);
        assertTrue("the trigger starts the lift", lift.isMotorEnabled());

        app.level.entity.Checkpoint second = level.entities.checkpoints.get(1);
        // 20 pixels past checkpoint 1, in metres; called with 0, this reports checkpoint 1 but not
        // the finish, and called with 1 at the finish flag it reports the finish.
        putBall(level, (second.getX() + 20) / 100, second.getY() / 100);
        level.checkCheckpoints(level.getPlayer().body, 0, progress);
        assertEquals(List.of(1), checkpoints);
        assertFalse(finished);

        app.level.entity.FinishFlag finish = level.entities.finishes.get(0);
        putBall(level, finish.getX() / 100, finish.getY() / 100);
        level.checkCheckpoints(level.getPlayer().body, 1, progress);
        assertTrue(finished);
    }

    @Test
    public void aBeeStampedOnFiresItsKillTrigger() {
        // The last bee and the last path platform in world order are the ones used.
        ObjectLayer level = load(3);
        Body bee = bodyHolding(level, app.level.entity.Bee.class);
        app.level.entity.SimplePathPlatform platform = (app.level.entity.SimplePathPlatform) bodyHolding(level, app.level.entity.SimplePathPlatform.class).getUserData();
        assertTrue(platform.moving);
        // 0.7 m above the bee and falling at 3 m/s, the ball lands on it from above.
        putBall(level, bee.getPosition().x, bee.getPosition().y + 0.7f);
        level.getPlayer().body.setLinearVelocity(0, -3);
        steps(level, 3);
        assertTrue(removed.contains(bee));
        assertFalse(level.getContacts().isHurt());
        assertFalse(platform.moving);
    }

    @Test
    public void aBeeMetSideOnHurtsTheBallWhicheverFixtureComesFirst() {
        // Run with the fixtures in the world's order and then swapped, so the result cannot hinge
        // on which fixture is A.
        for (boolean swapped : new boolean[] {false, true}) {
            ObjectLayer level = load(3);
            if (swapped) swapFixtures(level);
            Body bee = bodyHolding(level, app.level.entity.Bee.class);
            // 0.7 m to the bee's left and rolling right at 3 m/s, the ball meets it side-on.
            putBall(level, bee.getPosition().x - 0.7f, bee.getPosition().y);
            level.getPlayer().body.setLinearVelocity(3, 0);
            steps(level, 3);
            assertTrue("swapped " + swapped, level.getContacts().isHurt());
            assertFalse("swapped " + swapped, removed.contains(bee));
            level.dispose();
        }
    }

    /** Hands the level's contact handler each contact with its two fixtures the other way round. */
    static void swapFixtures(ObjectLayer level) {
        ContactHandler handler = level.getContacts();
        // The replacement forwards to the level's own handler: begin and end get swapped contacts,
        // preSolve the real one, and postSolve is dropped.
        level.world.setContactListener(new ContactListener() {
            @Override
            public void beginContact(Contact contact) {
                handler.beginContact(swap(level.world, contact));
            }

            @Override
            public void endContact(Contact contact) {
                handler.endContact(swap(level.world, contact));
            }

            @Override
            public void preSolve(Contact contact, Manifold oldManifold) {
                handler.preSolve(contact, oldManifold);
            }

            @Override
            public void postSolve(Contact contact, ContactImpulse impulse) {
            }
        });
    }

    static Contact swap(World world, Contact contact) {
        Fixture first = contact.getFixtureA(), second = contact.getFixtureB();
        // In Box2D the manifold normal points from fixture A to B, so swapping the fixtures
        // reverses it; the copy keeps the value from changing under the wrapper later.
        Vector2 flipped = contact.getWorldManifold().getNormal().cpy().scl(-1);
        // Only the fixtures and the manifold are answered; any other call reaches the base Contact
        // built with address 0.
        return new Contact(world, 0) {
            @Override
            public Fixture getFixtureA() {
                return second;
            }

            @Override
            public Fixture getFixtureB() {
                return first;
            }

            @Override
            public WorldManifold getWorldManifold() {
                return new WorldManifold() {
                    {
                        normal.set(flipped);
                    }
                };
            }
        };
    }

    /**
     * A plain player on every level, moving the ball as PlayScreen does: it pushes right, jumps
     * whenever its foot stands on something, and backs off a little when it makes no headway.
     * Hurts are not counted: only whether the way to the finish is open.
     */
    @Test
    public void everyLevelCanBeRolledAndJumpedToTheFinish() {
        for (int id = 0; id < game.ballLevelCount; id++) {
            ObjectLayer level = load(id);
            Body ball = level.getPlayer().body;
            finished = false;
            // Furthest x so far, steps without gain, and steps of backing off left.
            float bestX = 0;
            int stalled = 0, back = 0;
            // At most 60 * 90 steps, ninety seconds of game time, per level.
            for (int i = 0; i < 60 * 90 && !finished; i++) {
                float dir = back > 0 ? -1 : 1;
                // A force of 9 along dir only while speed that way is below 5 m/s, which caps the
                // push.
                if (dir * ball.getLinearVelocity().x < 5) ball.applyForceToCenter(dir * 9, 0, true);
                // No jump while backing off; otherwise a jump sets the upward speed to 6.5 when
                // the foot is on ground and the ball is not rising faster than 0.1 m/s, so each
                // landing gives one jump.
                if (back > 0) back--;
                else if (level.getContacts().isOnGround() && ball.getLinearVelocity().y <= 0.1f)
                    ball.setLinearVelocity(ball.getLinearVelocity().x, 6.5f);
                steps(level, 1);
                level.checkCheckpoints(ball, 0, progress);
                // Only gains of over 0.1 m count; 60 steps without one, a second, start 30 steps
                // of backing off, and the count starts over.
                if (ball.getPosition().x > bestX + 0.1f) {
                    bestX = ball.getPosition().x;
                    stalled = 0;
                } else if (++stalled > 60) {
                    back = 30;
                    stalled = 0;
                }
            }
            assertTrue("level " + id + " stopped at x " + ball.getPosition().x, finished);
            level.dispose();
        }
    }
}
