/*
 * Loading walks the map objects. loadObject widens levelWidth and passes typed objects to
 * spawnByType, which builds Box2D bodies through createBody, fixture, box and circle. It records
 * each body under its map id and puts each entity into its layer through addEntity. Each frame,
 * update advances every layer and render draws one layer between given view bounds. The layers
 * array must be assigned before any object is loaded. clear empties every collection but leaves
 * the array, levelWidth and enemyCount as they are.
 */
package game.level;

import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.CircleShape;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.PolygonShape;
import com.badlogic.gdx.physics.box2d.Shape;
import com.badlogic.gdx.physics.box2d.World;
import com.badlogic.gdx.physics.box2d.joints.RevoluteJointDef;

import java.util.HashMap;
import java.util.Map;

import app.level.entity.BeachBall;
import app.level.entity.Checkpoint;
import app.level.entity.CoinBonus;
import app.level.entity.Decoration;
import app.level.entity.FinishFlag;
import app.level.entity.FixedTile;
import app.level.entity.ImpulsePad;
import app.level.entity.PathPlatform;
import app.level.entity.PathPoints;
import app.level.entity.Rope;
import app.level.entity.RotatingButton;
import app.level.entity.SimplePathPlatform;
import app.level.entity.Tile;
import app.level.entity.Water;
import com.raldavik.mkenin.runner.GameState;
import entity.GameObject;
import p1.b_2;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

/**
 * The entities of one level: it turns the map's objects into bodies and entities by their type,
 * keeps them by map id and layer, and updates and draws them. Map coordinates are pixels with y
 * up; world units are pixels / 100.
 */
public class Session {
    /** Handed through loading; the code calls no member of it. */
    public interface LoadCallback {
    }

    /** Fixture categories: the ball (8) collides with 2, 16, 32 and 256, its foot (64) senses 2, 4, 32 and 256. */
    static final short SOLID = 2, ROPE = 4, PICKUP = 16, SENSOR = 32, FOOT = 64, ENEMY = 256, BALL = 8;

    /**
     * Indexed by the layer number passed as zIdx. Nothing here creates it, so until it is
     * assigned, addEntity, update and render throw NullPointerException.
     */
    Array<GameObject>[] layers;
    /**
     * Keyed by map id. Objects without an id are all stored under -1, so each such body replaces
     * the previous one.
     */
    final Map<Integer, Body> bodies = new HashMap<>();
    final Array<Checkpoint> checkpoints = new Array<>();
    public final Array<FinishFlag> finishes = new Array<>();
    final Map<Integer, FixedTile> pictures = new HashMap<>();
    /**
     * Only point lists are kept for paths; a path object gets no body and no entity.
     */
    final Map<Integer, PathPoints> paths = new HashMap<>();
    final Map<Integer, Rope> ropes = new HashMap<>();
    /** Starts as the width of the tile layers and grows to the right edge of any object. */
    float levelWidth;
    int enemyCount = 0;

    final GameState game;
    final World world;
    final int levelIndex;

    /**
     * The shared textures are requested here, before any object is spawned and before region can
     * look them up.
     */
    public Session(GameState game, World world, int levelIndex, float levelWidth) {
        this.game = game;
        this.world = world;
        this.levelIndex = levelIndex;
        this.levelWidth = levelWidth;
        GameState.assets.getOrLoadTexture("maps/tiles.png", "tiles");
        GameState.assets.getOrLoadTexture("maps/rope.png", "rope");
        GameState.assets.getOrLoadTexture("maps/ropeEnd.png", "ropeEnd");
        GameState.assets.getOrLoadTexture("maps/water.png", "water");
        GameState.assets.getOrLoadTexture("maps/beachball.png", "beachball");
    }

    /** Objects without a type (trigger circles, connect points) are left to RunnerLevel. */
    void loadObject(int layer, b_2 object, LoadCallback info) {
        // Right edge in pixels. An object at x = 1900 with width 300 raises levelWidth to 2200 if
        // it was smaller; an object without width counts only by its x.
        float right = readFloat(object, "x", 0) + readFloat(object, "width", 0);
        if (right > levelWidth) levelWidth = right;
        // spawnByType's result is not checked, so an object with an unknown type adds nothing and
        // raises no error.
        if (object.a().a("type")) spawnByType(layer, object, (String) object.a().b("type"));
    }

    /**
     * Returns false for a type it does not know. Bodies are kept by map id, so joints, triggers
     * and timers can reach them.
     */
    protected boolean spawnByType(int layer, b_2 object, String type) {
        int id = readInt(object, "id", -1);
        float x = readFloat(object, "x", 0), y = readFloat(object, "y", 0);
        // A missing width or height counts as 64 pixels here, unlike the x and y, which default to
        // 0.
        float w = readFloat(object, "width", 64), h = readFloat(object, "height", 64);
        boolean bound = readInt(object, "connectto", 0) > 0;
        BodyDef.BodyType dynamic = BodyDef.BodyType.DynamicBody;
        // A connected object (connectto > 0) gets a dynamic body so it can move with whatever it
        // is joined to. Otherwise polygon and shipi bodies are static and never move.
        BodyDef.BodyType fixed = bound ? dynamic : BodyDef.BodyType.StaticBody;
        switch (type) {
            case "checkpoint":
                // Checkpoints and finishes get no body; they take pixel coordinates and half
                // extents, not world units.
                Checkpoint checkpoint = new Checkpoint(x, y, w / 2, h / 2);
                checkpoints.add(checkpoint);
                addEntity(checkpoint, layer, id);
                return true;
            case "finish":
                FinishFlag finish = new FinishFlag(x, y, w / 2, h / 2);
                finishes.add(finish);
                addEntity(finish, layer, id);
                return true;
            case "moneta":
                // The coin is centred in the box and converted to world units. With x = 300 and w
                // = 64 the centre is (300 + 32) / 100 = 3.32. It is created active, so it floats.
                createCoin(id, (x + w / 2) / 100, (y + h / 2) / 100, layer, true);
                return true;
            case "star":
                // A kinematic pickup that only the ball category collides with; it ignores gravity
                // and is not pushed by contacts.
                Body star = createBody(object, BodyDef.BodyType.KinematicBody, box(w, h), "lamp", PICKUP, BALL);
                addEntity(new ImpulsePad(star, w / 2, h / 2), layer, id);
                return true;
            case "water":
                // Mask -1 sets every bit, so every category is tested.
                Body pool = createBody(object, BodyDef.BodyType.StaticBody, box(w, h), "water", SENSOR, (short) -1);
                // As a sensor the fixture reports overlaps but pushes nothing, so the ball passes
                // through the water.
                pool.getFixtureList().get(0).setSensor(true);
                addEntity(new Water(pool, x, y, w / 2, h / 2, null), layer, id);
                return true;
            case "picture":
                String image = object.a().a("image") ? (String) object.a().b("image") : "maps/tile128_Mountains.png";
                // The picture receives the negated map rotation, whereas bodies receive it
                // unchanged through placeRotatedBody.
                FixedTile picture = new FixedTile(x, y, w, h, -readFloat(object, "rotation", 0), region(image));
                pictures.put(id, picture);
                addEntity(picture, layer, id);
                return true;
            case "path":
                float x2 = (x + w) / 100, y2 = (y + h) / 100;
                boolean loop = readBool(object, "loop", false);
                // A loop runs round the box corners in order; otherwise the path is the box
                // diagonal. For x = 100, y = 200, w = 300, h = 50, a loop gives (1, 2), (4, 2),
                // (4, 2.5), (1, 2.5).
                Vector2[] points = loop
                        ? new Vector2[]{new Vector2(x / 100, y / 100), new Vector2(x2, y / 100), new Vector2(x2, y2), new Vector2(x / 100, y2)}
                        : new Vector2[]{new Vector2(x / 100, y / 100), new Vector2(x2, y2)};
                paths.put(id, new PathPoints(points, loop));
                return true;
            case "wood":
            case "lift":
            case "rubilnik":
                // These three kinds always get dynamic bodies, whatever connectto says.
                addEntity(new Tile(createBody(object, dynamic, box(w, h), "ground", SOLID, (short) -1), w / 2, h / 2, null), layer, id);
                return true;
            case "polygon":
                addEntity(new Tile(createBody(object, fixed, box(w, h), "ground", SOLID, (short) -1), w / 2, h / 2, null), layer, id);
                return true;
            case "shipi":
                Body spikes = createBody(object, fixed, box(w, h), "shipi", SOLID, (short) -1);
                addEntity(new Decoration(spikes, w / 2, h / 2, region("spike")), layer, id);
                return true;
            case "bulova":
                Body mace = createBody(object, dynamic, circle(w), "shipi", SOLID, (short) -1);
                // w / 2 is passed for both extents, matching the circle's radius of w / 200 world
                // units; the height is ignored.
                addEntity(new Decoration(mace, w / 2, w / 2, region("spike")), layer, id);
                return true;
            case "wheel":
                addEntity(new BeachBall(createBody(object, dynamic, circle(w), "ground", SOLID, (short) -1), w / 2, null), layer, id);
                return true;
            case "button":
                // Only what lands on a button presses it: its own weight does not.
                Body button = createBody(object, dynamic, box(w, h), "ground", SOLID, (short) -1);
                button.setGravityScale(0);
                addEntity(new RotatingButton(button, w / 2, h / 2), layer, id);
                return true;
            case "pila":
                // With a path attribute the saw is kinematic, moved only by the velocity set on it
                // and unaffected by gravity or collisions. Without one it is dynamic.
                BodyDef.BodyType sawType = object.a().a("path") ? BodyDef.BodyType.KinematicBody : dynamic;
                Body saw = createBody(object, sawType, circle(w), "pila", SOLID, (short) -1);
                // active and rotate both default to true when the map leaves them out.
                addEntity(new PathPlatform(saw, w / 2, w / 2, readBool(object, "active", true), readBool(object, "rotate", true), region("spike")), layer, id);
                return true;
            case "platform":
                // Kinematic, so the platform carries the ball without being pushed down by it or
                // by gravity.
                Body platform = createBody(object, BodyDef.BodyType.KinematicBody, box(w, h), "ground", SOLID, (short) -1);
                addEntity(new SimplePathPlatform(platform, w / 2, h / 2, null), layer, id);
                return true;
            case "rope":
                spawnRope(object, layer, id, x, y, w, h);
                return true;
            default:
                return false;
        }
    }

    /**
     * A chain of boxes hanging from the top of the object, hinged end to end. chain[0] is the
     * lowest; RunnerLevel pins the ends to connectstart (top) and connectend (bottom).
     */
    void spawnRope(b_2 object, int layer, int id, float x, float y, float w, float h) {
        float halfWidth = w / 2, halfHeight = 16;
        // Links are 32 pixels tall, and count = round(h / 32) with at least 2. For h = 100,
        // round(3.125) gives 3 links; for h = 20 the minimum gives 2.
        int count = Math.max(2, Math.round(h / (halfHeight * 2)));
        Body[] chain = new Body[count];
        for (int i = 0; i < count; i++) {
            BodyDef def = new BodyDef();
            def.type = BodyDef.BodyType.DynamicBody;
            // Link i's centre sits (count − i − 0.5) × 32 pixels below y + h. With y = 0, h = 96
            // and count = 3, link 0 is at 16 px and link 2 at 80 px, so the chain fills the box
            // from the bottom up.
            def.position.set((x + halfWidth) / 100, (y + h - (count - i - 0.5f) * halfHeight * 2) / 100);
            chain[i] = world.createBody(def);
            // Links collide only with solid ground and the ball's foot. They do not collide with
            // each other or with the ball's body.
            fixture(chain[i], box(w, halfHeight * 2), "rope", ROPE, (short) (SOLID | FOOT));
            // The first link has no lower neighbour to hinge to.
            if (i > 0) {
                RevoluteJointDef link = new RevoluteJointDef();
                // The hinge sits 16 pixels below link i's centre, where its bottom meets the top
                // of link i − 1.
                link.initialize(chain[i - 1], chain[i], new com.badlogic.gdx.math.Vector2(def.position.x, def.position.y - halfHeight / 100));
                world.createJoint(link);
            }
        }
        Rope rope = new Rope(chain, halfWidth, halfHeight);
        ropes.put(id, rope);
        addEntity(rope, layer, id);
    }

    /** A dynamic circle at the centre of the object's box, for the enemies. */
    Body createBody(b_2 object, float radius) {
        BodyDef def = new BodyDef();
        def.type = BodyDef.BodyType.DynamicBody;
        // fixedRotation stops contacts from spinning the enemy's circle.
        def.fixedRotation = true;
        // Unlike the other createBody, this centres the body on the box. A missing width or height
        // counts as 0 here, not 64.
        def.position.set((readFloat(object, "x", 0) + readFloat(object, "width", 0) / 2) / 100,
                (readFloat(object, "y", 0) + readFloat(object, "height", 0) / 2) / 100);
        Body body = world.createBody(def);
        CircleShape shape = new CircleShape();
        // The radius is taken in world units as given; it is not divided by 100.
        shape.setRadius(radius);
        // Enemies collide with ground, the ball, the ball's foot and each other.
        fixture(body, shape, "enemy", ENEMY, (short) (SOLID | BALL | FOOT | ENEMY));
        bodies.put(readInt(object, "id", -1), body);
        return body;
    }

    /** A body of the given shape over the object's box, kept under the object's id. */
    Body createBody(b_2 object, BodyDef.BodyType type, Shape shape, String tag, short category, short mask) {
        BodyDef def = new BodyDef();
        def.type = type;
        Body body = world.createBody(def);
        // The fixture is attached before the body is placed, so the body keeps its shape whatever
        // placeRotatedBody does to its position and angle.
        fixture(body, shape, tag, category, mask);
        float w = readFloat(object, "width", 64), h = readFloat(object, "height", 64);
        // Position and half extents go in world units, and the rotation goes in degrees unchanged.
        // With w = 64 the half width is 0.32.
        placeRotatedBody(body, readFloat(object, "x", 0) / 100, readFloat(object, "y", 0) / 100, w / 200, h / 200,
                readFloat(object, "rotation", 0));
        bodies.put(readInt(object, "id", -1), body);
        return body;
    }

    void fixture(Body body, Shape shape, String tag, short category, short mask) {
        FixtureDef def = new FixtureDef();
        def.shape = shape;
        def.density = 1;
        def.friction = 0.5f;
        def.filter.categoryBits = category;
        def.filter.maskBits = mask;
        // The tag set as the fixture's user data (for example "shipi" or "moneta") is what
        // identifies the fixture's kind later.
        body.createFixture(def).setUserData(tag);
        // createFixture copies the shape, so disposing it here frees the native shape right away.
        // Every Shape from box and circle is used up by this call and cannot be passed again.
        shape.dispose();
    }

    static Shape box(float w, float h) {
        PolygonShape shape = new PolygonShape();
        // Pixels to Box2D half extents: w = 64 gives 0.32.
        shape.setAsBox(w / 200, h / 200);
        return shape;
    }

    static Shape circle(float w) {
        CircleShape shape = new CircleShape();
        // w is a diameter in pixels, so the radius is w / 200. createCoin passes 40, a radius of
        // 0.2 world units.
        shape.setRadius(w / 200);
        return shape;
    }

    /** The whole texture under the name, cut once per level. */
    TextureRegion region(String name) {
        // levelCache is shared static state. The first call for a name wraps the texture once, and
        // later calls return that same region.
        TextureRegion region = (TextureRegion) GameState.levelCache.get(name);
        if (region == null) {
            region = new TextureRegion(GameState.assets.getTexture(name));
            GameState.levelCache.put(name, region);
        }
        return region;
    }

    /**
     * A coin at (x, y) in world units. An active coin (placed in the map) floats; an inactive one
     * (in a chest) stays out of the world until the chest throws it out, and then falls.
     */
    CoinBonus createCoin(int id, float x, float y, int zIdx, boolean active) {
        BodyDef def = new BodyDef();
        def.type = BodyDef.BodyType.DynamicBody;
        def.position.set(x, y);
        Body body = world.createBody(def);
        // Coins collide with solid ground and the ball only.
        fixture(body, circle(40), "moneta", PICKUP, (short) (SOLID | BALL));
        // An inactive body takes no part in the simulation until setActive(true) is called on it.
        body.setActive(active);
        // Gravity scale 0 makes an active coin hover in place; an inactive one falls normally once
        // activated.
        body.setGravityScale(active ? 0 : 1);
        CoinBonus coin = new CoinBonus(body, 24, 24);
        addEntity(coin, zIdx, id);
        return coin;
    }

    void addEntity(GameObject entity, int zIdx, int id) {
        // The map id becomes the kill trigger; for an object without an id, -1 is stored, the same
        // as the unset value.
        entity.setKillTrigger(id);
        layers[zIdx].add(entity);
    }

    void placeRotatedBody(Body body, float x, float y, float halfWidth, float halfHeight, float rotationDegrees) {
        RunnerLevel.placeRotatedBody(body, x, y, halfWidth, halfHeight, rotationDegrees);
    }

    float readFloat(b_2 object, String key, float fallback) {
        // The value is cast to Number, so both int and float map values read correctly. A
        // non-numeric value throws ClassCastException.
        return object.a().a(key) ? ((Number) object.a().b(key)).floatValue() : fallback;
    }

    int readInt(b_2 object, String key, int fallback) {
        return object.a().a(key) ? ((Number) object.a().b(key)).intValue() : fallback;
    }

    boolean readBool(b_2 object, String key, boolean fallback) {
        // A missing key gives the fallback. A value that is not a Boolean throws
        // ClassCastException.
        return object.a().a(key) ? (Boolean) object.a().b(key) : fallback;
    }

    /** The object's width in pixels. */
    float readSize(b_2 object) {
        // Uses the same 64-pixel default as spawnByType.
        return readFloat(object, "width", 64);
    }

    /**
     * Advances every entity. While the player has magnets, pickups within reach move towards the
     * ball. Effects that have played out are dropped.
     */
    void update(float dt, Body player) {
        // The magnet count is read once, so every entity sees the same magnet state during this
        // update.
        boolean magnet = game.getMagnetCount() > 0;
        for (Array<GameObject> layer : layers) {
            // Walking each layer backwards lets removeIndex drop the current entity without
            // skipping the next one.
            for (int i = layer.size - 1; i >= 0; i--) {
                GameObject entity = layer.get(i);
                entity.advance(dt);
                if (magnet && entity.isMagnetic()) entity.pullTowards(player);
                // Only isSpent leads to removal here; isFinished is not checked in this loop.
                if (entity.isSpent()) layer.removeIndex(i);
            }
        }
    }

    void render(SpriteBatch batch, int index, float left, float right, float bottom, float top) {
        Array<GameObject> layer = layers[index];
        // SpriteBatch draws in call order, so entities added to a layer later appear over earlier
        // ones.
        for (int i = 0; i < layer.size; i++) layer.get(i).draw(batch, left, right, bottom, top);
    }

    void clear() {
        // The null checks let clear run before layers is assigned, or while some of its slots are
        // still empty.
        if (layers != null) {
            for (Array<GameObject> layer : layers) {
                if (layer != null) layer.clear();
            }
        }
        // Only the references are dropped; the bodies and joints stay in the World.
        bodies.clear();
        checkpoints.clear();
        finishes.clear();
        pictures.clear();
        paths.clear();
        ropes.clear();
    }
}
