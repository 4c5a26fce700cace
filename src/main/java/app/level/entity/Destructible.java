/*
 * A one-shot destruction effect with no physics body, drawn at a fixed point for the first loop of
 * its animation. Once the loop count passes zero, draw stops rendering and marks the object
 * destroyed, which isSpent reports to the owner so it can be removed.
 */
package app.level.entity;

import com.raldavik.mkenin.runner.GameState;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

//=====================================
public class Destructible extends SpriteObstacle
{
float x;
float y;
TextureRegion sprite[];
boolean destroyed = false;

//=================
public Destructible(float X, float Y, float radX, float radY)
{
  // The vertical half-size is enlarged by 20%.
  super(null,radX,radY*1.2f);
  this.x = X;
  this.y = Y;
  TextureRegion sprs[][] = TextureRegion.split(GameState.assets.getTexture("destroy"),128,128);
  this.sprite = sprs[0];
  // Frames are 128 by 128 from the first row of the sheet, played at 25 per second.
  setFramesAndLoop(sprite,1.f/25, false, true);
}
//------------
  @Override
  public boolean isSpent() { return destroyed;}
//---------------------------

@Override
public void draw(SpriteBatch sb, float left, float right, float up, float down)
{
 // Drawn only until the animation completes its first loop; after that nothing renders and
 // destroyed turns true, which isSpent reports.
 if (this.animator.getLoopCount() == 0)
  {
   // A culled early return leaves destroyed unchanged, which is still correct while the loop count
   // is zero.
   if ((x - cullRadius > right) ||
    (      y - cullRadius > down) ||
    (      x + cullRadius < left) ||
    (      y + cullRadius < up)) return;
  sb.draw(animator.getCurrentFrame(), this.x-halfWidth, this.y-halfHeight, halfWidth, halfHeight, width, height, 1f, 1f, 0f);
  }
destroyed = this.animator.getLoopCount() > 0;
}
}
