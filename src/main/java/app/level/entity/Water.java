/*
 * A water area anchored by its corner and drawn with the full water texture as a single animation
 * frame. onContact restarts that animation, and the flow rate is only stored and returned here,
 * starting at 1.
 */
package app.level.entity;

import com.badlogic.gdx.physics.box2d.Body;
import com.raldavik.mkenin.runner.GameState;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

//=====================================
public class Water extends SpriteObstacle
{
   float x;
   float y;
   TextureRegion sprite[];
   float flowRate = 1.f;
   public Water(Body body, float cornerX, float cornerY, float radX, float radY,TextureRegion frame)
     {
     super(body,radX,radY);
     // cornerX and cornerY are the corner; adding the half sizes stores the center.
     this.x = cornerX + this.halfWidth;
     this.y = cornerY + this.halfHeight;
     sprite = new TextureRegion[]{new TextureRegion(GameState.assets.getTexture("water"))};
     // Each frame lasts 0.5/4, which is 0.125 seconds.
     setFramesAndLoop(sprite, 0.5f/4, false, false);
     }
   @Override
   public void draw(SpriteBatch sb, float left, float right, float up, float down)
   {
   // Unlike the other obstacles, water is drawn without a cull check, whatever the view bounds.
   sb.draw(animator.getCurrentFrame(), this.x-halfWidth, this.y-halfHeight, halfWidth, halfHeight, width, height, 1f, 1f, 0);
   }
   /** Something entered the water: its frames play from the start. */
   public void onContact() { clearFrames(); }
   public float getFlowRate() { return flowRate; }
   public void setFlowRate(float rate) {this.flowRate = rate;}
 }
