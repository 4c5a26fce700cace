/*
 * An obstacle that patrols back and forth along x once launch has been called. The constructor
 * cuts the texture into a 4 by 4 grid of 16 frames. launch sets the speed, and each advance then
 * counts the timer down while the body is not moving vertically. When the timer expires, the
 * velocity is reversed and every frame is mirrored so the art keeps facing the direction of
 * travel.
 */
package app.level.entity;

import com.badlogic.gdx.physics.box2d.Body;
import com.raldavik.mkenin.runner.GameState;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

//=====================================

public class ChunkLauncher extends SpriteObstacle
{
   float interval;
   float timer = 0f;
   Vector2 direction;
   TextureRegion chunks[];
   public ChunkLauncher( Body b, float radX, float radY)
   {
     // The vertical half-size is made 5% larger than requested.
     super(b, radX, radY*1.05f);
     Texture t = GameState.assets.getTexture("ejik");
     this.chunks = new TextureRegion[16];
       int row = 0;
       int column = 0;
       // Tiles are read row by row, left to right, so chunks[k] is column k % 4 of row k / 4.
       int tileW = t.getWidth()/4;
       int tileH = t.getHeight()/4;
       int k = 0;
       while (row < 4)
       {
         column = 0;
         while(column < 4)
         {
           this.chunks[k++] = new TextureRegion(t,column*tileW,row*tileH,tileW,tileH);
           ++column;
         }
         ++row;
       }
    this.finished = true;
    setFrames(chunks, 0.05f);
   }
//------------
   @Override
   public void advance(float deltaT)
  {
   super.advance(deltaT);
   // While |body.getLinearVelocity().y| exceeds 0.04 the timer pauses and the direction is not reapplied.
   if (Math.abs(this.body.getLinearVelocity().y) > 0.04f) return;
   // Before launch is called, direction is null and only the inherited animation runs.
   if (direction != null)
    {
    this.timer -= deltaT;
    if (this.timer <= 0)
      { // change direction
      // The velocity is negated rather than recomputed, so the speed set by launch is kept on each
      // leg.
      direction.x = -direction.x;
      direction.y = -direction.y;
      timer = interval;
      int i = 0;
      while (i< chunks.length) chunks[i++].flip(true, false);
      }
   if (Math.abs(this.body.getLinearVelocity().y) < 0.05f)  this.body.setLinearVelocity(direction.x, direction.y);
      }
  }
// Starts back-and-forth motion: dev is the distance per leg, interval the time between direction changes.
public void launch(float dev, float interval)
  {
   this.interval = interval;
   timer = this.interval;
   direction = new Vector2();
   if (dev != 0f)
     {
     // The speed is the leg distance divided by the leg time: dev 200 with interval 2 gives 100
     // per second along x, while y stays 0.
     direction.x = dev / interval;
     // A negative dev leaves the frames as cut, so the unflipped art is used for leftward motion.
     if (direction.x > 0f)  // Flip frames when moving right
       {
       int i = 0;
       while (i<chunks.length) chunks[i++].flip(true, false);
       }
     }
   this.body.setLinearVelocity(direction.x, direction.y);
  }
}
