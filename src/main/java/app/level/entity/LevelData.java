package app.level.entity;

//=====================================
public class LevelData     {
   public int startIndex;
   public int endIndex;
   public boolean visible;
   public boolean solid;
   public float speed;
   public int type;
   public boolean flipX;
   public boolean flipY;
   public int layer;
   /**
    * Only type, flips and layer come from arguments; indices and speed start at -1 and flags at
    * false until set.
    */
   public LevelData( int index, boolean x, boolean y, int lr)
     {
     this.startIndex = -1;
     this.endIndex = -1;
     this.visible = false;
     this.solid = false;
     this.speed = -1f;
     this.type = index;
     this.flipX = x;
     this.flipY = y;
     this.layer = lr;
     }
 }
