/*
 * An animated checkpoint marker with no physics body, placed by a corner position and drawn only
 * when its cull square overlaps the view. Its first activate call switches the animation to loop
 * three times and restarts the frames; later calls change nothing.
 */
package app.level.entity;

import com.raldavik.mkenin.runner.GameState;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

//=====================================
public class Checkpoint extends SpriteObstacle
{
   float x;
   float y;

   TextureRegion frames[];
   boolean activated = false;

   public Checkpoint(float X, float Y, float radX, float radY)
     {
     super(null, radX, radY);
     // X and Y name a corner, and adding the half sizes stores the center used by draw.
     this.x = X + radX;
     this.y = Y + radY;
     // Frames are 128 by 152 pixels, taken from the first row of the sheet.
     this.frames = TextureRegion.split(GameState.assets.getTexture("checkpoint"),128,152)[0];
     setFramesAndLoop(frames, 1.f/12, false, false);
     }
   @Override
   public void draw(SpriteBatch sb, float left, float right, float up, float down)
   {
   if ((this.x - cullRadius > right) ||
     (this.y - cullRadius > down) ||
     (this.x + cullRadius < left) ||
     (this.y + cullRadius < up)) return;
   sb.draw(animator.getCurrentFrame(), this.x-halfWidth, this.y-halfHeight, halfWidth, halfHeight, width, height, 1f, 1f, 0);
   }
   public void activate()
   {
   if (!activated)
     {
     // The activated guard keeps repeated contacts from restarting the animation.
     animator.setLoop(true, 3);
     clearFrames();
     activated = true;
     }
   }
   public float getX()
   {
   // The reported x lies 64 units to the right of the drawn center.
   return this.x+64*1;
   }
   public float getY() { return this.y;}
   public boolean isActivated() { return activated; }
 }
