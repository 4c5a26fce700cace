package app.level.entity;

import com.badlogic.gdx.physics.box2d.Body;

//=====================================
public class BodyPosition
  {
   Body body;
   u1.m_2 position;
   /**
    * Stores both references as given; pos is not copied here.
    */
   public BodyPosition(Body b, u1.m_2 pos)
     {
     body = b;
     position = pos;
     }
   public Body getBody() { return body;}
   public u1.m_2 getPoint() { return position;}
  }
