/*
 * Builds one level of a ball physics game on a Box2D world from a tiled map, then steps it, fires
 * its switches and draws it each frame. restartLevel tears down any previous world and calls
 * buildLevel, which loads the map layers into a Session, spawns the ball, and then reads connect
 * points, triggers, polygons, joints and links from typed map objects in that order. Each reader
 * fills an id-keyed table (anchors, joints, triggers, timers, kill triggers, buttons, angle
 * switches), and later readers and the per-frame logic look things up there, so the order matters.
 * Every switch path ends in activateTarget, which toggles whatever is stored under a target id.
 * update steps the world and then polls triggers, timers, levers and buttons, and render draws the
 * map layers, entities and ball.
 */
package game.level;

import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.CircleShape;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.Joint;
import com.badlogic.gdx.physics.box2d.PolygonShape;
import com.badlogic.gdx.physics.box2d.Shape;
import com.badlogic.gdx.physics.box2d.World;
import com.badlogic.gdx.physics.box2d.joints.DistanceJointDef;
import com.badlogic.gdx.physics.box2d.joints.GearJointDef;
import com.badlogic.gdx.physics.box2d.joints.PrismaticJoint;
import com.badlogic.gdx.physics.box2d.joints.PrismaticJointDef;
import com.badlogic.gdx.physics.box2d.joints.RevoluteJoint;
import com.badlogic.gdx.physics.box2d.joints.RevoluteJointDef;
import com.badlogic.gdx.physics.box2d.joints.WeldJointDef;

import java.util.HashMap;
import java.util.Map;

import app.level.entity.AngleTrigger;
import app.level.entity.BallHazard;
import app.level.entity.BodyPosition;
import app.level.entity.Checkpoint;
import app.level.entity.FinishFlag;
import app.level.entity.FixedTile;
import entity.GameObject;
import app.level.entity.LevelData;
import app.level.entity.LevelDataHolder;
import app.level.entity.PathPlatform;
import app.level.entity.PathPoints;
import app.level.entity.Repeater;
import app.level.entity.RotatingButton;
import app.level.entity.Rope;
import app.level.entity.SimplePathPlatform;
import app.level.entity.SpriteObstacle;
import app.level.entity.Tile;
import app.level.entity.Water;

import app.promo.ContactHandler;

import com.raldavik.mkenin.runner.GameState;

import com.badlogic.gdx.graphics.glutils.ShaderProgram;

import com.badlogic.gdx.math.Vector2;

import x5.g_2;
import x5.h_2;
import x5.k_2;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

/**
 * Map values are read in pixels and divided by 100 for the physics world. For example, a map x of
 * 640 becomes world x 6.4, and a ballSize of 45 gives a radius of 0.45.
 */
public class RunnerLevel {
    /**
     * The base methods do nothing, so a listener overrides the callbacks it wants to hear.
     */
    public static class ProgressListener {
        /**
         * checkCheckpoints calls this at most once per call, when the body nears a finish flag
         * that is not yet raised.
         */
        public void onFinish() {
        }

        /**
         * The index is the checkpoint's position in entities.checkpoints. checkCheckpoints scans
         * that list from last to first and reports only the first match it finds.
         */
        public void onCheckpoint(int index) {
        }
    }

    /**
     * The base method does nothing, so a handler overrides it to hear of each removed body.
     */
    public static class RemovedBodyHandler {
        /**
         * flushContacts passes the layer index from indexOfEntity. By then the entity has already
         * been taken out of that layer, and the index is -1 if no layer held it.
         */
        public void handleBody(Body body, int layerIndex) {
        }
    }

    /**
     * updateWater rewrites this flag on every call. getShader reads it, and only a change from
     * false to true sets the water sound.
     */
    boolean inWater = false;
    /**
     * A static slab along the bottom, made by createGround before the map loads. Lifts use it as
     * their joint partner, and wheels fall back to it when their connectto id matches nothing.
     */
    Body groundBody;
    /**
     * createAnchor fills this map. Keys are either map object ids from the connectpoints layer or
     * generated ids, which are the previous liftAnchorId plus 1000.
     */
    Map<Integer, BodyPosition> anchorsById = new HashMap<>();
    /**
     * Joints are keyed by the map id of the object they move. activateTarget and loadGear look
     * joints up by the same ids that entities.bodies uses, and a put under an existing id replaces
     * the earlier joint.
     */
    Map<Integer, Joint> jointsById = new HashMap<>();
    /**
     * LevelData from loadTriggers, keyed by the object id. Timers, kill triggers and releaseButton
     * reach triggers through this map.
     */
    Map<Integer, LevelData> triggersById = new HashMap<>();
    Map<Integer, Repeater> timersById = new HashMap<>();
    /**
     * The key is a killtrigger object's connectto id, and the value wraps a loaded trigger.
     * flushContacts fires the trigger when a finished entity's getKillTrigger returns that key.
     */
    Map<Integer, LevelDataHolder> killTriggersById = new HashMap<>();
    /**
     * AngleTriggers built by loadRubilnik for levers that have a connectto target. updateWheels
     * polls them every frame.
     */
    private final Array<AngleTrigger> wheelLinks = new Array<>();
    private final Map<Integer, RotatingButton> buttonsById = new HashMap<>();
    /**
     * Grows to the largest tile-row bottom plus 320 pixels, across every tile layer.
     */
    float cameraLimit = 0;
    /**
     * restartLevel sets this to 10280 before any tile is read. After that, each filled tile row
     * can lower it to that row's y plus 1.
     */
    public float bottomBound = 1280;
    /**
     * The id of the most recent createAnchor call. Generated anchors take this value plus 1000, so
     * starting from -1 the first gets 999 and the next 1999; after connect point 5 the next one
     * gets 1005.
     */
    int liftAnchorId = -1;
    /**
     * The ball size in pixels. The ball radius is ballSize/100, while anchors and dummy bodies use
     * half of that as their radius.
     */
    public float ballSize = 45;
    /**
     * update advances this by 1.5 times rotationSpeed degrees per second and resets it to 0 once
     * it reaches 360.
     */
    float rotationAngle = 0;
    float rotationSpeed = 1;
    /**
     * Stays -1 until the first load. restartLevel compares it with the new id to decide whether to
     * clear GameState.levelCache.
     */
    int levelIndex = -1;
    /**
     * fullRestart, ignoreAfterNewPoint and enemyMinus are reset on every load and then overridden
     * by map properties of the same lowercase names.
     */
    public boolean fullRestart = false;
    public boolean ignoreAfterNewPoint = false;
    int enemyMinus = 0;
    /**
     * The index of the layer named "ball", where render draws the ball in order. loadMap sets it
     * when a layer has that name.
     */
    public int ballLayer = -1;
    /**
     * The index of the layer named "buttonback". While it is -1, button bases are drawn before any
     * map layer.
     */
    int buttonBackLayer = -1;

    BallHazard playerBall;
    protected World world;
    /**
     * Holds the layers, bodies, pictures, ropes, paths, checkpoints and finishes of the level.
     * allocateLayers replaces it on every load through initEntities.
     */
    public Session entities;
    /**
     * Loaded by loadMap and disposed by restartLevel and dispose.
     */
    private h_2 tiledMap;
    /**
     * Replaced on each load, and the previous instance is disposed first.
     */
    private g_2 mapRenderer;

    /**
     * Pixel width of one tile, read from the map property "tilewidth".
     */
    private float tileSize;
    /**
     * Set first from the map width times tileSize, then overwritten by entities.levelWidth once
     * the layers have loaded.
     */
    public float levelWidth;

    /**
     * A new handler is created on each load and installed as the world's contact listener. It
     * supplies trigger contacts, water bodies, the removal queue, the camera and ball positions,
     * and the win and stop states.
     */
    ContactHandler contacts;
    GameState game;

    ShaderProgram mainShader;
    ShaderProgram underwaterShader;

    /**
     * Only compiles the shaders here. A world exists only after restartLevel, so update and render
     * must not run before that call.
     */
    public RunnerLevel(GameState gameState) {
        game = gameState;

        // All three strings are passed as shader sources. The vertex source is shared by both
        // programs, and only the fragment stage differs.
        String vShader = e1.h_2.e.a("shaders/vertex.glsl").n();
        String fShader = e1.h_2.e.a("shaders/fragment.glsl").n();
        String uShader = e1.h_2.e.a("shaders/underwater.glsl").n();
        // Turning pedantic off in libGDX means setting a uniform or attribute that a shader lacks
        // does not throw.
        ShaderProgram.pedantic = false;
        mainShader = new ShaderProgram(vShader, fShader);
        // If a shader fails to compile, its log goes to stderr and the process exits with status
        // 0.
        if (!mainShader.isCompiled()) {
            System.err.println(mainShader.getLog());
            System.exit(0);
        }
        underwaterShader = new ShaderProgram(vShader, uShader);
        if (!underwaterShader.isCompiled()) {
            System.err.println(underwaterShader.getLog());
            System.exit(0);
        }
    }

    /**
     * Places the body at the centre plus the two offsets, then rotates it by -rotationDegrees so
     * that the local point (-bodyYOffset, -renderYOffset) keeps its world position. Example:
     * centre (10, 5), offsets 0.45 and 0.45, 90 degrees. The body is first placed at (10.45, 5.45)
     * with the anchor at (10, 5). After rotation the anchor sits at (10, 5.9), so the body shifts
     * by (0, -0.9) to (10.45, 4.55). At 0 degrees the body simply stays at the offset position.
     */
    static void placeRotatedBody(Body body, float bodyCenterX, float bodyCenterY,
            float bodyYOffset, float renderYOffset, float rotationDegrees) {
        
        // 1. Move the body to the offset position
        body.setTransform(bodyCenterX + bodyYOffset, bodyCenterY + renderYOffset, 0);
        
        // 2. Remember where the anchor point currently is in world space
        Vector2 localVisualBottom = new Vector2(-bodyYOffset, -renderYOffset);
        // The world point is copied because libGDX's Body returns one shared vector from
        // getWorldPoint, and step 4 calls it again.
        Vector2 anchorBeforeRotation = new Vector2(body.getWorldPoint(localVisualBottom));
        
        // 3. Rotate around the body origin
        float radians = (float) Math.toRadians(-rotationDegrees);
        body.setTransform(body.getPosition(), radians);
        
        // 4. Find where the anchor point is now
        Vector2 anchorAfterRotation = new Vector2(body.getWorldPoint(localVisualBottom));
        
        // 5. Move the body so the anchor point stays where it started
        body.setTransform(body.getPosition().add(anchorBeforeRotation).sub(anchorAfterRotation), radians);
    }

    /**
     * The slab is 1 world unit tall, spanning y 0 to 1, and is GameState.viewWidth wide, centred
     * at half that width.
     */
    private void createGround() {
        float worldWidth = GameState.viewWidth;
        BodyDef floorDef = new BodyDef();
        floorDef.type = BodyDef.BodyType.StaticBody;
        floorDef.position.set(worldWidth * 0.5f, 0.5f);
        groundBody = world.createBody(floorDef);
        PolygonShape slab = new PolygonShape();
        slab.setAsBox(worldWidth * 0.5f, 0.5f);
        // Box2D copies the shape into the fixture, so the shape can be disposed right after the
        // fixture is created.
        groundBody.createFixture(slab, 0);
        slab.dispose();
    }

    /**
     * Builds two bodies: the ball, with a circle of radius ballSize/100, and a separate "foot"
     * sensor circle of half that radius. Neither is jointed to the other here; both go to the
     * BallHazard. Example: checkpoint (640, 320) with ballSize 45 puts the ball at (6.4, 2.75).
     */
    private BallHazard createPlayer(int spawnIndex) {
        BodyDef ballDef = new BodyDef();
        FixtureDef ballFix = new FixtureDef();

        ballDef.type = BodyDef.BodyType.DynamicBody;
        ballDef.angularDamping = 3;
        ballFix.friction = 2;
        ballFix.density = 0.5555556f;
        ballFix.restitution = 0.05f;
        // With any checkpoints loaded, spawnIndex must be a valid index. buildLevel passes 0.
        // Without checkpoints the ball falls back to (1, 5 - radius).
        if(entities.checkpoints.size>0){
            ballDef.position.set(entities.checkpoints.get(spawnIndex).getX() / 100.0f, entities.checkpoints.get(spawnIndex).getY() / 100.0f - ballSize * 1.0f / 100.0f);
        }else {
            ballDef.position.set(1.0f, 5 - ballSize * 1.0f / 100.0f);
        }
        Body rootBody = world.createBody(ballDef);
        Shape hitBox = new CircleShape();
        hitBox.setRadius(ballSize * 1.0f / 100.0f);
        ballFix.shape = hitBox;
        ballFix.filter.categoryBits = Session.BALL;
        ballFix.filter.maskBits = 1970;
        rootBody.createFixture(ballFix).setUserData("player");
        rootBody.setFixedRotation(false);
        hitBox.dispose();

        BodyDef sensorDef = new BodyDef();
        sensorDef.type = BodyDef.BodyType.DynamicBody;
        // Without checkpoints, the sensor starts at (1, 5), one radius above the ball's fallback
        // spot, while with checkpoints both start at the same point.
        if(entities.checkpoints.size>0){
            sensorDef.position.set(entities.checkpoints.get(spawnIndex).getX() / 100.0f, entities.checkpoints.get(spawnIndex).getY() / 100.0f - ballSize / 100.0f);
        }else {
            sensorDef.position.set(1.0f, 5);
        }
        Body sensorBody = world.createBody(sensorDef);
        FixtureDef sensorFix = new FixtureDef();
        Shape sensorShape = new CircleShape();
        sensorShape.setRadius(ballSize * 0.5f * 1.0f / 100.0f);
        sensorFix.shape = sensorShape;
        sensorFix.filter.categoryBits = Session.FOOT;
        sensorFix.filter.maskBits = 1318;
        sensorFix.isSensor = true;
        sensorBody.createFixture(sensorFix).setUserData("foot");
        sensorShape.dispose();

        // A skin in overrideBallSkin is used whenever it is 0 or greater. Otherwise the default
        // skin applies.
        int ballTexture = game.defaultBallSkin;
        if(game.overrideBallSkin>=0) ballTexture = game.overrideBallSkin;
        BallHazard ball = new BallHazard(rootBody, sensorBody, game, ballSize * 1.0f, ballSize * 1.0f, ballTexture);
        // The body's user data is the BallHazard, so code that reads user data from the body gets
        // the ball object back.
        rootBody.setUserData(ball);
        return ball;
    }

    /**
     * Gives each filled cell one static box, or two when removeBottom is set, tagged tagName. The
     * centre is ((col+0.5), (row+0.5)) times tileSize/100, lowered by mapVerticalOffset/3.3, and
     * the half height shrinks by mapVerticalOffset/2.6. Example: tileSize 64, cell (2, 3), offset
     * 0 gives centre (1.6, 2.24) and half sizes 0.32 by 0.32. An offset of 0.128 lowers the centre
     * by about 0.039 and cuts the half height to about 0.271.
     */
    void createTileBodies(x5.j_2 mapData, short collisionCategory, String tagName, float mapVerticalOffset, boolean removeBottom) {
        BodyDef tileDef = new BodyDef();
        FixtureDef shapeConfig = new FixtureDef();
        float offsetStep = 1.0f;
        // The float counters step by 1 and are cast to int for the cell lookup. t() bounds the row
        // counter and w() bounds the column counter.
        for (float rowIndex = 0.0f; rowIndex < mapData.t(); rowIndex += offsetStep) {
            for (float colIndex = 0.0f; colIndex < mapData.w(); colIndex += offsetStep) {
                x5.j_2.a_2 cellInfo = mapData.s((int)colIndex, (int)rowIndex);
                // A cell counts only if both the cell and its d() value are non-null, so empty
                // cells get no body and do not move the bounds.
                if (cellInfo != null && cellInfo.d() != null) {
                    tileDef.type = BodyDef.BodyType.StaticBody;
                    float physicalY = rowIndex * tileSize;
                    // cameraLimit keeps the largest row bottom plus 320. Row 10 at tileSize 64
                    // gives 640 + 64 + 320 = 1024. bottomBound becomes the smallest row y plus 1.
                    if (physicalY + tileSize + 320 > cameraLimit) {
                        cameraLimit = physicalY + tileSize + 320;
                    }
                    if (physicalY < bottomBound) {
                        bottomBound = physicalY + 1;
                    }
                    tileDef.position.set((colIndex + 0.5f) * tileSize / 100.0f, (rowIndex + 0.5f) * tileSize / 100.0f - mapVerticalOffset / 3.3f);
                    float width = tileSize;
                    // With removeBottom set, the first box is 90% as wide. A second body at the
                    // same spot is full width but 90% as tall, with lower friction. Every call in
                    // this class passes false.
                    if (removeBottom) width = tileSize * 0.9f;
                    PolygonShape shapeBody = new PolygonShape();
                    shapeBody.setAsBox(width / 2.0f / 100.0f, tileSize / 2.0f / 100.0f - mapVerticalOffset / 2.6f);
                    shapeConfig.shape = shapeBody;
                    shapeConfig.friction = 0.5f;
                    shapeConfig.filter.categoryBits = collisionCategory;
                    // A mask of -1 has every bit set, so tiles collide with every category.
                    shapeConfig.filter.maskBits = -1;
                    shapeConfig.isSensor = false;
                    shapeConfig.restitution = 0.1f;
                    Body tileBody = world.createBody(tileDef);
                    tileBody.createFixture(shapeConfig).setUserData(tagName);
                    if (removeBottom) {
                        PolygonShape shapeFloor = new PolygonShape();
                        shapeFloor.setAsBox(tileSize / 2.0f / 100.0f, tileSize * 0.9f / 2.0f / 100.0f - mapVerticalOffset / 2.6f);
                        shapeConfig.shape = shapeFloor;
                        shapeConfig.friction = 0.1f;
                        shapeConfig.filter.categoryBits = collisionCategory;
                        shapeConfig.filter.maskBits = -1;
                        shapeConfig.isSensor = false;
                        shapeConfig.restitution = 0.1f;
                        tileBody = world.createBody(tileDef);
                        tileBody.createFixture(shapeConfig).setUserData(tagName);
                        shapeFloor.dispose();
                    }
                    // shapeConfig is reused across cells, so each field it uses is set again per
                    // cell before the body is made.
                    shapeBody.dispose();
                }
            }
        }
    }

    /**
     * Defaults are: no target (-1), no start delay, and a 1 second interval. The optional on,
     * ticks, reverse and speedMul properties override the Repeater's own field values only when
     * present. The required "id" is the key.
     */
    void readTimer(p1.b_2 timerData) {
        // Each property is read only when the first call reports it present; otherwise the default
        // written here applies.
        int targetId = (timerData.a().a("connectto")) ? (int)timerData.a().b("connectto") : -1;
        float startDelay = (timerData.a().a("startdelay")) ? (float)timerData.a().b("startdelay") : 0.0f;
        float interval = (timerData.a().a("time")) ? (float)timerData.a().b("time") : 1.0f;
        Repeater pulseTimer = new Repeater(targetId, interval, startDelay);
        if (timerData.a().a("on")) pulseTimer.running = (boolean)timerData.a().b("on");
        if (timerData.a().a("ticks")) pulseTimer.remaining = (int)timerData.a().b("ticks");
        if (timerData.a().a("reverse")) pulseTimer.reverse = (boolean)timerData.a().b("reverse");
        if (timerData.a().a("speedMul")) pulseTimer.speedMul = (float)timerData.a().b("speedMul");
        int timerId = (int)timerData.a().b("id");
        timersById.put(timerId, pulseTimer);
    }

    /**
     * Each object becomes a circular sensor. x and y give the top-left corner and width gives the
     * diameter, so x 200, y 100, width 80 yields centre (2.4, 1.4) and radius 0.4. By default a
     * trigger has no target, is repeatable, is not reversed and reacts to any body (contact body -1).
     */
    void loadTriggers() {
        x5.e_2 triggerGroup = tiledMap.b().e("triggers");
        // A map without a layer named "triggers" gets no triggers.
        if (triggerGroup == null) return;

        BodyDef trigDef = new BodyDef();
        FixtureDef trigFix = new FixtureDef();
        for (p1.b_2 obj : triggerGroup.c()) {
            trigDef.type = BodyDef.BodyType.StaticBody;
            float hX = (float)obj.a().b("x") / 100.0f;
            float hY = (float)obj.a().b("y") / 100.0f;
            float radius = (float)obj.a().b("width");
            int linkedId = -1;
            if (obj.a().a("connectto")) linkedId = (int)obj.a().b("connectto");
            // The body sits at the circle centre: the top-left corner plus half the width on both
            // axes.
            trigDef.position.set(hX + radius / 2 / 100.0f, hY + radius / 2 / 100.0f);
            Body handle = world.createBody(trigDef);
            Shape area = new CircleShape();
            area.setRadius(radius / 2 / 100.0f);
            trigFix.filter.categoryBits = Session.SENSOR;
            trigFix.shape = area;
            trigFix.isSensor = true;
            handle.createFixture(trigFix).setUserData("trigger");
            handle.setFixedRotation(true);
            // The trigger starts asleep with fixed rotation, since a static sensor only needs to
            // report overlaps.
            handle.setAwake(false);
            boolean oneShot = false;
            if (obj.a().a("oneclick")) oneShot = (boolean)obj.a().b("oneclick");
            boolean invert = false;
            if (obj.a().a("reverse")) invert = (boolean)obj.a().b("reverse");
            int contactBodyId = -1;
            if (obj.a().a("limitcontact")) contactBodyId = (int)obj.a().b("limitcontact");
            LevelData mechanism = new LevelData(linkedId, oneShot, invert, contactBodyId);
            if (obj.a().a("unclicktrigger")) mechanism.unclickTrigger = (int)obj.a().b("unclicktrigger");
            if (obj.a().a("unclicktrigger2")) mechanism.unclickTrigger2 = (int)obj.a().b("unclicktrigger2");
            if (obj.a().a("defaultclick")) mechanism.clicked = (boolean)obj.a().b("defaultclick");
            if (obj.a().a("speedMul")) mechanism.speedMul = (float)obj.a().b("speedMul");
            if (obj.a().a("destroy")) mechanism.destroy = (boolean)obj.a().b("destroy");
            handle.setUserData(mechanism);
            area.dispose();
            int triggerId = (int)obj.a().b("id");
            // The trigger is keyed by its id, which timers, kill triggers and releaseButton use
            // later.
            triggersById.put(triggerId, mechanism);
        }
    }

    /**
     * Rebuilds the level for id. If a world already exists, the contact state is cleared before
     * the map and world are disposed, and the Session is emptied. Every id table is reset, a new
     * world is made, the ground is created, and buildLevel runs.
     */
    public void restartLevel(int id, Batch display, Session.LoadCallback info) {
        if (world != null) {
            contacts.clearTriggers();
            contacts.resetContacts();
            contacts.reset();
            tiledMap.dispose();
            world.dispose();
            // The shared level cache is kept when the same level restarts and cleared only when
            // switching to another id.
            if (levelIndex != id) {
                GameState.levelCache.clear();
            }
            entities.clear();
        }
        game.logEvent("runnerball2", "level_"+id, "level_"+id);
        levelIndex = id;

        cameraLimit = 0;
        // Starts far below any tile row, so the first filled tile row sets the real bound.
        bottomBound = 10280;
        liftAnchorId = -1;
        anchorsById.clear();
        jointsById.clear();
        triggersById.clear();
        timersById.clear();
        killTriggersById.clear();
        wheelLinks.clear();
        buttonsById.clear();
        // Gravity is -9.81 on y. The second argument is libGDX's doSleep flag, set to false here.
        world = new World(new Vector2(0, -9.81f), false);
        world.setContinuousPhysics(true);
        // The ground must exist before buildLevel, because lifts and wheels may join to
        // groundBody.
        createGround();
        buildLevel(id, display, info);
    }

    /**
     * A linear scan over every layer that returns the first entity whose isTouching accepts the
     * body, or null. The cost grows with the entity count, and updateWater runs it per water
     * contact each call.
     */
    GameObject findEntityForBody(Body target) {
        for (Array<GameObject> group : entities.layers) {
            for (GameObject entity : group) {
                if (entity.isTouching(target)) return entity;
            }
        }
        return null;
    }

    public BallHazard getPlayer() { return playerBall; }

    /**
     * Order matters. loadMap creates the Session and its bodies. Connect points make the anchors
     * the joint readers need. The player spawns at checkpoint 0. Triggers load before loadLinks so
     * kill triggers can find them, and loadJoints runs before loadLinks so gears can find their
     * joints.
     */
    void buildLevel(int id, Batch display, Session.LoadCallback info) {
        loadMap(id, display, info);
        loadConnectPoints();
        playerBall = createPlayer(0);
        loadTriggers();
        loadPolygons();
        loadJoints();
        loadLinks();
    }

    /**
     * The parameter named entities is the map's object list; this.entities is the Session that
     * loads each object into layerIndex.
     */
    void loadObjectGroup(int layerIndex, p1.c_2 entities, Session.LoadCallback info) {
        for (p1.b_2 element : entities) {
            this.entities.loadObject(layerIndex, element, info);
        }
    }

    void loadMap(int id, Batch display, Session.LoadCallback info) {
        k_2 mapLoader = new k_2();
        try {
            // Loads from "maps/runner_" plus the id plus ".tmx". After a failure the same load is
            // tried once more.
            tiledMap = mapLoader.A("maps/runner_"+id+".tmx");
        } catch (Exception e) {
            try {
                tiledMap = mapLoader.A("maps/runner_"+id+".tmx");
            } catch (Exception ex) {
                // On the second failure it prints the trace, asks the application to exit, and
                // returns without reading the map.
                ex.printStackTrace();
                Gdx.app.exit();
                return;
            }
        }

        fullRestart = false;
        ignoreAfterNewPoint = false;
        enemyMinus = 0;
        if (tiledMap.c().a("fullrestart")) fullRestart = (boolean)tiledMap.c().b("fullrestart");
        if (tiledMap.c().a("ignoreafternewpoint")) ignoreAfterNewPoint = (boolean)tiledMap.c().b("ignoreafternewpoint");
        if (tiledMap.c().a("enemyminus")) enemyMinus = (int)tiledMap.c().b("enemyminus");

        // The int cast drops any fraction before the value is stored as a float.
        tileSize = (int)tiledMap.c().b("tilewidth");
        levelWidth = (int)tiledMap.c().b("width") * tileSize;
        if (mapRenderer != null) mapRenderer.dispose();
        mapRenderer = new g_2(tiledMap, display);
        x5.f_2 mapLayers = tiledMap.b();
        // Layers must be allocated before the ContactHandler is made, because the handler takes
        // the new Session's body map.
        allocateLayers(mapLayers.getCount());
        contacts = new ContactHandler(game, entities.bodies);
        world.setContactListener(contacts);

        for (int i = 0; i < mapLayers.getCount(); i++) {
            x5.e_2 layer = mapLayers.d(i);
            // These indices are set only when a layer has one of these names, and render uses them
            // to draw the ball and button bases in order.
            if (layer.b().equals("ball")) ballLayer = i;
            if (layer.b().equals("buttonback")) buttonBackLayer = i;
            loadLayer(i, layer, info);
        }
        // Replaces the width computed from the map with the Session's value, now that every layer
        // has loaded.
        levelWidth = entities.levelWidth;
    }

    /**
     * Each layer gets a fresh slot, even when no entities are added. For tile layers, "zero" and
     * "fullsizetile" always get bodies. Other tile layers get bodies only when "fullsize" is true;
     * otherwise they only widen the bounds and load objects if "picturesonly" is false. Any other
     * layer loads all its objects.
     */
    void loadLayer(int index, x5.e_2 sourceLayer, Session.LoadCallback info) {
        entities.layers[index] = new Array<>();
        if (sourceLayer instanceof x5.j_2) {
            String layerName = sourceLayer.b();
            float heightScale = 0.0f;
            if (sourceLayer.e().a("dy")) heightScale = (float)sourceLayer.e().b("dy");
            boolean picturesOnly = true;
            if (sourceLayer.e().a("picturesonly")) picturesOnly = (boolean)sourceLayer.e().b("picturesonly");
            boolean fullSize = false;
            if (sourceLayer.e().a("fullsize")) fullSize = (boolean)sourceLayer.e().b("fullsize");
            if (layerName.equals("zero") || layerName.equals("fullsizetile")) {
                picturesOnly = false;
                fullSize = true;
            }
            if (fullSize) {
                // For "zero", 0.2 replaces any dy. With tileSize 64 this gives a vertical offset
                // of 0.64 × 0.2 = 0.128.
                if (layerName.equals("zero")) heightScale = 0.2f;
                // The offset is tileSize/100 times heightScale. For example, dy 0.5 on 64-pixel
                // tiles gives 0.32.
                createTileBodies((x5.j_2)sourceLayer, Session.SOLID, "grass", tileSize / 100.0f*heightScale, false);
            } else {
                measureGrass((x5.j_2)sourceLayer);
                if (!picturesOnly && sourceLayer.c().getCount() > 0) {
                    loadObjectGroup(index, sourceLayer.c(), info);
                }
            }
        } else {
            loadObjectGroup(index, sourceLayer.c(), info);
        }
    }

    /**
     * Makes a prismatic joint along (axisX, axisY) with travel from 0 to 0.15, stored under
     * jointId so activateTarget can toggle its motor. localOffset is passed to initialize as the
     * world anchor point. The motor is on only when activeLimit is true, at speed -0.1 times
     * stiffness; springspeedmul 2 gives -0.2, with force capped at 0.5.
     */
    void createSpringJoint(Body entity, int jointId, Body bindingPoint, Vector2 localOffset, float axisX, float axisY, boolean activeLimit, float stiffness) {
        PrismaticJointDef springJointDef = new PrismaticJointDef();
        springJointDef.initialize(entity, bindingPoint, localOffset, new Vector2(axisX, axisY));
        springJointDef.enableLimit = true;
        springJointDef.upperTranslation = 0.15f;
        springJointDef.lowerTranslation = 0.0f;
        springJointDef.collideConnected = false;
        springJointDef.enableMotor = activeLimit;
        springJointDef.motorSpeed = -0.1f * stiffness;
        springJointDef.maxMotorForce = 0.5f;
        if (activeLimit) entity.setAwake(true);
        // Fixed rotation keeps the body from turning while it slides along the axis.
        entity.setFixedRotation(true);
        Joint springConstraint = world.createJoint(springJointDef);
        jointsById.put(jointId, springConstraint);
    }

    /**
     * Removes the entity from the first layer that holds it, comparing by identity, and returns
     * that layer's index, or -1. Callers get the removal as a side effect.
     */
    int indexOfEntity(GameObject targetEntity) {
        int position = 0;
        for (Array<GameObject> group : entities.layers) {
            if (group.removeValue(targetEntity, true)) return position;
            position++;
        }
        return -1;
    }

    public void resetPlayerPosition(BallHazard player, int spawnIndex) {
        Body physicsBall = player.body;
        float targetX = entities.checkpoints.get(spawnIndex).getX() / 100.0f;
        float targetY = entities.checkpoints.get(spawnIndex).getY() / 100.0f;
        float dimension = ballSize;
        // Places the ball with rotation 0. y is lowered by ballSize/100, and then placeRotatedBody
        // adds ballSize/100 to both x and y. Checkpoint (640, 320) with ballSize 45 gives a final
        // position of (6.85, 3.2).
        placeRotatedBody(physicsBall, targetX, targetY - 1.0f*dimension / 100.0f, ballSize / 100.0f, ballSize / 100.0f, 0);
        // Velocity is cleared so the ball does not keep its old motion after the jump back.
        player.body.setLinearVelocity(0, 0);
        player.body.setAngularVelocity(0.0f);
        player.reset();
    }

    /**
     * A revolute joint limited to [angleLow, angleHigh] in radians, stored under jointId. The
     * motor is enabled only when tension is above 0, with torque 0.3 times tension. Its speed is
     * +3 when angleHigh is 0 and -3 otherwise, which pushes the lever toward the zero limit or
     * toward the lower one.
     */
    void createHingeSpring(Body mainObj, int jointId, Body anchor, Vector2 localAnchor, float angleLow, float angleHigh, float tension) {
        RevoluteJointDef revoluteDef = new RevoluteJointDef();
        revoluteDef.initialize(mainObj, anchor, localAnchor);
        revoluteDef.collideConnected = false;
        revoluteDef.enableLimit = true;
        revoluteDef.upperAngle = angleHigh;
        revoluteDef.lowerAngle = angleLow;
        if (tension > 0) {
            revoluteDef.enableMotor = true;
            if (angleHigh == 0) revoluteDef.motorSpeed = 3.0f;
            else revoluteDef.motorSpeed = -3.0f;
            revoluteDef.maxMotorTorque = tension * 0.3f;
        }
        Joint rotationLink = world.createJoint(revoluteDef);
        jointsById.put(jointId, rotationLink);
    }

    void releaseButton(int triggerId) {
        // A negative id means "no button" and does nothing.
        if (triggerId < 0) return;
        // A trigger id wins over a button with the same id. An id found in neither map does
        // nothing.
        LevelData mechanism = triggersById.get(triggerId);
        if (mechanism != null) {
            mechanism.clicked = false;
        } else {
            RotatingButton switchObj = buttonsById.get(triggerId);
            if (switchObj != null) switchObj.pressed = false;
        }
    }

    /**
     * Fires each registered button whose isTriggered reports true, unless it is already pressed
     * with oneClick set. A button that is not pressed fires only if unclick is set. It wakes the
     * target body, calls activateTarget with wasActive as the invert flag and speedMod -1,
     * releases unclickTrigger, and plays the sound if one is named.
     */
    void updateButtons() {
        for (RotatingButton switchObj : buttonsById.values()) {
            if (switchObj.pressed && switchObj.oneClick || !switchObj.isTriggered()) continue;
            if (!switchObj.pressed && !switchObj.unclick) continue;
            if (entities.bodies.get(switchObj.triggerId) != null) entities.bodies.get(switchObj.triggerId).setAwake(true);
            // A speedMod of -1 makes activateTarget toggle a joint motor rather than scale its
            // speed.
            activateTarget(switchObj.triggerId, switchObj.destroy, switchObj.wasActive, -1, switchObj.unclickTrigger);
            String sfx = switchObj.sound;
            if (sfx != null) GameState.playSoundByName(sfx);
        }
    }

    /**
     * When a lever reports a crossing and has a target, the target is woken and activated.
     * Otherwise the lever's joint motor is set to -3 past the midpoint and +3 before it. The joint
     * must still be a RevoluteJoint under jointId.
     */
    void updateWheels() {
        for (AngleTrigger wheelMech : wheelLinks) {
            if (wheelMech.checkCross() && wheelMech.targetId >= 0) {
                if (entities.bodies.get(wheelMech.targetId) != null) entities.bodies.get(wheelMech.targetId).setAwake(true);
                activateTarget(wheelMech.targetId, wheelMech.destroy, wheelMech.reversed, -1, -1);
            } else if (wheelMech.isPastMid()) {
                ((RevoluteJoint)jointsById.get(wheelMech.jointId)).setMotorSpeed(-3);
            } else {
                ((RevoluteJoint)jointsById.get(wheelMech.jointId)).setMotorSpeed(3);
            }
        }
    }

    void tickRepeaters(float deltaTime) {
        for (Repeater pulse : timersById.values()) {
            // When a timer fires at a trigger id, that trigger's own settings are used through
            // fireTrigger. For any other id the timer's reverse and speedMul are passed and links
            // are not broken.
            if (pulse.tick(deltaTime)) {
                LevelData mech = triggersById.get(pulse.targetId);
                if (mech != null) fireTrigger(mech);
                else activateTarget(pulse.targetId, false, pulse.reverse, pulse.speedMul, -1);
            }
        }
    }

    // Switches whatever is registered under the id: a timer, a picture, a joint or a moving body
    void activateTarget(int targetId, boolean breakLink, boolean invert, float speedMod, int relatedBtnId) {
        // Checks in a fixed order: timer, then picture, then joint, then moving body. An id
        // registered as both a timer and a joint only toggles the timer.
        if (timersById.containsKey(targetId)) {
            Repeater chosenTimer = timersById.get(targetId);
            chosenTimer.toggleRunning();
        } else if (entities.pictures.containsKey(targetId)) {
            FixedTile chosenGfx = entities.pictures.get(targetId);
            chosenGfx.active = !chosenGfx.active;
        } else {
            // Example for a revolute motor with breakLink false: speedMod -1 and invert false
            // disable a running motor, and a second call enables it again. speedMod 2 doubles
            // speed 3 to 6 and keeps the motor on. With invert true and speedMod -1, the speed
            // flips sign without a toggle.
            Joint bodyJoint = jointsById.get(targetId);
            if (bodyJoint != null) {
                // Breaking a link destroys the joint, drops it from jointsById and frees the
                // body's rotation, so later calls with this id fall through to the moving-body
                // branch.
                if (breakLink) {
                    Body physBody = entities.bodies.get(targetId);
                    if (physBody != null && physBody.isFixedRotation()) physBody.setFixedRotation(false);
                    world.destroyJoint(bodyJoint);
                    jointsById.remove(targetId);
                } else if (bodyJoint.getClass() == RevoluteJoint.class) {
                    Body physBody = entities.bodies.get(targetId);
                    if (physBody != null && physBody.isFixedRotation()) physBody.setFixedRotation(false);
                    if (speedMod >= 0) {
                        RevoluteJoint rotPart = (RevoluteJoint)bodyJoint;
                        if (rotPart.isMotorEnabled()) rotPart.setMotorSpeed(rotPart.getMotorSpeed() * speedMod);
                    }
                    // The motor is toggled when invert is off and no speed factor is given, or
                    // when the motor is off. So a positive factor on a running motor keeps it
                    // running.
                    if ((!invert && speedMod < 0) || !((RevoluteJoint)bodyJoint).isMotorEnabled()) {
                        RevoluteJoint rotPart = (RevoluteJoint)bodyJoint;
                        rotPart.enableMotor(!rotPart.isMotorEnabled());
                    }
                    if (invert) {
                        RevoluteJoint rotPart = (RevoluteJoint)bodyJoint;
                        if (rotPart.isMotorEnabled()) rotPart.setMotorSpeed(-rotPart.getMotorSpeed());
                    }
                } else if (bodyJoint.getClass() == PrismaticJoint.class) {
                    if (speedMod >= 0) {
                        PrismaticJoint pristPart = (PrismaticJoint)bodyJoint;
                        // A factor of 1 is skipped here because multiplying by it would change
                        // nothing.
                        if (pristPart.isMotorEnabled() && speedMod != 1) pristPart.setMotorSpeed(pristPart.getMotorSpeed() * speedMod);
                    }
                    if ((!invert && speedMod < 0) || !((PrismaticJoint)bodyJoint).isMotorEnabled()) {
                        PrismaticJoint pristPart = (PrismaticJoint)bodyJoint;
                        pristPart.enableMotor(!pristPart.isMotorEnabled());
                    }
                    if (invert) {
                        PrismaticJoint pristPart = (PrismaticJoint)bodyJoint;
                        if (pristPart.isMotorEnabled()) pristPart.setMotorSpeed(-pristPart.getMotorSpeed());
                    }
                }
            } else {
                // Used only when no joint has this id. Depending on the body's user data, it
                // toggles a path platform or flips a tile's active flag; the first matching
                // instanceof check wins.
                Body physBody = entities.bodies.get(targetId);
                if (physBody != null) {
                    Object internalLink = physBody.getUserData();
                    if (internalLink instanceof SimplePathPlatform) {
                        SimplePathPlatform chosenPlat = (SimplePathPlatform)internalLink;
                        chosenPlat.toggle();
                    } else if (internalLink instanceof PathPlatform) {
                        PathPlatform chosenPlat = (PathPlatform)internalLink;
                        chosenPlat.toggle();
                    } else if (internalLink instanceof Tile) {
                        Tile chosenTile = (Tile)internalLink;
                        chosenTile.active = !chosenTile.active;
                    }
                }
            }
        }
        // The related button is released even when the id matched nothing.
        releaseButton(relatedBtnId);
    }

    /**
     * Passes on the trigger's target, destroy, reverse, speed factor and unclickTrigger.
     */
    void fireTrigger(LevelData mech) {
        activateTarget(mech.targetId, mech.destroy, mech.reverse, mech.speedMul, mech.unclickTrigger);
    }

    /**
     * groupId must be within the layer array that allocateLayers sized to the map's layer count.
     */
    public void addEntity(GameObject newEntity, int groupId) {
        entities.layers[groupId].add(newEntity);
    }

    public void addEntityToLast(GameObject newEntity) {
        entities.layers[entities.layers.length-1].add(newEntity);
    }

    /**
     * Drains the ContactHandler's removal queue. A body whose GameObject reports isFinished has
     * its entity taken out of its layer, is handed to the handler, and is deactivated but left in
     * the world. Afterwards any kill trigger registered under the entity's id is fired. Queued
     * bodies that are not finished are dropped when the list is cleared.
     */
    public void flushContacts(RemovedBodyHandler handler) {
        Array<Body> bodyList = contacts.getBodiesToRemove();
        for (int i = 0; i < bodyList.size; i++) {
            Body touchedBody = bodyList.get(i);
            if (touchedBody.getUserData() instanceof GameObject) {
                GameObject contactedEntity = (GameObject)touchedBody.getUserData();
                int killTriggerId = -1;
                if (contactedEntity.isFinished()) {
                    killTriggerId = contactedEntity.getKillTrigger();
                    // indexOfEntity runs before the handler, so the handler gets the index of the
                    // layer the entity was just removed from.
                    handler.handleBody(touchedBody, indexOfEntity(contactedEntity));
                    touchedBody.setActive(false);
                }
                // The kill trigger id stays -1 unless the entity finished, so unfinished entities
                // fire nothing.
                if (killTriggerId >= 0 && killTriggersById.containsKey(killTriggerId)) {
                    LevelDataHolder data = killTriggersById.get(killTriggerId);
                    fireTrigger(data.getData());
                }
            }
        }
        bodyList.clear();
    }

    /**
     * Each water contact body is matched to an entity. Water entities get onContact, and a body
     * that is the given player body marks the player as submerged.
     */
    public void updateWater(Body player) {
        Array waterList = contacts.getWaterBodies();
        boolean playerSubmerged = false;
        for (int i = 0; i < waterList.size; i++) {
            Body waterZone = (Body) waterList.get(i);
            GameObject rawData = findEntityForBody(waterZone);
            if (rawData instanceof Water) {
                Water chosenWater = (Water)rawData;
                chosenWater.onContact();
            } else if (waterZone == player) {
                playerSubmerged = true;
            }
        }
        // The water sound call happens only on entering water, not on every frame spent inside it.
        if (playerSubmerged && !inWater) GameState.setSoundVolumeByName("water", 0.1f);
        inWater = playerSubmerged;
    }

    /**
     * Makes a static anchor at the lift's centre under a generated id, which also updates
     * liftAnchorId. The prismatic joint joins groundBody, not that anchor body, to the lift, along
     * (movex, movey), which defaults to (0, 0). It is stored under the lift id.
     */
    void loadLift(p1.b_2 liftData) {
        int liftId = (int)liftData.a().b("id");
        Body liftBody = entities.bodies.get(liftId);
        createAnchor(liftBody.getWorldCenter().x, liftBody.getWorldCenter().y, liftAnchorId + 1000, -1);
        // createAnchor has just set liftAnchorId to the new generated id, so the lookup finds that
        // anchor.
        if (liftAnchorId >= 0) {
            BodyPosition anchorData = anchorsById.get(liftAnchorId);
            if (anchorData == null) return;
            float axisX = 0, axisY = 0;
            if (liftData.a().a("movex")) axisX = (float)liftData.a().b("movex");
            if (liftData.a().a("movey")) axisY = (float)liftData.a().b("movey");
            PrismaticJointDef liftJointDef = new PrismaticJointDef();
            liftJointDef.initialize(groundBody, liftBody, anchorData.getPoint(), new Vector2(axisX, axisY));
            if (liftData.a().a("enablelimit")) liftJointDef.enableLimit = (boolean)liftData.a().b("enablelimit");
            if (liftJointDef.enableLimit) {
                float upperLimit = 0, lowerLimit = 0;
                if (liftData.a().a("uplimit")) upperLimit = (float)liftData.a().b("uplimit");
                if (liftData.a().a("downlimit")) lowerLimit = (float)liftData.a().b("downlimit");
                // Limits arrive in pixels. uplimit 200 and downlimit 50 become an upper
                // translation of 2.0 and a lower one of -0.5.
                liftJointDef.upperTranslation = upperLimit / 100.0f;
                liftJointDef.lowerTranslation = -lowerLimit / 100.0f;
                liftJointDef.collideConnected = false;
            }
            if (liftData.a().a("motor")) liftJointDef.enableMotor = (boolean)liftData.a().b("motor");
            if (liftData.a().a("motorspeed")) liftJointDef.motorSpeed = (float)liftData.a().b("motorspeed");
            if (liftData.a().a("motorpower")) liftJointDef.maxMotorForce = (float)liftData.a().b("motorpower");
            // A body with a running motor is woken so the motor takes effect at once.
            if (liftJointDef.enableMotor) liftBody.setAwake(true);
            liftBody.setFixedRotation(true);
            Joint liftJoint = world.createJoint(liftJointDef);
            jointsById.put((int)liftData.a().b("id"), liftJoint);
        }
    }

    /**
     * Frees the shaders, renderer, level cache, map, world and entities. The map and world are
     * disposed only if they exist.
     */
    public void dispose() {
        underwaterShader.dispose();
        mainShader.dispose();
        mapRenderer.dispose();
        GameState.levelCache.clear();
        if (tiledMap != null) tiledMap.dispose();
        if (world != null) world.dispose();
        entities.clear();
    }

    void loadPicture(p1.b_2 pictureData) {
        int pictureId = (int)pictureData.a().b("id");
        FixedTile gfxHolder = entities.pictures.get(pictureId);
        if (pictureData.a().a("connectto")) {
            int bodyId = (int)pictureData.a().b("connectto");
            // Only connectto ids above 0 attach. The body's owning entity must be found, because
            // its offsets place the picture.
            if (bodyId > 0) {
                Body bindingPoint = entities.bodies.get(bodyId);
                GameObject attachedEntity = findEntityForBody(bindingPoint);
                gfxHolder.attach(bindingPoint, attachedEntity.getOffsetX(), attachedEntity.getOffsetY());
            }
        }
    }

    public Array<Body> getBodies() {
        return contacts.getBodies();
    }

    /**
     * Welds a polygon body to its connectto body at that body's centre, stored under the polygon's
     * id. Ids of 0 or below, or unknown bodies, leave it unjoined.
     */
    void loadWeld(p1.b_2 weldData) {
        int bodyId = (int)weldData.a().b("id");
        Body baseBody = entities.bodies.get(bodyId);
        if (weldData.a().a("connectto")) {
            int bindingId = (int)weldData.a().b("connectto");
            if (bindingId > 0) {
                Body bindingPoint = entities.bodies.get(bindingId);
                if (bindingPoint != null) {
                    WeldJointDef weldDef = new WeldJointDef();
                    weldDef.collideConnected = false;
                    weldDef.initialize(baseBody, bindingPoint, bindingPoint.getWorldCenter());
                    Joint weldJoint = world.createJoint(weldDef);
                    jointsById.put((int)weldData.a().b("id"), weldJoint);
                }
            }
        }
    }

    public Array<Body> getJoints() {
        return contacts.getJoints();
    }

    /**
     * Pins the rope's first chunk at its top and its last chunk at its bottom, each at half the
     * chunk height from its centre (half height 20 gives 0.2). A registered anchor supplies the
     * body and point; otherwise the body with that id and its centre are used. Limits go in as raw
     * radians.
     */
    void loadRopeLinks(p1.b_2 ropeData) {
        int ropeId = (int)ropeData.a().b("id");
        Rope ropeLogic = entities.ropes.get(ropeId);
        if (ropeData.a().a("connectstart")) {
            int startId = (int)ropeData.a().b("connectstart");
            if (startId >= 0) {
                Vector2 relativeOffset = new Vector2(0, 0);
                BodyPosition registeredAnchor = anchorsById.get(startId);
                Body partBody = null;
                if (registeredAnchor != null) {
                    partBody = registeredAnchor.getBody();
                    relativeOffset = registeredAnchor.getPoint();
                }
                // The fallback needs a body under that id, or the next line has nothing to read.
                if (partBody == null) {
                    partBody = entities.bodies.get(startId);
                    relativeOffset = new Vector2(partBody.getWorldCenter());
                }
                RevoluteJointDef linkDef = new RevoluteJointDef();
                SpriteObstacle ropeChunk = ropeLogic.getFirst();
                linkDef.localAnchorA.y = ropeLogic.getHalfHeight(ropeChunk) / 100.0f;
                linkDef.localAnchorB.set(partBody.getLocalPoint(relativeOffset));
                linkDef.bodyA = ropeLogic.getBody(ropeChunk);
                linkDef.bodyB = partBody;
                linkDef.collideConnected = false;
                if (ropeData.a().a("motor")) linkDef.enableMotor = (boolean)ropeData.a().b("motor");
                if (ropeData.a().a("motorspeed")) linkDef.motorSpeed = (float)ropeData.a().b("motorspeed");
                if (ropeData.a().a("motorpower")) linkDef.maxMotorTorque = (float)ropeData.a().b("motorpower");
                if (ropeData.a().a("enablelimit")) linkDef.enableLimit = (boolean)ropeData.a().b("enablelimit");
                float maxLimit = 0, minLimit = 0;
                if (ropeData.a().a("uplimit")) maxLimit = (float)ropeData.a().b("uplimit");
                if (ropeData.a().a("downlimit")) minLimit = (float)ropeData.a().b("downlimit");
                linkDef.upperAngle = maxLimit;
                linkDef.lowerAngle = minLimit;
                Joint linkJoint = world.createJoint(linkDef);
                // The joint is stored under the connected id, not the rope id, replacing any joint
                // already kept there.
                jointsById.put(startId, linkJoint);
            }
        }
        if (ropeData.a().a("connectend")) {
            int endId = (int)ropeData.a().b("connectend");
            if (endId >= 0) {
                Vector2 relativeOffset = new Vector2(0, 0);
                BodyPosition registeredAnchor = anchorsById.get(endId);
                Body partBody = null;
                if (registeredAnchor != null) {
                    partBody = registeredAnchor.getBody();
                    relativeOffset = registeredAnchor.getPoint();
                }
                if (partBody == null) {
                    partBody = entities.bodies.get(endId);
                    relativeOffset = new Vector2(partBody.getWorldCenter());
                }
                RevoluteJointDef linkDef = new RevoluteJointDef();
                SpriteObstacle ropeChunk = ropeLogic.getLast();
                linkDef.localAnchorA.y = -ropeLogic.getHalfHeight(ropeChunk) / 100.0f;
                linkDef.localAnchorB.set(partBody.getLocalPoint(relativeOffset));
                linkDef.bodyA = ropeLogic.getBody(ropeChunk);
                linkDef.bodyB = partBody;
                linkDef.collideConnected = false;
                if (ropeData.a().a("motor")) linkDef.enableMotor = (boolean)ropeData.a().b("motor");
                if (ropeData.a().a("motorspeed")) linkDef.motorSpeed = (float)ropeData.a().b("motorspeed");
                if (ropeData.a().a("motorpower")) linkDef.maxMotorTorque = (float)ropeData.a().b("motorpower");
                if (ropeData.a().a("enablelimit")) linkDef.enableLimit = (boolean)ropeData.a().b("enablelimit");
                float maxLimit = 0, minLimit = 0;
                if (ropeData.a().a("uplimit")) maxLimit = (float)ropeData.a().b("uplimit");
                if (ropeData.a().a("downlimit")) minLimit = (float)ropeData.a().b("downlimit");
                linkDef.upperAngle = maxLimit;
                linkDef.lowerAngle = minLimit;
                Joint linkJoint = world.createJoint(linkDef);
                jointsById.put(endId, linkJoint);
            }
        }
    }

    /**
     * entities.enemyCount minus the map's enemyminus property, which is 0 when the map does not
     * set it.
     */
    public int getScore() {
        return (entities.enemyCount - enemyMinus);
    }

    /**
     * Welds the ship to its connectto body at the ship's centre. The joint is not stored, so
     * activateTarget cannot reach it.
     */
    void loadShip(p1.b_2 shipData) {
        int shipId = (int)shipData.a().b("id");
        Body shipBody = entities.bodies.get(shipId);
        if (shipData.a().a("connectto")) {
            int bindingId = (int)shipData.a().b("connectto");
            if (bindingId > 0) {
                Body bindingPoint = entities.bodies.get(bindingId);
                if (bindingPoint != null) {
                    WeldJointDef linkDef = new WeldJointDef();
                    linkDef.collideConnected = false;
                    linkDef.initialize(shipBody, bindingPoint, shipBody.getWorldCenter());
                    world.createJoint(linkDef);
                }
            }
        }
    }

    public Vector2 getCameraPosition() { return contacts.getCameraPosition(); }

    /**
     * Handles each trigger contact from this step, then clears the list so the next step starts
     * empty. A trigger bound to a body id that exists in the Session ignores other bodies. A
     * trigger fires unless it is both already clicked and oneClick.
     */
    void checkTriggers() {
        Array<ContactHandler.TriggerContact> activeTriggers = contacts.getTriggerContacts();
        if (activeTriggers.size > 0) {
            for (int i = 0; i < activeTriggers.size; i++) {
                LevelData mechanism = activeTriggers.get(i).trigger;
                int bodyId = mechanism.contactBodyId;
                // A trigger bound to a body only reacts to that body
                if (bodyId >= 0 && entities.bodies.containsKey(bodyId)) {
                    // If the bound id is missing from the Session's bodies, the filter is skipped
                    // and any body can fire the trigger.
                    Body triggerBody = entities.bodies.get(mechanism.contactBodyId);
                    if (activeTriggers.get(i).body != triggerBody) continue;
                }
                if (!mechanism.clicked || !mechanism.oneClick) {
                    if (activeTriggers.get(i).body != null) activeTriggers.get(i).body.setAwake(true);
                    fireTrigger(mechanism);
                    // The second release target is handled here, while the first is released
                    // inside fireTrigger.
                    releaseButton(mechanism.unclickTrigger2);
                    // The event is logged only on the first firing. The label uses i, the position
                    // in this step's contact list, not the trigger id.
                    if (!mechanism.clicked) {
                        game.logEvent("runnerball2", "level_"+levelIndex+"_trigger_"+i, "level_"+levelIndex+"_trigger_"+i);
                    }
                    mechanism.clicked = true;
                }
            }
        }
        contacts.clearTriggers();
    }

    public Vector2 getBallPosition() { return contacts.getBallPosition(); }

    /**
     * With an anchor that has a body under connectto, the wood gets a revolute joint at the anchor
     * point with optional motor and limits. Otherwise it is welded at its own centre to the body
     * with that id. Either joint is stored under the wood id; ids of 0 or below do nothing.
     */
    void loadWood(p1.b_2 woodData) {
        int woodId = (int)woodData.a().b("id");
        Body woodBody = entities.bodies.get(woodId);
        if (woodData.a().a("connectto")) {
            int bindingId = (int)woodData.a().b("connectto");
            if (bindingId > 0) {
                BodyPosition registeredAnchor = anchorsById.get(bindingId);
                if ((registeredAnchor != null ? registeredAnchor.getBody() : null) != null) {
                    RevoluteJointDef linkDef = new RevoluteJointDef();
                    linkDef.initialize(woodBody, registeredAnchor.getBody(), registeredAnchor.getPoint());
                    linkDef.collideConnected = false;
                    if (woodData.a().a("motor")) linkDef.enableMotor = (boolean)woodData.a().b("motor");
                    if (woodData.a().a("motorspeed")) linkDef.motorSpeed = (float)woodData.a().b("motorspeed");
                    if (woodData.a().a("motorpower")) linkDef.maxMotorTorque = (float)woodData.a().b("motorpower");
                    if (linkDef.enableMotor) woodBody.setAwake(true);
                    if (woodData.a().a("enablelimit")) linkDef.enableLimit = (boolean)woodData.a().b("enablelimit");
                    float maxLimit = 0, minLimit = 0;
                    if (woodData.a().a("uplimit")) maxLimit = (float)woodData.a().b("uplimit");
                    if (woodData.a().a("downlimit")) minLimit = (float)woodData.a().b("downlimit");
                    linkDef.upperAngle = maxLimit;
                    linkDef.lowerAngle = minLimit;
                    Joint woodJoint = world.createJoint(linkDef);
                    jointsById.put((int)woodData.a().b("id"), woodJoint);
                } else {
                    Body bindingPoint = entities.bodies.get(bindingId);
                    if (bindingPoint != null) {
                        WeldJointDef weldDef = new WeldJointDef();
                        weldDef.collideConnected = false;
                        weldDef.initialize(woodBody, bindingPoint, woodBody.getWorldCenter());
                        Joint weldJoint = world.createJoint(weldDef);
                        jointsById.put((int)woodData.a().b("id"), weldJoint);
                    }
                }
            }
        }
    }

    public boolean isStopped() { return contacts.isStopped(); }

    /**
     * A revolute pin between the two bodies at the world point localAnchor, with the bodies not
     * colliding. The joint is not put into jointsById.
     */
    void createPinJoint(int jointId, Body partA, Body partB, Vector2 localAnchor) {
        RevoluteJointDef pinDef = new RevoluteJointDef();
        pinDef.collideConnected = false;
        pinDef.initialize(partA, partB, localAnchor);
        world.createJoint(pinDef);
    }

    public boolean isLoaded() { return contacts.isLoaded(); }

    /**
     * Applies the same cameraLimit and bottomBound rules as createTileBodies to tile layers that get
     * no bodies, so the bounds cover every tile layer.
     */
    void measureGrass(x5.j_2 mapData) {
        float offsetStep = 1;
        for (float rowIndex = 0; rowIndex < mapData.t(); rowIndex += offsetStep) {
            for (float colIndex = 0; colIndex < mapData.w(); colIndex += offsetStep) {
                x5.j_2.a_2 cellData = mapData.s((int)colIndex, (int)rowIndex);
                // Example: filled cells only in row 3 on 64-pixel tiles give bottomBound 193 and
                // cameraLimit 192 + 64 + 320 = 576.
                if (cellData != null && cellData.d() != null) {
                    float physicalY = rowIndex * tileSize;
                    if (physicalY + tileSize + 320 > cameraLimit) cameraLimit = physicalY + tileSize + 320;
                    if (physicalY < bottomBound) bottomBound = physicalY + 1;
                }
            }
        }
    }

    /**
     * The visible rectangle is the camera centre ± viewCenterX and viewCenterY. The ball is drawn
     * at its place in a layer named "ball", or in a separate pass after all layers when no such
     * layer exists. With timeScale 0 it uses draw instead of drawWithAlpha.
     */
    public void render(SpriteBatch display, m1.j_2 cameraWrapper, BallHazard playerObj, float timeScale, float currentTime) {
        // The camera centre comes from the wrapper's fields b and c. The bounds handed to drawBase
        // and entities.render are that centre plus or minus the view half sizes.
        u1.n_2 camPos = cameraWrapper.a;
        float left = camPos.b - GameState.viewCenterX * 1.0f, right = camPos.b + GameState.viewCenterX * 1.0f;
        float bottom = camPos.c - GameState.viewCenterY * 1.0f, top = camPos.c + GameState.viewCenterY * 1.0f;
        mapRenderer.b(cameraWrapper);
        display.begin();
        // When no "buttonback" layer exists, the bases of buttons without renderThisLayer are
        // drawn first, under every layer.
        for (RotatingButton switchObj : buttonsById.values()) {
            if (!switchObj.renderThisLayer && buttonBackLayer < 0) switchObj.drawBase(display, left, right, bottom, top);
        }
        int index = 0;
        boolean drawnBall = false;
        // Layer order sets draw order. The index counts every layer, so it matches the Session's
        // layer slots, which allocateLayers sized to the map's layer count.
        for (x5.e_2 layer : tiledMap.b()) {
            // Tile layers are drawn through mapRenderer. Object layers draw button bases, then the
            // ball, then their entities.
            if (layer.getClass() == x5.j_2.class) mapRenderer.c((x5.j_2)layer);
            else {
                if (buttonBackLayer == index) {
                    for (RotatingButton switchObj : buttonsById.values()) {
                        if (!switchObj.renderThisLayer) switchObj.drawBase(display, left, right, bottom, top);
                    }
                }
                if (layer.b().equals("ball")) {
                    if (playerObj != null) {
                        if (timeScale == 0) playerObj.draw(display);
                        else {
                            playerObj.drawWithAlpha(display, currentTime);
                            // After the alpha draw, the batch colour is set to m1.b_2.e before the
                            // layer's entities are drawn.
                            display.setColor(m1.b_2.e);
                        }
                    }
                    drawnBall = true;
                }
                entities.render(display, index, left, right, bottom, top);
            }
            index++;
        }
        display.end();
        if (!drawnBall) {
            // The ball-only pass sets the batch projection from cameraWrapper.f and starts a new
            // begin/end pair.
            display.setProjectionMatrix(cameraWrapper.f);
            display.begin();
            if (playerObj != null) {
                if (timeScale == 0) playerObj.draw(display);
                else playerObj.drawWithAlpha(display, currentTime);
            }
            display.end();
        }
    }

    /**
     * Finds the partner from a registered anchor's body first, then the body with that id. With
     * wheelconnect true it makes a revolute joint at the bulova's centre; otherwise it welds
     * there. Either is stored under the bulova id.
     */
    void loadBulova(p1.b_2 bulovaData) {
        int bulovaId = (int)bulovaData.a().b("id");
        Body bulovaBody = entities.bodies.get(bulovaId);
        if (bulovaData.a().a("connectto")) {
            int bindingId = (int)bulovaData.a().b("connectto");
            if (bindingId > 0) {
                Body bindingPoint = null;
                BodyPosition registeredAnchor = anchorsById.get(bindingId);
                if (registeredAnchor != null) bindingPoint = registeredAnchor.getBody();
                if (bindingPoint == null) bindingPoint = entities.bodies.get(bindingId);
                if (bindingPoint != null) {
                    boolean fixedMode = false;
                    if (bulovaData.a().a("wheelconnect")) fixedMode = (boolean)bulovaData.a().b("wheelconnect");
                    if (fixedMode) {
                        RevoluteJointDef linkDef = new RevoluteJointDef();
                        linkDef.initialize(bulovaBody, bindingPoint, bulovaBody.getWorldCenter());
                        linkDef.collideConnected = false;
                        Joint pivotJoint = world.createJoint(linkDef);
                        jointsById.put((int)bulovaData.a().b("id"), pivotJoint);
                    } else {
                        WeldJointDef fixedDef = new WeldJointDef();
                        fixedDef.collideConnected = false;
                        fixedDef.initialize(bulovaBody, bindingPoint, bulovaBody.getWorldCenter());
                        Joint fixedJoint = world.createJoint(fixedDef);
                        jointsById.put((int)bulovaData.a().b("id"), fixedJoint);
                    }
                }
            }
        }
    }

    public void resetWorld() { contacts.reset(); }

    /**
     * Puts the button on a spring slider whose base is one third of its height below the centre.
     * Height 60 gives local (0, -0.2), turned into a world point. The partner is the movewith body
     * or a new static anchor at that point. The slide axis is local up rotated by the body angle,
     * so an angle of π/2 gives (-1, 0).
     */
    void loadButton(p1.b_2 buttonData) {
        int btnId = (int)buttonData.a().b("id");
        Body btnBody = entities.bodies.get(btnId);
        float baseW = (float)buttonData.a().b("width");
        float baseH = (float)buttonData.a().b("height");
        Vector2 axis = new Vector2(0, -baseH / 3.0f / 100.0f);
        Vector2 spawnPos = new Vector2(btnBody.getWorldPoint(axis));
        int masterId = -1;
        if (buttonData.a().a("movewith")) masterId = (int)buttonData.a().b("movewith");
        Body masterBody = null;
        if (masterId >= 0) masterBody = entities.bodies.get(masterId);
        if (masterBody == null) {
            createAnchor(spawnPos.x, spawnPos.y, liftAnchorId + 1000, -1);
            // createAnchor has just set liftAnchorId to the new id, so this reads the anchor it
            // made.
            masterBody = anchorsById.get(liftAnchorId).getBody();
        }
        axis.x = 0;
        axis.y = 1;
        axis.rotateRad(btnBody.getAngle());
        boolean isSpring = false;
        if (buttonData.a().a("spring")) isSpring = (boolean)buttonData.a().b("spring");
        float springMul = 1.0f;
        if (buttonData.a().a("springspeedmul")) springMul = (float)buttonData.a().b("springspeedmul");
        // The motor runs only for spring buttons, at -0.1 times springspeedmul along the axis.
        createSpringJoint(btnBody, btnId, masterBody, spawnPos, axis.x, axis.y, isSpring, springMul);

        // The entity found for the body must be a RotatingButton or null; any other type makes the
        // cast throw.
        RotatingButton switchObj = (RotatingButton)findEntityForBody(btnBody);
        if (switchObj != null) {
            if (buttonData.a().a("unclicktrigger")) switchObj.unclickTrigger = (int)buttonData.a().b("unclicktrigger");
            // Without connectto, the button keeps its spring joint but is never registered, so
            // updateButtons and render ignore it.
            if (buttonData.a().a("connectto")) {
                int targetId = (int)buttonData.a().b("connectto");
                boolean reverse = false;
                if (buttonData.a().a("reverse")) reverse = (boolean)buttonData.a().b("reverse");
                if (buttonData.a().a("oneclick")) switchObj.oneClick = (boolean)buttonData.a().b("oneclick");
                if (buttonData.a().a("unclick")) switchObj.unclick = (boolean)buttonData.a().b("unclick");
                if (buttonData.a().a("destroy")) switchObj.destroy = (boolean)buttonData.a().b("destroy");
                if (buttonData.a().a("sound")) switchObj.sound = (String)buttonData.a().b("sound");
                if (buttonData.a().a("renderthislayer")) switchObj.renderThisLayer = (boolean)buttonData.a().b("renderthislayer");
                switchObj.configure(targetId, reverse, 10f);
                buttonsById.put((int)buttonData.a().b("id"), switchObj);
            }
        }
    }

    public boolean isWon() { return contacts.isWon(); }

    /**
     * Makes an anchor at (posX, posY) under refId and sets liftAnchorId to refId. With no binding,
     * or an unknown body, the anchor is static and registered as itself. With a binding body, the
     * anchor is dynamic, pinned to that body at its own centre, and registered as the binding body
     * at that point, so joint readers attach to the real body.
     */
    void createAnchor(float posX, float posY, int refId, int bindingId) {
        BodyDef anchorDef = new BodyDef();
        FixtureDef anchorFix = new FixtureDef();
        Body bindingPoint = null;
        if (bindingId > 0) bindingPoint = entities.bodies.get(bindingId);
        if (bindingPoint == null) anchorDef.type = BodyDef.BodyType.StaticBody;
        else anchorDef.type = BodyDef.BodyType.DynamicBody;
        anchorDef.position.set(posX, posY);
        Body anchorNode = world.createBody(anchorDef);
        Shape anchorShape = new CircleShape();
        anchorShape.setRadius(ballSize / 2.0f / 100.0f);
        anchorFix.shape = anchorShape;
        anchorFix.isSensor = true;
        anchorNode.setAwake(false);
        anchorShape.dispose();

        if (bindingPoint != null) {
            createPinJoint(refId, anchorNode, bindingPoint, new Vector2(anchorNode.getWorldCenter()));
            anchorsById.put(refId, new BodyPosition(bindingPoint, new Vector2(anchorNode.getWorldCenter())));
        } else {
            anchorsById.put(refId, new BodyPosition(anchorNode, new Vector2(anchorNode.getWorldCenter())));
        }
        liftAnchorId = refId;
    }

    /**
     * The order is: entities update with the ball body, the world steps with 6 velocity and 6
     * position iterations, pictures follow their bodies, and then triggers, timers, levers and
     * buttons react to the new positions. Example: rotationSpeed 1 at dt 1/60 adds 0.025 degrees
     * per frame.
     */
    public void update(float dt) {
        rotationAngle += rotationSpeed * dt * 1.5f;
        // Resetting to 0, rather than subtracting 360, drops the small overshoot past 360.
        if (rotationAngle >= 360) rotationAngle = 0;
        entities.update(dt, playerBall.body);
        world.step(dt, 6, 6);
        for (FixedTile fixedObj : entities.pictures.values()) {
            fixedObj.follow(dt);
        }
        checkTriggers();
        tickRepeaters(dt);
        updateWheels();
        updateButtons();
    }

    /**
     * Each object in a layer named "connectpoints" becomes an anchor under its own id, pinned to
     * its connectto body when one exists. A map without that layer gets no such anchors.
     */
    void loadConnectPoints() {
        x5.e_2 pointsLayer = tiledMap.b().e("connectpoints");
        if (pointsLayer == null) return;
        for (p1.b_2 pointData : pointsLayer.c()) {
            float px = (float)pointData.a().b("x") / 100.0f;
            float py = (float)pointData.a().b("y") / 100.0f;
            int pId = (int)pointData.a().b("id");
            int pBind = -1;
            if (pointData.a().a("connectto")) pBind = (int)pointData.a().b("connectto");
            createAnchor(px, py, pId, pBind);
        }
    }

    /**
     * Converts the body position to pixels. It activates at most one checkpoint, the last in list
     * order that matches, and raises at most one finish flag per call. startIndex must be a valid
     * checkpoint index.
     */
    public void checkCheckpoints(Body body, int startIndex, ProgressListener callback) {
        Vector2 distVec = new Vector2();
        float bodyX = body.getPosition().x * 100.0f;
        float bodyY = body.getPosition().y * 100.0f;

        for (int i = entities.checkpoints.size - 1; i >= 0; i--) {
            Checkpoint flag = entities.checkpoints.get(i);
            distVec.set(flag.getX() - bodyX, flag.getY() - bodyY);
            // The checkpoint must be within 256 pixels, behind the body in x, past the start
            // checkpoint in x, and not yet active. Example: start x 500, flag (1200, 300), body
            // (1250, 350) gives a distance of about 70.7, so it activates.
            if (distVec.len() < 256f && bodyX > flag.getX() && flag.getX() > entities.checkpoints.get(startIndex).getX() && !flag.isActivated()) {
                callback.onCheckpoint(i);
                flag.activate();
                GameState.setSoundVolumeByName("checkpoint", 0.2f);
                game.logEvent("runnerball2", "level_"+levelIndex+"_checkPoint_"+i, "level_"+levelIndex+"_checkPoint_"+i);
                break;
            }
        }

        for (int i = entities.finishes.size - 1; i >= 0; i--) {
            FinishFlag flag = entities.finishes.get(i);
            distVec.set(flag.getX() - bodyX, flag.getY() - bodyY);
            // The ballSize lead lets the finish count a ball width early. With ballSize 45, flag x
            // 3000 and body x 2960, 3005 exceeds 3000, so it finishes if within 256 pixels.
            if (distVec.len() < 256f && (ballSize + bodyX) > flag.getX() && !flag.isReached()) {
                flag.raise();
                callback.onFinish();
                break;
            }
        }
    }

    /**
     * Couples two existing joints, found under the body ids body1 and body2, with an optional
     * ratio. It needs both ids to be 0 or above and both bodies to exist. It runs from loadLinks,
     * after loadJoints has filled jointsById, and is stored under the gear id.
     */
    void loadGear(p1.b_2 gearData) {
        if (!gearData.a().a("body1") || !gearData.a().a("body2")) return;
        int b1Id = (int)gearData.a().b("body1");
        int b2Id = (int)gearData.a().b("body2");
        if (b1Id < 0 || b2Id < 0) return;
        Body b1 = entities.bodies.get(b1Id);
        Body b2 = entities.bodies.get(b2Id);
        if (b1 == null || b2 == null) return;
        b1.setAwake(true);
        b2.setAwake(true);

        Joint j1 = jointsById.get(b1Id);
        Joint j2 = jointsById.get(b2Id);
        GearJointDef gearDef = new GearJointDef();
        gearDef.joint1 = j1;
        gearDef.joint2 = j2;
        gearDef.bodyA = b1;
        gearDef.bodyB = b2;
        gearDef.collideConnected = true;
        if (gearData.a().a("ratio")) gearDef.ratio = (float)gearData.a().b("ratio");
        Joint gearLink = world.createJoint(gearDef);
        jointsById.put((int)gearData.a().b("id"), gearLink);
    }

    /**
     * Needs body1. The joint point is the object's x and y divided by 100. Without a body2, a
     * static body is made at that point and the point becomes its centre. It makes a revolute
     * joint with optional motor and raw radian limits, stored under the object id.
     */
    void loadJoint(p1.b_2 jointData) {
        float startX = (float)jointData.a().b("x") / 100.0f;
        float startY = (float)jointData.a().b("y") / 100.0f;
        Vector2 anchorPt = new Vector2(startX, startY);
        if (!jointData.a().a("body1")) return;
        int b1Id = (int)jointData.a().b("body1");
        if (b1Id < 0) return;
        Body mainObj = entities.bodies.get(b1Id);
        if (mainObj == null) return;

        Body anchor = null;
        if (jointData.a().a("body2")) {
            int b2Id = (int)jointData.a().b("body2");
            anchor = entities.bodies.get(b2Id);
        }
        if (anchor == null) {
            anchor = createStaticBody(startX, startY);
            anchorPt = new Vector2(anchor.getWorldCenter());
        } else {
            anchor.setAwake(true);
        }
        RevoluteJointDef revoluteDef = new RevoluteJointDef();
        revoluteDef.initialize(mainObj, anchor, anchorPt);
        revoluteDef.collideConnected = false;
        mainObj.setAwake(true);
        if (jointData.a().a("motor")) revoluteDef.enableMotor = (boolean)jointData.a().b("motor");
        if (jointData.a().a("motorspeed")) revoluteDef.motorSpeed = (float)jointData.a().b("motorspeed");
        if (jointData.a().a("motorpower")) revoluteDef.maxMotorTorque = (float)jointData.a().b("motorpower");
        if (jointData.a().a("enablelimit")) revoluteDef.enableLimit = (boolean)jointData.a().b("enablelimit");
        float upLimit = 0, downLimit = 0;
        if (jointData.a().a("uplimit")) upLimit = (float)jointData.a().b("uplimit");
        if (jointData.a().a("downlimit")) downLimit = (float)jointData.a().b("downlimit");
        revoluteDef.upperAngle = upLimit;
        revoluteDef.lowerAngle = downLimit;
        Joint internalJoint = world.createJoint(revoluteDef);
        jointsById.put((int)jointData.a().b("id"), internalJoint);
    }

    /**
     * Both connectto and trigger must be above 0, and the trigger must already be loaded, which
     * buildLevel ensures by running loadTriggers earlier.
     */
    void loadKillTrigger(p1.b_2 killData) {
        int targetId = -1;
        if (killData.a().a("connectto")) targetId = (int)killData.a().b("connectto");
        int mechanismId = -1;
        if (killData.a().a("trigger")) mechanismId = (int)killData.a().b("trigger");
        if (targetId <= 0 || mechanismId <= 0) return;
        LevelData mechanism = triggersById.get(mechanismId);
        if (mechanism == null) return;
        LevelDataHolder wrapper = new LevelDataHolder(mechanism);
        // Keyed by the connectto id, the value flushContacts compares with each finished entity's
        // getKillTrigger.
        killTriggersById.put(targetId, wrapper);
    }

    /**
     * Dispatches each object on every layer by its "type" property. Objects without a type and
     * unknown types are skipped.
     */
    void loadJoints() {
        x5.f_2 allLayers = tiledMap.b();
        for (int i = 0; i < allLayers.getCount(); i++) {
            x5.e_2 mapLayer = allLayers.d(i);
            for (p1.b_2 mapObj : mapLayer.c()) {
                if (!mapObj.a().a("type")) continue;
                String subType = (String)mapObj.a().b("type");
                if (subType.equals("picture")) loadPicture(mapObj);
                else if (subType.equals("wood")) loadWood(mapObj);
                else if (subType.equals("shipi")) loadShip(mapObj);
                else if (subType.equals("rope")) loadRopeLinks(mapObj);
                else if (subType.equals("lift")) loadLift(mapObj);
                else if (subType.equals("wheel")) loadWheel(mapObj);
                else if (subType.equals("rubilnik")) loadRubilnik(mapObj);
                else if (subType.equals("button")) loadButton(mapObj);
                else if (subType.equals("bulova")) loadBulova(mapObj);
                else if (subType.equals("spring")) loadSpring(mapObj);
                else if (subType.equals("joint")) loadJoint(mapObj);
                else if (subType.equals("pila")) loadSaw(mapObj);
                else if (subType.equals("platform")) loadPlatform(mapObj);
            }
        }
    }

    /**
     * With a valid path, the saw's entity must be a PathPlatform and follows the path; a speed of
     * 0 or below becomes 1, and no joint is made. Without a path, the saw gets a revolute joint at
     * its centre to an anchor body or the body with its connectto id, stored under its id.
     */
    void loadSaw(p1.b_2 sawData) {
        if (sawData.a().a("path")) {
            int pathId = (int)sawData.a().b("path");
            if (pathId < 0) return;
            PathPoints path = entities.paths.get(pathId);
            if (path == null) return;
            float pathSpeed = 1;
            if (sawData.a().a("pathspeed")) pathSpeed = (float)sawData.a().b("pathspeed");
            boolean startBack = false;
            if (sawData.a().a("pathstartback")) startBack = (boolean)sawData.a().b("pathstartback");
            int startPoint = 0;
            if (sawData.a().a("pathstart")) startPoint = (int)sawData.a().b("pathstart");
            if (pathSpeed <= 0) pathSpeed = 1f;
            int containerId = (int)sawData.a().b("id");
            Body sawBody = entities.bodies.get(containerId);
            GameObject rawData = findEntityForBody(sawBody);
            PathPlatform saw = (PathPlatform)rawData;
            saw.setPath(path, pathSpeed, startPoint, startBack);
            return;
        }
        int mainId = (int)sawData.a().b("id");
        Body mainObj = entities.bodies.get(mainId);
        if (sawData.a().a("connectto")) {
            int bindingId = (int)sawData.a().b("connectto");
            if (bindingId > 0) {
                Body bindingPoint = null;
                BodyPosition registeredAnchor = anchorsById.get(bindingId);
                if (registeredAnchor != null) bindingPoint = registeredAnchor.getBody();
                if (bindingPoint == null) bindingPoint = entities.bodies.get(bindingId);
                if (bindingPoint != null) {
                    RevoluteJointDef linkDef = new RevoluteJointDef();
                    linkDef.initialize(mainObj, bindingPoint, mainObj.getWorldCenter());
                    linkDef.collideConnected = false;
                    if (sawData.a().a("motor")) linkDef.enableMotor = (boolean)sawData.a().b("motor");
                    if (sawData.a().a("motorspeed")) linkDef.motorSpeed = (float)sawData.a().b("motorspeed");
                    if (sawData.a().a("motorpower")) linkDef.maxMotorTorque = (float)sawData.a().b("motorpower");
                    if (linkDef.enableMotor) mainObj.setAwake(true);
                    if (sawData.a().a("enablelimit")) linkDef.enableLimit = (boolean)sawData.a().b("enablelimit");
                    float maxLimit = 0, minLimit = 0;
                    if (sawData.a().a("uplimit")) maxLimit = (float)sawData.a().b("uplimit");
                    if (sawData.a().a("downlimit")) minLimit = (float)sawData.a().b("downlimit");
                    linkDef.upperAngle = maxLimit;
                    linkDef.lowerAngle = minLimit;
                    linkDef.collideConnected = false;
                    Joint sawJoint = world.createJoint(linkDef);
                    jointsById.put((int)sawData.a().b("id"), sawJoint);
                }
            }
        }
    }

    /**
     * Only objects with a valid path do anything. The entity must be a SimplePathPlatform, and a
     * speed of 0 or below is replaced by 1.
     */
    void loadPlatform(p1.b_2 platData) {
        if (platData.a().a("path")) {
            int pathId = (int)platData.a().b("path");
            if (pathId < 0) return;
            PathPoints path = entities.paths.get(pathId);
            if (path == null) return;
            float pathSpeed = 1;
            if (platData.a().a("pathspeed")) pathSpeed = (float)platData.a().b("pathspeed");
            boolean startBack = false;
            if (platData.a().a("pathstartback")) startBack = (boolean)platData.a().b("pathstartback");
            int startPoint = 0;
            if (platData.a().a("pathstart")) startPoint = (int)platData.a().b("pathstart");
            boolean oneWay = false;
            if (platData.a().a("pathoneway")) oneWay = (boolean)platData.a().b("pathoneway");
            if (pathSpeed <= 0) pathSpeed = 1;
            int containerId = (int)platData.a().b("id");
            Body platBody = entities.bodies.get(containerId);
            GameObject rawData = findEntityForBody(platBody);
            SimplePathPlatform plat = (SimplePathPlatform)rawData;
            plat.oneWay = oneWay;
            plat.setPath(path, pathSpeed, startPoint, startBack);
        }
    }

    /**
     * Accepts connectto 0 or above, unlike the readers that need above 0. It falls back to
     * groundBody, so a joint is made whenever connectto is present. In that case the ground is
     * body A and the wheel body B, which in Box2D reverses the wheel's spin direction for the same
     * motorspeed.
     */
    void loadWheel(p1.b_2 wheelData) {
        int wheelId = (int)wheelData.a().b("id");
        Body wheelBody = entities.bodies.get(wheelId);
        if (wheelData.a().a("connectto")) {
            int bindingId = (int)wheelData.a().b("connectto");
            if (bindingId >= 0) {
                Body bindingPoint = null;
                BodyPosition registeredAnchor = anchorsById.get(bindingId);
                if (registeredAnchor != null) bindingPoint = registeredAnchor.getBody();
                if (bindingPoint == null) bindingPoint = entities.bodies.get(bindingId);
                if (bindingPoint == null) bindingPoint = groundBody;
                if (bindingPoint != null) {
                    RevoluteJointDef linkDef = new RevoluteJointDef();
                    if (bindingPoint == groundBody) linkDef.initialize(bindingPoint, wheelBody, wheelBody.getWorldCenter());
                    else linkDef.initialize(wheelBody, bindingPoint, wheelBody.getWorldCenter());
                    linkDef.collideConnected = false;
                    if (wheelData.a().a("motor")) linkDef.enableMotor = (boolean)wheelData.a().b("motor");
                    if (wheelData.a().a("motorspeed")) linkDef.motorSpeed = (float)wheelData.a().b("motorspeed");
                    if (wheelData.a().a("motorpower")) linkDef.maxMotorTorque = (float)wheelData.a().b("motorpower");
                    if (linkDef.enableMotor) wheelBody.setAwake(true);
                    if (wheelData.a().a("enablelimit")) linkDef.enableLimit = (boolean)wheelData.a().b("enablelimit");
                    float maxLimit = 0, minLimit = 0;
                    if (wheelData.a().a("uplimit")) maxLimit = (float)wheelData.a().b("uplimit");
                    if (wheelData.a().a("downlimit")) minLimit = (float)wheelData.a().b("downlimit");
                    linkDef.upperAngle = maxLimit;
                    linkDef.lowerAngle = minLimit;
                    linkDef.collideConnected = false;
                    Joint wheelJoint = world.createJoint(linkDef);
                    jointsById.put((int)wheelData.a().b("id"), wheelJoint);
                }
            }
        }
    }

    /**
     * Only "polygon" objects are handled, and they become welds. buildLevel runs this before
     * loadJoints.
     */
    void loadPolygons() {
        x5.f_2 allLayers = tiledMap.b();
        for (int i = 0; i < allLayers.getCount(); i++) {
            x5.e_2 mapLayer = allLayers.d(i);
            for (p1.b_2 mapObj : mapLayer.c()) {
                if (!mapObj.a().a("type")) continue;
                String subType = (String)mapObj.a().b("type");
                if (subType.equals("polygon")) loadWeld(mapObj);
            }
        }
    }

    /**
     * Hinges a lever at its bottom centre. Height 80 gives local (0, -0.4) in world form, pinned
     * to the movewith body or a new static anchor. leftangle and rightangle are in degrees and are
     * converted to radians for the joint, while the AngleTrigger gets them in degrees.
     */
    void loadRubilnik(p1.b_2 rubilnikData) {
        int mainId = (int)rubilnikData.a().b("id");
        Body mainObj = entities.bodies.get(mainId);
        float wWidth = (float)rubilnikData.a().b("width");
        float wHeight = (float)rubilnikData.a().b("height");
        Vector2 spawnPos = new Vector2(0, -wHeight / 2f / 100f);
        spawnPos = new Vector2(mainObj.getWorldPoint(spawnPos));
        int bindingId = -1;
        if (rubilnikData.a().a("movewith")) bindingId = (int)rubilnikData.a().b("movewith");
        Body bindingPoint = null;
        if (bindingId >= 0) bindingPoint = entities.bodies.get(bindingId);
        if (bindingPoint == null) {
            createAnchor(spawnPos.x, spawnPos.y, liftAnchorId + 1000, -1);
            bindingPoint = anchorsById.get(liftAnchorId).getBody();
        }
        float stiffness = 1;
        if (rubilnikData.a().a("springpower")) stiffness = (float)rubilnikData.a().b("springpower");
        float leftAngle = 0, rightAngle = 0;
        if (rubilnikData.a().a("leftangle")) leftAngle = (float)rubilnikData.a().b("leftangle");
        if (rubilnikData.a().a("rightangle")) rightAngle = (float)rubilnikData.a().b("rightangle");
        // The joint is stored under the lever's own id, which updateWheels later finds through
        // wheelMech.jointId.
        createHingeSpring(mainObj, mainId, bindingPoint, spawnPos, (float)Math.toRadians(leftAngle), (float)Math.toRadians(rightAngle), stiffness);
        if (rubilnikData.a().a("connectto")) {
            int targetId = (int)rubilnikData.a().b("connectto");
            boolean invert = false;
            if (rubilnikData.a().a("reverse")) invert = (boolean)rubilnikData.a().b("reverse");
            // The last flag is true when rightAngle is 0, the same case in which createHingeSpring
            // gives the motor speed +3.
            AngleTrigger wheelMech = new AngleTrigger(mainObj, targetId, invert, rightAngle == 0);
            wheelMech.jointId = (int)rubilnikData.a().b("id");
            if (rubilnikData.a().a("destroy")) wheelMech.destroy = (boolean)rubilnikData.a().b("destroy");
            if (rubilnikData.a().a("unclicktrigger")) wheelMech.group = (int)rubilnikData.a().b("unclicktrigger");
            wheelMech.setRange(leftAngle, rightAngle);
            wheelLinks.add(wheelMech);
        }
    }

    /**
     * Runs last, so gears see every joint and kill triggers see every trigger, and it also reads
     * timers.
     */
    void loadLinks() {
        x5.f_2 allLayers = tiledMap.b();
        for (int i = 0; i < allLayers.getCount(); i++) {
            x5.e_2 mapLayer = allLayers.d(i);
            for (p1.b_2 mapObj : mapLayer.c()) {
                if (!mapObj.a().a("type")) continue;
                String subType = (String)mapObj.a().b("type");
                if (subType.equals("gear")) loadGear(mapObj);
                else if (subType.equals("timer")) readTimer(mapObj);
                else if (subType.equals("killtrigger")) loadKillTrigger(mapObj);
            }
        }
    }

    /**
     * Needs body1. Without a body2, a static body is made at the object's point. A distance joint
     * with length in pixels divided by 100 (default 0), 0.5 Hz and damping 1 ties the two body
     * origins, since bodyA and bodyB are set without local anchors. The joint is not stored.
     */
    void loadSpring(p1.b_2 springData) {
        int objId = (int)springData.a().b("id");
        float startX = (float)springData.a().b("x") / 100.0f;
        float startY = (float)springData.a().b("y") / 100.0f;
        if (!springData.a().a("body1")) return;
        int b1Id = (int)springData.a().b("body1");
        if (b1Id < 0) return;
        Body mainObj = entities.bodies.get(b1Id);
        if (mainObj == null) return;
        Body otherEnd = null;
        if (springData.a().a("body2")) {
            int b2Id = (int)springData.a().b("body2");
            otherEnd = entities.bodies.get(b2Id);
        }
        if (otherEnd == null) {
            BodyDef dummyDef = new BodyDef();
            FixtureDef dummyFix = new FixtureDef();
            dummyDef.type = BodyDef.BodyType.StaticBody;
            dummyDef.position.set(startX, startY);
            otherEnd = world.createBody(dummyDef);
            Shape dummyShape = new CircleShape();
            dummyShape.setRadius(ballSize / 2.0f / 100.0f);
            dummyFix.shape = dummyShape;
            dummyFix.isSensor = true;
            otherEnd.setFixedRotation(true);
            otherEnd.setAwake(false);
            dummyShape.dispose();
        }
        DistanceJointDef distanceDef = new DistanceJointDef();
        distanceDef.collideConnected = false;
        if (springData.a().a("length")) distanceDef.length = (float)springData.a().b("length") / 100.0f;
        else distanceDef.length = 0f;
        distanceDef.frequencyHz = 0.5f;
        distanceDef.dampingRatio = 1;
        distanceDef.bodyA = mainObj;
        distanceDef.bodyB = otherEnd;
        mainObj.setAwake(true);
        otherEnd.setAwake(true);
        world.createJoint(distanceDef);
    }

    /**
     * Static, asleep and with fixed rotation at (x, y). loadJoint uses it when no second body is
     * given.
     */
    Body createStaticBody(float x, float y) {
        BodyDef staticDef = new BodyDef();
        FixtureDef staticFix = new FixtureDef();
        staticDef.type = BodyDef.BodyType.StaticBody;
        staticDef.position.set(x, y);
        Body result = world.createBody(staticDef);
        Shape staticShape = new CircleShape();
        staticShape.setRadius(ballSize / 2.0f / 100.0f);
        staticFix.shape = staticShape;
        staticFix.isSensor = true;
        result.setFixedRotation(true);
        result.setAwake(false);
        staticShape.dispose();
        return result;
    }

    /**
     * Makes the entities (initEntities) and their layer slots. loadMap calls it before any layer
     * loads.
     */
    protected void allocateLayers(int count) {
        // Builds the Session first and then sizes its layer array to count, one slot per map
        // layer.
        initEntities(levelIndex);
        entities.layers = new Array[count];
    }

    /** Subclasses make their own kind of Session here. */
    protected void initEntities(int levelIndex) {
        entities = new Session(game, world, levelIndex, levelWidth);
    }

    public ContactHandler getContacts() { return contacts; }

    /** The underwater shader while the ball is in water, else the main one. */
    public ShaderProgram getShader() { return inWater ? underwaterShader : mainShader; }
}
