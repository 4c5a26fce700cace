/*
 * Turns level-map objects into Box2D bodies and game entities, and spawns pickups on request
 * during play. spawnByType dispatches on the object's type string, reading position and size
 * values that are divided by 100 for the physics world, and passes any type it does not handle to
 * the Session handler. The pickups from spawnBall, spawnLampBall and spawnHangingBall share
 * createLampBody. Each chest also creates a group of coins, kept in groupsById under the chest's
 * id, which animateGroup later throws outward.
 */
package game.level;

import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.PolygonShape;
import com.badlogic.gdx.physics.box2d.World;

import java.util.HashMap;
import java.util.Map;
import java.util.Random;

import app.level.entity.Bee;
import app.level.entity.Chest;
import app.level.entity.ChunkLauncher;
import app.level.entity.CoinBonus;
import app.level.entity.IconBubble;
import app.level.entity.MagnetBonus;
import app.level.entity.PresentBall;
import app.level.entity.Spider;

import com.raldavik.mkenin.runner.GameState;
import com.badlogic.gdx.utils.Array;
import p1.b_2;
import com.badlogic.gdx.physics.box2d.FixtureDef;

public class SpawnLayer extends Session {

    /**
     * Coin groups keyed by chest id; spawnChest adds or grows entries and nothing removes them, so
     * animateGroup can relaunch the same coins.
     */
    Map<Integer, Array<CoinBonus>> groupsById = new HashMap<>();

    public SpawnLayer(GameState game, World world, int levelIndex, float levelWidth) {
        super(game, world, levelIndex, levelWidth);
    }

    private void spawnBallSpike(b_2 object, int zIdx) {
        float x = readFloat(object, "x", 0) / 100;
        float y = readFloat(object, "y", 0) / 100;
        // A missing ads flag counts as true, so the ball gets its icon unless the map turns it
        // off.
        boolean ads = readBool(object, "ads", true);
        spawnBall(-1, x, y, zIdx, ads);
    }

    private void spawnSpider(b_2 object, int zIdx) {
        float w = readSize(object);
        // The collision radius is 60% of the read size: a size of 50 gives a body radius of 0.3.
        float r = w * 0.6f;
        Body b = createBody(object, r / 100);
        Spider spider = new Spider(b, w, r);
        float moveX = readFloat(object, "movex", 0) / 100;
        float time = readFloat(object, "time", 1);
        // time defaults to 1, so an object with only movex set still launches; a zero movex or
        // time leaves the spider in place.
        if (moveX != 0 && time != 0)
            spider.launch(moveX, time);
        addEntity(spider, zIdx, readInt(object, "id", -1));
    }

    private void spawnTrymask(b_2 object, int zIdx) {
        float x = readFloat(object, "x", 0) / 100;
        float y = readFloat(object, "y", 0) / 100;
        spawnHangingBall(-1, x, y, zIdx);
    }

    public void spawnBall(int lampID, float x, float y, int zIdx, boolean isAdvanced) {
        float w = 38;
        // w is a half-extent in map units: 38 gives a 0.76 by 0.76 box whose lower-left corner is
        // at (x, y).
        Body b = createLampBody(x, y, w);
        IconBubble entity = new IconBubble(b, w, w, game.ballsCount);
        entity.createSprite(game);
        // The kinematic ball rises steadily, since kinematic bodies keep their velocity and are
        // not pulled by gravity.
        b.setLinearVelocity(0, 0.32f);

        if (isAdvanced)
            entity.createIcon(this.game);
        addEntity(entity, zIdx, lampID);
    }

    void spawnBee(b_2 object, int zIdx) {
        Body b = createBody(object, 0.256f);
        // Gravity scale 0 keeps world gravity from acting on the bee's body.
        b.setGravityScale(0);

        GameState.assets.getOrLoadTexture("Monsters/bee.png", "bee");

        Bee entity = new Bee(b, 32, 32);
        float moveX = readFloat(object, "movex", 0) / 100;
        float time = readFloat(object, "time", 1);
        if (moveX != 0 && time != 0)
            entity.setFlight(moveX, time);
        addEntity(entity, zIdx, readInt(object, "id", -1));
    }

    void spawnChest(b_2 object, int zIdx) {
        BodyDef def = new BodyDef();
        FixtureDef fixDef = new FixtureDef();
        def.type = BodyDef.BodyType.StaticBody;

        float x = (float) object.a().b("x") / 100;
        float y = (float) object.a().b("y") / 100;
        // width and height are halved into half sizes, which is what setAsBox takes.
        float width = (float) object.a().b("width") / 2;
        float height = (float) object.a().b("height") / 2;

        // With a 200 by 100 object the half sizes are 100 and 44.5. The base box then has half
        // sizes 0.95 by about 0.156, placed about 0.111 below y, and the chest box has half sizes
        // 0.95 by about 0.31, centred at (x, y).
        height *= 0.89f;
        PolygonShape shape = new PolygonShape();
        shape.setAsBox(width * 0.95f / 100, height * 0.35f / 100);

        fixDef.shape = shape;
        fixDef.filter.categoryBits = 32;
        fixDef.friction = 0.3f;
        fixDef.density = (width * height) / 15000f;
        fixDef.restitution = 0.4f;

        Body chestBase = world.createBody(def);
        // Both bodies are static and start asleep; their fixtures are tagged box and chest.
        chestBase.createFixture(fixDef).setUserData("box");
        chestBase.setFixedRotation(true);
        chestBase.setAwake(false);
        placeRotatedBody(chestBase, x, y - ((height * 0.25f) / 100),
                width / 100, height / 100, 0);
        // Box2D copies the shape into the fixture, so it can be disposed here and a new one built
        // for the second body.
        shape.dispose();

        shape = new PolygonShape();
        shape.setAsBox(width * 0.95f / 100, height * 0.7f / 100);

        def = new BodyDef();
        fixDef = new FixtureDef();
        def.type = BodyDef.BodyType.StaticBody;

        fixDef.shape = shape;
        fixDef.filter.categoryBits = 32;
        fixDef.friction = 0.3f;
        fixDef.density = (width * height) / 15000f;
        fixDef.restitution = 0.4f;

        Body b = world.createBody(def);
        b.createFixture(fixDef).setUserData("chest");
        b.setFixedRotation(true);
        b.setAwake(false);
        shape.dispose();

        // Only the upper chest body is stored in bodies; no field keeps the base body.
        bodies.put((int) object.a().b("id"), b);

        placeRotatedBody(b, x, y, width / 100, height / 100, 0);
        int id = readInt(object, "id", -1);

        // The entity is sized from the half sizes, enlarged by 5%.
        Chest chest = new Chest(b, width * 1.05f, height * 1.05f, id);
        addEntity(chest, zIdx, id);

        // A repeated chest id adds 15 more coins to the existing group. Coin ids start at group.size
        // + (id + 1) * 1000, so chest 2 gives ids from 3000 upward.
        int count = 15;
        Array<CoinBonus> group = groupsById.get(id);
        if (group == null)
            group = new Array<>();

        for (int i = 0; i < count; i++) {
            // Coins start half the half-width right of x, at the chest's y. A chest with the
            // default id -1 gives coin ids from 0.
            CoinBonus coin = createCoin(group.size + (id + 1) * 1000, x + (width * 0.5f) / 100, y, zIdx, false);
            group.add(coin);
        }
        groupsById.put(id, group);
    }

    void spawnEjik(b_2 object, int zIdx) {
        float w = readSize(object);
        float r = w * 0.6f;
        Body b = createBody(object, r / 100);
        GameState.assets.getOrLoadTexture("Monsters/ejik.png", "ejik");

        ChunkLauncher ejik = new ChunkLauncher(b, w, r);
        float moveX = readFloat(object, "movex", 0) / 100;
        float time = readFloat(object, "time", 1);
        if (moveX != 0 && time != 0)
            ejik.launch(moveX, time);
        addEntity(ejik, zIdx, readInt(object, "id", -1));
    }

    public void spawnLampBall(int lampID, float x, float y, int zIdx, boolean isAdvanced) {
        float w = 19;
        // Half-extent 19 gives a 0.38 box, while the MagnetBonus is built 38 by 38; when advanced,
        // the button is created before the sprite.
        Body b = createLampBody(x, y, w);
        MagnetBonus entity = new MagnetBonus(b, 38, 38, game.magnetsToAdd);
        if (isAdvanced)
            entity.createButton(game);
        entity.createSprite(game);
        b.setLinearVelocity(0, 0.3f);
        addEntity(entity, zIdx, lampID);
    }

    public void spawnHangingBall(int lampID, float x, float y, int zIdx) {
        float w = 46;
        Body b = createLampBody(x, y, w);
        PresentBall present = new PresentBall(b, w, w, game.magnetsToAdd);
        present.createSprite(this.game);
        b.setLinearVelocity(0, 0.28f);
        // When spawn returns false, the present is not added and its body is deactivated, but the
        // body stays in the world.
        if (present.spawn(game))
            addEntity(present, zIdx, lampID);
        else
            b.setActive(false);
    }

    Body createLampBody(float x, float y, float w) {
        BodyDef def = new BodyDef();
        FixtureDef fixDef = new FixtureDef();
        def.type = BodyDef.BodyType.KinematicBody;
        // Shifting by w/100 puts the box's lower-left corner at (x, y) instead of its centre.
        def.position.set(x + w / 100.0f, y + w / 100.0f);
        PolygonShape shape = new PolygonShape();
        shape.setAsBox(w / 100.0f, w / 100.0f);

        fixDef.shape = shape;
        fixDef.isSensor = false;
        fixDef.filter.categoryBits = PICKUP;
        // Pickups collide only with fixtures in the BALL category and, not being sensors, take
        // part in collision response.
        fixDef.filter.maskBits = BALL;

        Body b = world.createBody(def);
        b.createFixture(fixDef).setUserData("lamp");
        shape.dispose();
        return b;
    }

    public void animateGroup(int index) {
        Array<CoinBonus> group = groupsById.get(index);
        if (group == null)
            return;
        Random random = new Random();
        int i = 0;
        for (CoinBonus coin : group) {
            coin.disableFor(0.45f);
            float dy = random.nextInt(10) / 3f;
            // Each coin is disabled for 0.45 and then launched in a fan from left to right. Coin 0
            // gets x speed -8.5 and coin 14 gets 6.9, and each gets an upward speed of 6 to 9. In
            // a 30-coin group from a repeated id, the last coin reaches 23.4.
            coin.setVelocity(-8.5f + 1.1f * i++, 6 + dy);
        }
    }

    @Override
    protected boolean spawnByType(int layer, b_2 object, String type) {
        if (type.equals("sunduk"))
            spawnChest(object, layer);
        else if (type.equals("ejik"))
            spawnEjik(object, layer);
        else if (type.equals("bee")) {
            enemyCount++;
            spawnBee(object, layer);
        } else if (type.equals("pauk")) {
            enemyCount++;
            spawnSpider(object, layer);
        } else if (type.equals("ballspike") && game.pointsBonus <= 0)
            spawnBallSpike(object, layer);
        else if (type.equals("trymask"))
            spawnTrymask(object, layer);
        else
            return super.spawnByType(layer, object, type);
        return true;
    }
}
