/*
 * A bubble obstacle that bobs inside a vertical band and can carry a wobbling image. advance keeps
 * the body between its starting height and 96 units above it, then moves the image onto the body.
 * createSprite must run before the image is moved or drawn, and drawSprite draws it only while
 * active.
 */
package app.level.entity;

import com.badlogic.gdx.physics.box2d.Body;
import com.raldavik.mkenin.runner.GameState;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;
import d2.Image;
import com.badlogic.gdx.graphics.g2d.Batch;

public class Bubble extends SpriteObstacle {

    // side length of the bubble sprite
    private float size;
    private Image sprite;
    private float startX, startY;

    public Bubble(Body b, float _halfWidth, float _halfHeight, float multi) {

        super(b, _halfWidth, _halfHeight);

        // The sprite's side is 3.6 times the half width times multi, so half width 20 with multi 1
        // gives 72.
        size = _halfWidth * 2.0f * 1.8f * multi;

        startX = b.getPosition().x * 100;
        // Start height in drawing units, shifted by yOffset, which this constructor leaves at
        // zero.
        startY = b.getPosition().y * 100 + yOffset;

    }

    @Override
    public void advance(float delta) {

        super.advance(delta);

        float x = body.getPosition().x;
        float y = body.getPosition().y * 100 + yOffset;

        // Keeps the body between startY and 96 above it. It gets speed 0.3 back toward the band,
        // but only when body.getLinearVelocity().y still has the outward sign.
        if (y > startY + 96) {
            if (body.getLinearVelocity().y > 0) {
                body.setLinearVelocity(0, -0.3f);
            }
        }
        else if (y < startY) {
            if (body.getLinearVelocity().y < 0) {
                body.setLinearVelocity(0, 0.3f);
            }
        }

        updateSprite();

        if (sprite != null) {
            sprite.act(delta);
        }

    }

    void updateSprite() {

        if (sprite != null) {
            // The corner is placed so the sprite is centred on the body. yOffset is not applied
            // here.
            sprite.setPosition(body.getPosition().x * 100 - size / 2.0f, body.getPosition().y * 100 - size / 2.0f);
        }

    }

    public void createSprite(GameState game) {

        sprite = new Image(game.getTexture("bubble"));

        sprite.setSize(size, size);
        sprite.setPosition(body.getPosition().x * 100 - size / 2.0f, body.getPosition().y * 100 - size / 2.0f);
        sprite.setOrigin(1);

        // The horizontal squeeze (1.6 s per cycle) and the vertical squeeze (2.2 s per cycle) run
        // at different periods, so the two do not stay in step.
        SequenceAction shapes = Actions.sequence();
        shapes.addAction(Actions.scaleBy(-0.07f, -0.00f, 0.8f));
        shapes.addAction(Actions.scaleBy(0.07f, 0.0f, 0.8f));
        sprite.addAction(Actions.forever(shapes));

        SequenceAction verticalShapes = Actions.sequence();
        verticalShapes.addAction(Actions.scaleBy(-0.0f, -0.08f, 1.1f));
        verticalShapes.addAction(Actions.scaleBy(0.0f, 0.08f, 1.1f));
        sprite.addAction(Actions.forever(verticalShapes));

    }

    public void drawSprite(Batch context) {

        if (!active) return;

        if (sprite != null) {
            sprite.draw(context, 1.0f);
        }

    }

}
