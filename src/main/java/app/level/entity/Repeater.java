/*
 * A countdown timer that reports true on each frame where a period elapses. The first firing comes
 * after firstDelay and later ones every period. It counts down only while running is set and
 * remaining is not zero.
 */
package app.level.entity;

//=====================================
public class Repeater   {
   public int targetId;
   private float period; // length of single period (decrement interval)
   public  boolean  reverse = false;
   public  boolean running = true;
   public  float speedMul = -1f;
   private float countdown;
   /**
    * At -1 the count only moves further below zero, so the repeater fires without limit; a
    * positive value stops it after that many firings.
    */
   public int remaining = -1; // remaining number of periods

   public Repeater(int targetId, float period, float firstDelay)
     {
     this.targetId = targetId;
     this.period = period;
     this.countdown = firstDelay;
     }
   public void toggleRunning()
   {
     this.running = !this.running;
   }
   public boolean tick(float deltaT)
   {
   boolean value = false;
   if (running && remaining != 0)
     {
     countdown -= deltaT;
     if (countdown <= 0f)
       {
       value = true;
       // The countdown restarts at a full period, so any overshoot from a long frame is dropped
       // rather than carried over.
       countdown = period;
       --remaining;
       }
     }
   return value;
   }

 }
