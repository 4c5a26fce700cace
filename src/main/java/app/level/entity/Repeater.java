package app.level.entity;

//=====================================
public class Repeater   {
   public int targetId;
   private float period; // length of single period (decrement interval)
   public  boolean  reverse = false;
   public  boolean running = true;
   public  float speedMul = -1f;
   private float id1;
   /**
    * The default of -1 never reaches 0 by decrementing, so the repeater fires without limit.
    */
   public int remeined = -1; // remaining number of periods

   public Repeater(int id, float reiod, float id2)
     {
     this.targetId = id;
     this.period = reiod;
     this.id1 = id2;
     }
   public void toggleRunning()
   {
     this.running = !this.running;
   }
   /**
    * Fires at most once per call, even when deltaT exceeds period. The first firing comes after
    * the constructor's third argument runs out; later firings come every period.
    */
   public boolean tick(float deltaT)
   {
   boolean value = false;
   if (running && remeined != 0)
     {
     id1 -= deltaT;
     if (id1 <= 0f)
       {
       value = true;
       id1 = period;
       --remeined;
       }
     }
   return value;
   }

 }
