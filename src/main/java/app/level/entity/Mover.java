package app.level.entity;

//=====================================
public class Mover extends n1.f_2
 {
   public  float wait;
   public float homeX;
   final public u1.m_2 velocity = new u1.m_2(); // Velocity per second
   public float spin = 0f; // Spin speed
   public u1.m_2 target = new u1.m_2(); // Saved position
   float stepX; // size change per second
   float startX; // target width
   float startY; // target height
   public float shakeTime = 0f;
   public float shakeDuration = 0f;
   public Mover( n1.i_2 t)
     {
     super(t);
     }
   @Override
   public void H(float x, float y)
   {
     // Every position set also records it in target, so the resize and resetMove can restore it.
     super.H(x, y);
     target.b = x;
     target.c = y;
   }
   public float getCenterX()
   {
     return D()+C()/2;
   }
   public float getCenterY()
   {
     return E()+A()/2;
   }
   /**
    * Resizes over dt seconds: stepX per second is (x - C())/dt, so going from 100 to 160 in 2 s
    * gives 30. Both axes use this step, and finishShake snaps to exactly (x, y).
    */
   public void moveTo(float x, float y, float dt)
   {
   this.startX = x;
   this.startY = y;
   this.stepX = (x - C()) / dt;
   this.shakeDuration = dt;
   }
   public void resetMove()
   {
   shakeTime = 0f;
   velocity.l(0,0);
   spin = 0f;
   M(homeX);
   H(target.b, target.c);
   }
   void finishShake()
   {
   this.shakeDuration = 0f;
   O(startX, startY);
   H(this.target.b, this.target.c);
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
   if (shakeDuration > 0f)
     { // Animate shake
     shakeDuration -= dt;
     O(C() + stepX*dt, A() + stepX*dt);
     // Re-setting the position to target keeps it fixed while the size changes.
     H(target.b, target.c);
     if (shakeDuration <= 0f) finishShake();
     }
   if (shakeTime > 0f)
     {
     shakeTime -= dt;
     P(velocity.b * dt, velocity.c * dt);  // Velocity applied per second
     F(spin * dt);
     // When shakeTime runs out, resetMove restores homeX and target and clears velocity and spin.
     if (shakeTime <= 0f) resetMove();
     }
   }

 }
