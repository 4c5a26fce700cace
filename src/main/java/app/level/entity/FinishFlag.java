/*
 * A finish flag with no physics body, placed by a corner position and drawn only when its cull
 * square overlaps the view. raise marks the flag reached and switches its animation to loop four
 * times from the first frame.
 */
package app.level.entity;

import com.raldavik.mkenin.runner.GameState;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

//=====================================
public class FinishFlag extends SpriteObstacle
{
   float x;
   float y;

   TextureRegion sprite[];
   boolean reached = false;
   public FinishFlag(float X, float Y, float radX, float radY)
     {
     super(null,radX,radY);
     // Like the checkpoint, the corner is turned into the center used for drawing.
     this.x = X + radX;
     this.y = Y + radY;
     // Frames are 152 by 256 pixels.
     TextureRegion sprs[][] = TextureRegion.split(GameState.assets.getTexture("finishflag"),152,256);
     sprite = sprs[0];
     setFramesAndLoop(sprite,1.f/15, false, false);
     }
   @Override
   public void draw(SpriteBatch sb, float left, float right, float up, float down)
   {
   if ((this.x - cullRadius > right) ||
     (this.y - cullRadius > down) ||
     (this.x + cullRadius < left) ||
     (this.y + cullRadius < up)) return;
   sb.draw(animator.getCurrentFrame(),this.x-halfWidth,this.y-halfHeight,halfWidth,halfHeight, width, height,1f,1f,0f);
   }
   public void raise()
   {
   reached = true;
   animator.setLoop(true, 4);
   // raise has no guard, so each call sets the loop again and restarts the frames.
   clearFrames();
   }
   public float getX() {return this.x;}
   public float getY() { return this.y;}
   public boolean isReached() { return reached; }
 }
