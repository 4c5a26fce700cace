package app.level.entity;

//=====================================
public class LevelData     {
   public int unclickTrigger;
   public int unclickTrigger2;
   public boolean clicked;
   public boolean destroy;
   public float speedMul;
   public int targetId;
   public boolean oneClick;
   public boolean reverse;
   public int contactBodyId;
   /**
    * Only target, one-click, reverse and contact body come from arguments; the unclick triggers
    * and speedMul start at -1 and the other flags at false until set.
    */
   public LevelData( int targetId, boolean oneClick, boolean reverse, int contactBodyId)
     {
     this.unclickTrigger = -1;
     this.unclickTrigger2 = -1;
     this.clicked = false;
     this.destroy = false;
     this.speedMul = -1f;
     this.targetId = targetId;
     this.oneClick = oneClick;
     this.reverse = reverse;
     this.contactBodyId = contactBodyId;
     }
 }
