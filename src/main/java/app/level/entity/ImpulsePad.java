/*
 * A magnetic pickup that moves itself toward a ball once the ball comes within 3 units of its
 * body. When close enough, its velocity is set to a constant speed aimed at the ball, and stays
 * that way until the next pull.
 */
package app.level.entity;

import com.badlogic.gdx.physics.box2d.Body;
import com.raldavik.mkenin.runner.GameState;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

//=====================================
public class ImpulsePad extends SpriteObstacle
{
   public ImpulsePad(Body body, float radX, float radY)
   {
   super(body,radX,radY);
   TextureRegion sprs[][] = TextureRegion.split(GameState.assets.getTexture("star"),64,64);
   setFrames(sprs[0], 1.f/12);
   this.magnetic = true;
   this.finished = true;
   }
   @Override
   public void pullTowards(Body ball)
   {
   Vector2 diff = offsetFrom(ball);
   if (diff.len() < 3f)
     {
     Vector2 direction = diff.nor();
     // diff runs from the ball to the pad, so scaling by -6.5 moves the pad toward the ball at
     // speed 6.5.
     this.body.setLinearVelocity(direction.scl(-6.5f));
     }
   }

   Vector2 offsetFrom(Body ball)
   {
   return new Vector2(body.getPosition().cpy().sub(ball.getPosition()));
   }

 }
