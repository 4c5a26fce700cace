/*
 * Keeps a ball sprite, and a spike sprite that draws only after activateSpike, on top of a physics
 * body. Body positions are in world units and are multiplied by 100 for drawing. update must run
 * every frame. It copies the body's angle and position onto both sprites, moves the anchor body
 * under the ball, advances the sprites' actions and counts down the face timer. trigger, setTimer
 * and reset show a face and start that timer, and update switches to the idle face when the timer
 * runs out.
 */
package app.level.entity;

import app.ball.BallItem;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;
import com.badlogic.gdx.physics.box2d.Body;
import com.raldavik.mkenin.runner.GameState;
import d2.Image;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.math.Vector2;

public class BallHazard {

    BallItem ballSprite;
    Image spikeSprite;

    float radius;
    /**
     * Seconds left before the idle face returns. A value of zero or less means no countdown is
     * running.
     */
    float timer = 0;
    boolean spiked = false;

    public Body body, anchor;

    int skinId;

    GameState game;

    public void trigger() {

        // The smile face is shown for 1.5 seconds, after which update switches to the idle face.
        setTimer(1.5f);

    }

    public void setTimer(float t) {

        ballSprite.smileFace();
        timer = t;

    }

    public void reset() {
        ballSprite.upsFace();
        timer = 1.5f;
    }

    public BallHazard(Body ball, Body foot, GameState gameState, float radius, float d, int skin) {

        anchor = foot;
        skinId = skin;
        game = gameState;
        setup(ball, radius, d);

    }

    /**
     * Set in setup to twice the radius. It sizes the sprites and sets the anchor's offset.
     */
    float diameter;

    protected void setup(Body b, float r, float d) {

        body = b;
        radius = r;
        diameter = r * 2f;

        Vector2 position = new Vector2(b.getPosition().x * 100, b.getPosition().y * 100);

        ballSprite = new BallItem(game, position, diameter, game.getTexture("ballActive"), skinId, 0, false, null);

        spikeSprite = new Image(GameState.assets.getTexture("spike"));
        // The spike is 22 percent larger than the ball, so a 50-unit ball gets a 61-unit spike.
        spikeSprite.setSize(diameter * 1.22f, diameter * 1.22f);
        spikeSprite.setOrigin(1);

        spikeSprite.setPosition(b.getPosition().x * 100, b.getPosition().y * 100, 1);

        // slight back-and-forth drift
        SequenceAction shapes = Actions.sequence();
        shapes.addAction(Actions.scaleBy(-0.02f, -0.02f, 0.8f));
        shapes.addAction(Actions.scaleBy(0.02f, 0.02f, 0.8f));
        spikeSprite.addAction(Actions.forever(shapes));

    }

    public void setSkin(int skin) {

        skinId = skin;

        Vector2 position = new Vector2(body.getPosition().x * 100, body.getPosition().y * 100);

        // deferred is switched on around the reload and flush, and switched off once the flush has
        // run.
        GameState.assets.deferred = true;

        GameState.assets.reload("balls/" + "ball_" + skinId + ".png", "ballActive");

        GameState.assets.flush();
        GameState.assets.deferred = false;

        // Rebuilt after flush, so the new sprite is created once the skin's image has been
        // reloaded under the same key.
        ballSprite = new BallItem(game, position, diameter, game.getTexture("ballActive"), skinId, 0, false, null);

    }

    public void applyLevelRule() {

        if (skinId < 26) {
            // Below skin 26 the timer becomes a tiny positive value. The next update takes it to
            // zero or below, so the idle face shows at once.
            timer = 0.0000001f;
        }

    }

    public void show() {
        ballSprite.resumeFace();
    }

    public void hide() {
        ballSprite.pauseFace();
    }

    public void deactivate() {
        spiked = false;
    }

    public boolean getSpiked() {
        return spiked;
    }

    public void draw(Batch context) {

        ballSprite.draw(context, 1.0f);
        if (spiked) {
            spikeSprite.draw(context, 1.0f);
        }
    }

    public void drawWithAlpha(Batch context, float alpha) {

        ballSprite.draw(context, alpha);
        if (spiked) {
            spikeSprite.draw(context, alpha);
        }
    }

    public void update(float delta) {

        float bodyAngle = (float) Math.toDegrees(body.getAngle());

        ballSprite.setRotation(bodyAngle);
        ballSprite.setPosition(body.getPosition().x * 100.0f, body.getPosition().y * 100.0f, 1);

        spikeSprite.setRotation(bodyAngle);
        spikeSprite.setPosition(body.getPosition().x * 100.0f, body.getPosition().y * 100.0f, 1);

        spikeSprite.act(delta);

        // The anchor sits 0.52 diameters below the ball's centre, converted back to world units.
        // For example, a diameter of 50 places it 0.26 below.
        anchor.setTransform(body.getPosition().x, body.getPosition().y - (diameter * 0.52f) / 100.0f, 0.0f);

        ballSprite.act(delta);

        // Only a running countdown is decremented, so idleFace is called once, on the frame that
        // takes the timer to zero or below.
        if (timer > 0) {
            timer -= delta;

            if (timer <= 0) {

                ballSprite.idleFace();

            }

        }

    }

    public void activateSpike() {

        spiked = true;

    }
}
