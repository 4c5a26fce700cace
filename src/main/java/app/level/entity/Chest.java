/*
 * A reward chest tied to a physics body, with its draw position fixed once from the body's
 * position in the constructor. open marks it opened, resets the animation and deactivates the
 * body, after which getReward and isOpened let callers collect the reward once.
 */
package app.level.entity;

import com.badlogic.gdx.physics.box2d.Body;
import com.raldavik.mkenin.runner.GameState;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

//===
public class Chest extends SpriteObstacle
{
   float x;
   float y;
   int reward;
   boolean opened = false;  // state of chest

   TextureRegion sprite[];
   public Chest(Body body, float radX, float radY, int reward)
     {
     super(body,radX,radY);
     this.reward = reward;
     TextureRegion sprs[][] = TextureRegion.split(GameState.assets.getTexture("chest"),128,114);
     sprite = sprs[0];
     setFramesAndLoop(sprite,1.f/15, false, false);
     // The art sits slightly above the body, at 5% of radY, so for radY 40 the shift is 2.
     this.yOffset = 0.05f*radY;
     this.x =  body.getPosition().x * 100;
     this.y =  body.getPosition().y * 100 + this.yOffset;
     }
   @Override
   public void draw(SpriteBatch sb, float left, float right, float up, float down)
   {
   if ((this.x - cullRadius > right) ||
     (this.y - cullRadius > down) ||
     (this.x + cullRadius < left) ||
     (this.y + cullRadius < up)) return;
   // Frames come from previousFrame(true) rather than getCurrentFrame.
   sb.draw(animator.previousFrame(true), this.x-halfWidth, this.y-halfHeight, halfWidth, halfHeight, width,height, 1f, 1f, 0);
   }
   public int getReward()
   {
   return reward;
   }
   public boolean isOpened()
   {
   return this.opened;
   }
   public void open()
   {
     this.opened = true;
     animator.setLoop(false,0);
     clearFrames();
     // Deactivating the body removes it from the Box2D simulation, so the chest stops colliding
     // once it is open.
     this.body.setActive(false);
   }

 }
