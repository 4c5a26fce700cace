package app.level.entity;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.g2d.Sprite;

//=====================================
public class Mover extends Sprite
 {
   public  float wait;
   public float homeRotation;
   final public Vector2 velocity = new Vector2(); // Velocity per second
   public float spin = 0f; // Spin speed
   public Vector2 target = new Vector2(); // Saved position
   float sizeStep; // size change per second
   float targetWidth; // target width
   float targetHeight; // target height
   public float motionTime = 0f;
   public float resizeTime = 0f;
   public Mover( TextureRegion t)
     {
     super(t);
     }
   @Override
   public void setCenter(float x, float y)
   {
     // Every position set also records it in target, so the resize and resetMove can restore it.
     super.setCenter(x, y);
     target.x = x;
     target.y = y;
   }
   public float getCenterX()
   {
     return getX()+getWidth()/2;
   }
   public float getCenterY()
   {
     return getY()+getHeight()/2;
   }
   /**
    * Resizes over dt seconds: sizeStep per second is (x - getWidth())/dt, so going from 100 to 160 in 2 s
    * gives 30. Both axes use this step, and finishResize snaps to exactly (x, y).
    */
   public void resizeTo(float x, float y, float dt)
   {
   this.targetWidth = x;
   this.targetHeight = y;
   this.sizeStep = (x - getWidth()) / dt;
   this.resizeTime = dt;
   }
   public void resetMove()
   {
   motionTime = 0f;
   velocity.set(0,0);
   spin = 0f;
   setRotation(homeRotation);
   setCenter(target.x, target.y);
   }
   void finishResize()
   {
   this.resizeTime = 0f;
   setSize(targetWidth, targetHeight);
   setCenter(this.target.x, this.target.y);
   }
   public void update(float dt)
   { // Handle delays
   // A positive wait postpones all motion; time beyond the wait is not carried into this update.
   if (wait > 0f)
     {
     wait -= dt;
     if (wait > 0f) return; // Still waiting
     else wait = 0f;
     }
   if (resizeTime > 0f)
     { // Animate resize
     resizeTime -= dt;
     setSize(getWidth() + sizeStep*dt, getHeight() + sizeStep*dt);
     // Re-setting the position to target keeps it fixed while the size changes.
     setCenter(target.x, target.y);
     if (resizeTime <= 0f) finishResize();
     }
   if (motionTime > 0f)
     {
     motionTime -= dt;
     translate(velocity.x * dt, velocity.y * dt);  // Velocity applied per second
     rotate(spin * dt);
     // When motionTime runs out, resetMove restores homeRotation and target and clears velocity and spin.
     if (motionTime <= 0f) resetMove();
     }
   }

 }
