/*
 * Classifies Box2D contacts by the string tags in both fixtures' user data and turns them into
 * state the game reads after each step. beginContact, endContact and preSolve try each pair twice:
 * first with fixture B as the tagged side, then swapped with the normal flipped, stopping at the
 * first handler that claims it. Within a pass the handlers run in a fixed order, and the first
 * match wins. Results are collected rather than acted on: bodies to remove, chests to open, bounce
 * and water pairs, trigger hits, a hurt flag with knockback, and foot and grass contact counts.
 * The arrays are handed out live, so a caller that clears one clears it here too, and reset
 * empties everything.
 */
package app.promo;

import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.Contact;
import com.badlogic.gdx.physics.box2d.ContactImpulse;
import com.badlogic.gdx.physics.box2d.ContactListener;
import com.badlogic.gdx.physics.box2d.Fixture;
import com.badlogic.gdx.physics.box2d.Manifold;

import java.util.Iterator;
import java.util.Map;

import app.level.entity.BallHazard;
import app.level.entity.Bee;
import app.level.entity.Chest;
import app.level.entity.CoinBonus;
import app.level.entity.LevelData;
import app.level.entity.Spider;
import app.level.entity.Swing;
import app.level.entity.Water;

import com.badlogic.gdx.math.Vector2;

import com.raldavik.mkenin.runner.GameState;
import com.badlogic.gdx.utils.Array;

public class ContactHandler implements ContactListener {
    /**
     * Number of current contacts between the foot fixture and counted ground fixtures. Each
     * counted fixture is kept in groundFixtures, so a release only decrements for a fixture it
     * finds there.
     */
    private int footContacts = 0;
    private int grassContacts = 0;
    /**
     * Last normal with y above 0.6 from a grass contact, pointing from the grass toward the
     * player; it is kept after the player leaves the grass.
     */
    private Vector2 groundNormal = new Vector2();
    private boolean hurt = false;
    /**
     * Vector passed to setHurt. The spike, shipi, pila and enemy paths store the contact normal
     * itself, and the ammo paths store a scaled copy.
     */
    private Vector2 knockback = new Vector2(0.0f, 0.0f);
    /**
     * Filled two entries at a time on each new water contact, the water body first and then the
     * other body; a release removes each of the two separately.
     */
    private Array<Body> waterBodies = new Array<>();
    /**
     * Bodies are only gathered here, since Box2D does not allow destroying bodies inside a
     * callback during a step. Removal is left to whoever reads getBodiesToRemove.
     */
    private Array<Body> bodiesToRemove = new Array<>();
    private Array<Body> chestsToOpen = new Array<>();
    /**
     * Jump-tagged bodies and the bodies touching them, each body listed once.
     */
    private Array<Body> bounceBodies = new Array<>();
    /**
     * Jump and ground fixtures currently touched by the foot or player. A fixture may appear more
     * than once, and removeValue drops one occurrence per ended contact.
     */
    private Array<Fixture> groundFixtures = new Array<>();
    private Array<Fixture> grassFixtures = new Array<>();
    private Array<TriggerContact> triggerContacts = new Array<>();
    /**
     * Set to the player fixture's body by every contact handled with the player first; null until
     * then and after reset.
     */
    private Body ball;
    /**
     * Ball position copied each time the foot begins a contact, once the ball is known.
     */
    private Vector2 groundedAt = new Vector2();
    GameState game;
    /**
     * Level ids mapped to bodies, used by trigger filtering and by getBodies and getJoints; this
     * class only reads it.
     */
    Map<Integer, Body> bodiesById;

    public ContactHandler(GameState game, Map<Integer, Body> bodiesById) {
        this.game = game;
        this.bodiesById = bodiesById;
    }

    /**
     * The identity check keeps a chest body listed once, however many contacts reach it before the
     * list is emptied.
     */
    private void addChestToOpen(Body body) {
        Iterator<Body> it = this.chestsToOpen.iterator();
        while (it.hasNext()) {
            Body queued = it.next();
            if (queued == body) {
                return;
            }
        }
        this.chestsToOpen.add(body);
    }

    /**
     * Same once-only rule as addChestToOpen, applied to bounce bodies.
     */
    private void addBounceBody(Body body) {
        Iterator<Body> it = this.bounceBodies.iterator();
        while (it.hasNext()) {
            Body queued = it.next();
            if (queued == body) {
                return;
            }
        }
        this.bounceBodies.add(body);
    }

    /**
     * Returns the live vector, which changes in place on each qualifying grass contact until reset
     * replaces it.
     */
    public Vector2 getGroundNormal() {
        return this.groundNormal;
    }

    /**
     * Hits accumulate across steps until clearTriggers or reset.
     */
    public Array<TriggerContact> getTriggerContacts() {
        return this.triggerContacts;
    }

    public Array<Body> getWaterBodies() {
        return this.waterBodies;
    }

    public boolean isOnGround() {
        return this.footContacts > 0;
    }

    public boolean isOnGrass() {
        return this.grassContacts > 0;
    }

    /**
     * Lowers the flag only; the knockback vector stays as it was.
     */
    public void clearHurt() {
        this.hurt = false;
    }

    /**
     * Keeps the reference, not a copy, so the stored knockback is the very vector the caller
     * passed.
     */
    void setHurt(Vector2 knockback) {
        this.hurt = true;
        this.knockback = knockback;
    }

    public boolean isHurt() {
        return this.hurt;
    }

    @Override
    public void preSolve(Contact contact, Manifold oldManifold) {
        Fixture fixtureA = contact.getFixtureA();
        Fixture fixtureB = contact.getFixtureB();
        // Every handler calls equals on both fixtures' user data, so a pair with a null on either
        // side is ignored.
        if (fixtureA != null && fixtureB != null && fixtureA.getUserData() != null && fixtureB.getUserData() != null) {
            // Copied so that scl(-1.0f) on the second try changes this copy only.
            Vector2 normal = new Vector2(contact.getWorldManifold().getNormal());
            // Each handler checks only its own tag on the first fixture. So the pair is tried with
            // fixtureB first, then swapped with normal.scl(-1.0f). The second try runs only when the
            // first did not match.
            if (handlePreSolve(fixtureB, fixtureA, normal)) {
                // A contact disabled in preSolve stays off only for this step, so a lamp or onlyup
                // contact is checked again on every step it persists.
                contact.setEnabled(false);
            } else if (handlePreSolve(fixtureA, fixtureB, normal.scl(-1.0f))) {
                contact.setEnabled(false);
            }
        }
    }

    /**
     * Mirrors beginContact without a normal: releaseContact runs with fixture B first, and with
     * fixture A first only if that found no tag.
     */
    @Override
    public void endContact(Contact contact) {
        Fixture fixtureA = contact.getFixtureA();
        Fixture fixtureB = contact.getFixtureB();
        if (fixtureA != null && fixtureB != null && fixtureA.getUserData() != null && fixtureB.getUserData() != null && !releaseContact(fixtureB, fixtureA)) {
            releaseContact(fixtureA, fixtureB);
        }
    }

    @Override
    public void postSolve(Contact contact, ContactImpulse impulse) {
    }

    /**
     * Runs once when two fixtures start touching. The swap is paired with the flip, so in both
     * tries the normal points from the second fixture argument toward the first. For example, in
     * handlePlayerContact a normal.y of 0.9 means the player is above the other fixture.
     */
    @Override
    public void beginContact(Contact contact) {
        Fixture fixtureA = contact.getFixtureA();
        Fixture fixtureB = contact.getFixtureB();
        if (fixtureA != null && fixtureB != null && fixtureA.getUserData() != null && fixtureB.getUserData() != null) {
            Vector2 normal = new Vector2(contact.getWorldManifold().getNormal());
            if (!handleBegin(fixtureB, fixtureA, normal)) {
                handleBegin(fixtureA, fixtureB, normal.scl(-1.0f));
            }
        }
    }

    /**
     * Clears only the foot state. A later endContact for a fixture dropped here finds it missing
     * from groundFixtures and leaves footContacts at zero rather than lowering it.
     */
    public void resetContacts() {
        this.footContacts = 0;
        this.groundFixtures.clear();
    }

    /**
     * Claims any ammo contact except one with a foot, queuing the ammo body once. Here the normal
     * points from the other fixture toward the ammo, so scaling by 0.8 gives the same knockback as
     * the -0.8 in handlePlayerContact: a vector of length 0.8 from the player toward the ammo.
     */
    boolean handleAmmo(Fixture fixtureA, Fixture fixtureB, Vector2 normal) {
        if (fixtureA.getUserData().equals("ammo") && !fixtureB.getUserData().equals("foot")) {
            if (fixtureB.getUserData().equals("player")) {
                setHurt(normal.cpy().scl(0.8f));
            }
            if (this.bodiesToRemove.contains(fixtureA.getBody(), true)) {
                return true;
            }
            this.bodiesToRemove.add(fixtureA.getBody());
            return true;
        }
        return false;
    }

    /**
     * Order matters: handleTrigger claims every trigger pair and handlePlayerContact claims every
     * pair led by the player, so the later handlers never see those.
     */
    boolean handleBegin(Fixture fixtureA, Fixture fixtureB, Vector2 normal) {
        if (handleTrigger(fixtureA, fixtureB) || handleWater(fixtureA, fixtureB) || handlePlayerContact(fixtureA, fixtureB, normal) || handleAmmo(fixtureA, fixtureB, normal) || handleEnemy(fixtureA, fixtureB, normal) || acquireFoot(fixtureA, fixtureB)) {
            return true;
        }
        return false;
    }

    /**
     * Undoes what beginContact recorded. Each of the three handlers claims its tag even when
     * nothing had been recorded.
     */
    boolean releaseContact(Fixture fixtureA, Fixture fixtureB) {
        if (releaseWater(fixtureA, fixtureB) || releaseFoot(fixtureA, fixtureB) || releasePlayer(fixtureA, fixtureB)) {
            return true;
        }
        return false;
    }

    /**
     * Mirrors acquireFoot: a jump fixture, or any fixture not tagged trigger or water, is
     * uncounted, but only if groundFixtures still holds it.
     */
    boolean releaseFoot(Fixture fixtureA, Fixture fixtureB) {
        if (fixtureA.getUserData().equals("foot")) {
            if (fixtureB.getUserData().equals("jump")) {
                if (this.groundFixtures.contains(fixtureB, true)) {
                    this.footContacts--;
                    this.groundFixtures.removeValue(fixtureB, true);
                }
            } else if (!fixtureB.getUserData().equals("trigger") && !fixtureB.getUserData().equals("water")) {
                if (this.groundFixtures.contains(fixtureB, true)) {
                    this.footContacts--;
                    this.groundFixtures.removeValue(fixtureB, true);
                }
            }
            return true;
        }
        return false;
    }

    /**
     * Claims every pair led by the player and drops its grass, jump and water records. Leaving a
     * jump fixture does not touch footContacts, since handlePlayerContact never raised it.
     */
    boolean releasePlayer(Fixture fixtureA, Fixture fixtureB) {
        if (!fixtureA.getUserData().equals("player")) {
            return false;
        }
        if (this.grassFixtures.contains(fixtureB, true)) {
            this.grassContacts--;
            this.grassFixtures.removeValue(fixtureB, true);
        }
        if (fixtureB.getUserData().equals("jump")) {
            if (this.groundFixtures.contains(fixtureB, true)) {
                this.groundFixtures.removeValue(fixtureB, true);
            }
        } else if (fixtureB.getUserData().equals("water")) {
            if (this.waterBodies.contains(fixtureA.getBody(), true)) {
                this.waterBodies.removeValue(fixtureA.getBody(), true);
            }
            if (this.waterBodies.contains(fixtureB.getBody(), true)) {
                this.waterBodies.removeValue(fixtureB.getBody(), true);
            }
        }
        return true;
    }

    /**
     * Water leaving grass or ground is skipped, matching handleWater, which never records those
     * pairs.
     */
    boolean releaseWater(Fixture fixtureA, Fixture fixtureB) {
        if (fixtureA.getUserData().equals("water")) {
            if (!fixtureB.getUserData().equals("grass") && !fixtureB.getUserData().equals("ground")) {
                if (this.waterBodies.contains(fixtureA.getBody(), true)) {
                    this.waterBodies.removeValue(fixtureA.getBody(), true);
                }
                if (this.waterBodies.contains(fixtureB.getBody(), true)) {
                    this.waterBodies.removeValue(fixtureB.getBody(), true);
                }
            }
            return true;
        }
        return false;
    }

    /**
     * Claims pila pairs with an enemy or spider and every enemy pair except one with the player.
     * With a spike, the angle test works as in handlePlayerContact: offset (0, 1) and normal (0.5,
     * 0.866) lie 30 degrees apart, so the enemy is removed.
     */
    boolean handleEnemy(Fixture fixtureA, Fixture fixtureB, Vector2 normal) {
        if (fixtureA.getUserData().equals("pila") && (fixtureB.getUserData().equals("enemy") || fixtureB.getUserData().equals("spider"))) {
            this.bodiesToRemove.add(fixtureB.getBody());
            return true;
        }
        // An enemy against the player is left to handlePlayerContact in the swapped pass.
        if (fixtureA.getUserData().equals("enemy") && !fixtureB.getUserData().equals("player")) {
            if (fixtureB.getUserData().equals("spike")) {
                Swing swing = (Swing) fixtureB.getBody().getUserData();
                // angle between the spike direction and the contact normal, in degrees
                if (swing.getActive() && Math.abs((float) Math.atan2(swing.getOffset().crs(normal), swing.getOffset().dot(normal)) * 57.295776f) < 60.0f) {
                    this.bodiesToRemove.add(fixtureA.getBody());
                }
                return true;
            }
            float enemyMass = fixtureA.getBody().getMass();
            float otherMass = fixtureB.getBody().getMass();
            // fixtureA is removed only if it is dynamic and fixtureB.getBody().getMass() is over twice
            // fixtureA.getBody().getMass(). For example, 4.1 against 2.0 removes it, but 4.0 does not.
            if (fixtureA.getBody().getType() == BodyDef.BodyType.DynamicBody && otherMass > enemyMass * 2.0f && !this.bodiesToRemove.contains(fixtureA.getBody(), true)) {
                this.bodiesToRemove.add(fixtureA.getBody());
            }
            return true;
        }
        return false;
    }

    /**
     * Counts a ground contact for a jump fixture or any fixture not tagged trigger or water, and
     * lists the fixture so releaseFoot can match it. A jump contact also records the jump body and
     * the foot's body as bounce bodies, unless the foot's body is already listed.
     */
    boolean acquireFoot(Fixture fixtureA, Fixture fixtureB) {
        if (fixtureA.getUserData().equals("foot")) {
            // ball is set only by handlePlayerContact, so groundedAt stays at its last value until
            // the player fixture has had a contact.
            if (this.ball != null) {
                this.groundedAt.set(this.ball.getPosition());
            }
            if (fixtureB.getUserData().equals("jump")) {
                this.footContacts++;
                this.groundFixtures.add(fixtureB);
                if (!this.bounceBodies.contains(fixtureA.getBody(), true)) {
                    addBounceBody(fixtureB.getBody());
                    addBounceBody(fixtureA.getBody());
                }
            } else if (!fixtureB.getUserData().equals("trigger") && !fixtureB.getUserData().equals("water")) {
                this.footContacts++;
                this.groundFixtures.add(fixtureB);
            }
            return true;
        }
        return false;
    }

    boolean canPassOnlyUp(Fixture fixtureA, Fixture fixtureB, Vector2 normal) {
        if (fixtureA.getUserData() == null || !fixtureA.getUserData().equals("onlyup")) {
            return false;
        }
        // Returns true for every onlyup pairing except one: fixtureB is the player,
        // fixtureB.getBody().getLinearVelocity().y is negative, and normal.y is at most 0.6. A true result takes the
        // contact.setEnabled(false) path in pre-solve.
        return fixtureB.getUserData() == null || !fixtureB.getUserData().equals("player") || !(fixtureB.getBody().getLinearVelocity().y < 0.0f) || normal.y > 0.6f;
    }

    /**
     * Handles every contact led by the player and always returns true, so any unlisted tag is
     * absorbed with no effect. The normal points from the other fixture toward the player, which
     * is why a y above 0.6 means the player is on top.
     */
    boolean handlePlayerContact(Fixture fixtureA, Fixture fixtureB, Vector2 normal) {
        if (!fixtureA.getUserData().equals("player")) {
            return false;
        }
        this.ball = fixtureA.getBody();
        if (fixtureB.getUserData().equals("moneta")) {
            // A disabled coin is still claimed but not queued for removal.
            if (((CoinBonus) fixtureB.getBody().getUserData()).isEnabled()) {
                this.bodiesToRemove.add(fixtureB.getBody());
                return true;
            }
            return true;
        } else if (fixtureB.getUserData().equals("jump")) {
            this.groundFixtures.add(fixtureB);
            if (!this.bounceBodies.contains(fixtureA.getBody(), true)) {
                addBounceBody(fixtureB.getBody());
                addBounceBody(fixtureA.getBody());
                return true;
            }
            return true;
        } else if (fixtureB.getUserData().equals("water")) {
            if (!this.waterBodies.contains(fixtureA.getBody(), true)) {
                this.waterBodies.add(fixtureB.getBody());
                this.waterBodies.add(fixtureA.getBody());
                return true;
            }
            return true;
        } else if (fixtureB.getUserData().equals("spike")) {
            // Hurts only while the spike is active and the normal lies within 60 degrees of its
            // offset; the normal itself becomes the knockback.
            Swing swing = (Swing) fixtureB.getBody().getUserData();
            if (swing.getActive() && Math.abs((float) Math.atan2(swing.getOffset().crs(normal), swing.getOffset().dot(normal)) * 57.295776f) < 60.0f) {
                setHurt(normal);
            }
            return true;
        } else if (fixtureB.getUserData().equals("chest")) {
            // An unopened chest opens only from above: the normal must be within 60 degrees of
            // straight up. So (0.5, 0.866), at 30 degrees, opens it, and (0.866, 0.5), at exactly
            // 60, does not.
            if (!((Chest) fixtureB.getBody().getUserData()).isOpened()) {
                Vector2 up = new Vector2(0.0f, 1.0f);
                if (Math.abs((float) Math.atan2(up.crs(normal), up.dot(normal)) * 57.295776f) < 60.0f) {
                    addChestToOpen(fixtureB.getBody());
                    return true;
                }
                return true;
            }
            return true;
        } else if (!fixtureB.getUserData().equals("shipi") && !fixtureB.getUserData().equals("pila")) {
            if (fixtureB.getUserData().equals("ammo")) {
                if (!this.bodiesToRemove.contains(fixtureB.getBody(), true)) {
                    this.bodiesToRemove.add(fixtureB.getBody());
                }
                setHurt(normal.cpy().scl(-0.8f));
                return true;
            } else if (fixtureB.getUserData().equals("grass")) {
                // Only a normal.y above 0.6 counts as standing on grass. Each grass fixture is counted
                // once, and groundNormal keeps the last such normal.
                if (normal.y > 0.6f) {
                    this.groundNormal.x = normal.x;
                    this.groundNormal.y = normal.y;
                    if (!this.grassFixtures.contains(fixtureB, true)) {
                        this.grassContacts++;
                        this.grassFixtures.add(fixtureB);
                    }
                }
                return true;
            } else if (fixtureB.getUserData().equals("enemy")) {
                // With no BallHazard on the player's body, an enemy contact is claimed but has no
                // effect. A spiked hero removes any enemy.
                BallHazard hero = (BallHazard) fixtureA.getBody().getUserData();
                if (hero != null) {
                    if (hero.getSpiked()) {
                        this.bodiesToRemove.add(fixtureB.getBody());
                        return true;
                    } else if ((fixtureB.getBody().getUserData() instanceof Spider) || (fixtureB.getBody().getUserData() instanceof Bee)) {
                        // A spider or bee dies when normal.y is above 0.6 and hurts the player
                        // otherwise. With isInvincible, any enemy is removed.
                        if (normal.y > 0.6f) {
                            this.bodiesToRemove.add(fixtureB.getBody());
                            return true;
                        } else {
                            setHurt(normal);
                            return true;
                        }
                    } else {
                        // Any other enemy type always hurts, whatever the normal.
                        setHurt(normal);
                        return true;
                    }
                }
                return true;
            } else {
                return true;
            }
        } else {
            // Reached only for shipi or pila, and both hurt the player with the contact normal.
            setHurt(normal);
            return true;
        }
    }

    /**
     * Called from preSolve, so it runs on every step of contact. The lamp body is queued and the
     * contact is disabled, letting the player pass through.
     */
    boolean handlePlayerLamp(Fixture fixtureA, Fixture fixtureB) {
        if (!fixtureA.getUserData().equals("player") || !fixtureB.getUserData().equals("lamp")) {
            return false;
        }
        this.bodiesToRemove.add(fixtureB.getBody());
        return true;
    }

    /**
     * True means preSolve disables the contact for this step.
     */
    boolean handlePreSolve(Fixture fixtureA, Fixture fixtureB, Vector2 normal) {
        if (handlePlayerLamp(fixtureA, fixtureB)) {
            return true;
        }
        if (canPassOnlyUp(fixtureA, fixtureB, normal)) {
            return true;
        }
        return false;
    }

    /**
     * Claims every trigger pair, even when nothing is recorded. A hit becomes a TriggerContact
     * holding the trigger's LevelData and the other body, which stays in getTriggerContacts until
     * clearTriggers.
     */
    boolean handleTrigger(Fixture fixtureA, Fixture fixtureB) {
        if (!fixtureA.getUserData().equals("trigger")) {
            return false;
        }
        if (!fixtureB.getUserData().equals("foot") && !fixtureB.getUserData().equals("shipi")) {
            LevelData data = (LevelData) fixtureA.getBody().getUserData();
            // A negative contactBodyId fires for any body. One in bodiesById fires only for that
            // body, and 0 absent from the map fires for any BallHazard. Foot and shipi fixtures
            // never fire.
            if (data.contactBodyId >= 0) {
                if (this.bodiesById.containsKey(data.contactBodyId)) {
                    if (fixtureB.getBody() == this.bodiesById.get(data.contactBodyId)) {
                        this.triggerContacts.add(new TriggerContact((LevelData) fixtureA.getBody().getUserData(), fixtureB.getBody()));
                    }
                } else if (data.contactBodyId == 0 && (fixtureB.getBody().getUserData() instanceof BallHazard)) {
                    this.triggerContacts.add(new TriggerContact((LevelData) fixtureA.getBody().getUserData(), fixtureB.getBody()));
                }
            } else {
                this.triggerContacts.add(new TriggerContact((LevelData) fixtureA.getBody().getUserData(), fixtureB.getBody()));
            }
        }
        return true;
    }

    /**
     * Claims every water pair, but records only contacts with a body not tagged grass, ground or
     * foot, and never lists an already listed body again.
     */
    boolean handleWater(Fixture fixtureA, Fixture fixtureB) {
        if (fixtureA.getUserData().equals("water")) {
            if (!fixtureB.getUserData().equals("grass") && !fixtureB.getUserData().equals("ground") && !fixtureB.getUserData().equals("foot")) {
                // the cast also checks the type of the water body's user data
                Water water = (Water) fixtureA.getBody().getUserData();
                if (!this.waterBodies.contains(fixtureB.getBody(), true)) {
                    this.waterBodies.add(fixtureA.getBody());
                    this.waterBodies.add(fixtureB.getBody());
                }
            }
            return true;
        }
        return false;
    }

    public void clearTriggers() {
        this.triggerContacts.clear();
    }

    public Array<Body> getBodiesToRemove() {
        return this.bodiesToRemove;
    }

    public Array<Body> getChestsToOpen() {
        return this.chestsToOpen;
    }

    public Array<Body> getBounceBodies() {
        return this.bounceBodies;
    }

    /**
     * Meaningful only while isHurt is true; clearHurt leaves the last vector in place.
     */
    public Vector2 getKnockback() {
        return this.knockback;
    }

    /**
     * The ball's body is the one whose "player" fixture shows up in a contact, so before its first
     * contact the position is (0, 0).
     */
    public Vector2 getBallPosition() {
        return this.ball == null ? new Vector2() : new Vector2(this.ball.getPosition());
    }

    /**
     * Where the ball stood when its foot last met ground: the camera follows this rather than
     * every jump.
     */
    public Vector2 getCameraPosition() {
        // Returns the live vector, which acquireFoot overwrites in place, so a caller that keeps
        // it sees later updates.
        return this.groundedAt;
    }

    /** The bodies the level keeps by map id. */
    public Array<Body> getBodies() {
        // A new array on each call, so changing it does not change the map.
        Array<Body> bodies = new Array<>();
        for (Body body : this.bodiesById.values()) {
            bodies.add(body);
        }
        return bodies;
    }

    /** Those of the level's bodies that are joined to another body. */
    public Array<Body> getJoints() {
        Array<Body> joined = new Array<>();
        for (Body body : this.bodiesById.values()) {
            if (body.getJointList().size > 0) {
                joined.add(body);
            }
        }
        return joined;
    }

    /** True once the ball has touched the level. */
    public boolean isLoaded() {
        return this.ball != null;
    }

    /** True while the ball stands on ground and does not move. */
    public boolean isStopped() {
        // A speed below 0.01 counts as stopped. A velocity of (0.006, 0.008) has length 0.01 and
        // does not.
        return this.ball != null && isOnGround() && this.ball.getLinearVelocity().len() < 0.01f;
    }

    /**
     * Reads the outcome from the shared game state, not from any contact.
     */
    public boolean isWon() {
        return this.game.status == GameState.Outcome.WIN;
    }

    /** Forgets every contact, as before the level's first step. */
    public void reset() {
        resetContacts();
        clearTriggers();
        clearHurt();
        this.grassContacts = 0;
        this.grassFixtures.clear();
        this.waterBodies.clear();
        this.bodiesToRemove.clear();
        this.chestsToOpen.clear();
        this.bounceBodies.clear();
        // Fresh vectors replace the old ones, so a vector obtained earlier from getGroundNormal,
        // getKnockback or getCameraPosition keeps its previous value.
        this.knockback = new Vector2(0.0f, 0.0f);
        this.groundNormal = new Vector2();
        this.groundedAt = new Vector2();
        this.ball = null;
    }

    /**
     * Pairs the LevelData of a trigger body with the body that touched it.
     */
    public static class TriggerContact {
        public LevelData trigger;
        public Body body;

        TriggerContact(LevelData trigger, Body body) {
            this.trigger = trigger;
            this.body = body;
        }
    }
}
