/*
 * An actor that draws the inherited bubble plus its sprite, with an optional image label kept at
 * the body's position whenever the sprite is updated.
 */
package app.level.entity;

import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

//=====================================
public class PickupActor extends Bubble
{
d2.Image label;
@Override
public void draw(SpriteBatch sb, float left, float right, float up, float down) {
    super.draw(sb, left, right, up, down);
    drawSprite(sb);
}
//================
@Override
 void updateSprite()
{
    super.updateSprite();
    // The label sits 5 left and 10 below the body point scaled by 100.
    if (this.label != null) this.label.setPosition(100* body.getPosition().x-5, 100* body.getPosition().y-10, 2 | 16);
}
//-------------
public Body getBody() { return body;}
public boolean hasLabel() { return label != null;}
/**
 * label is assumed non-null here, so callers should check hasLabel first.
 */
public void drawLabel(SpriteBatch sb) { label.draw(sb, 1);}

protected PickupActor()
{
    super(null, 0f, 0f, 0f);
}
}
