/*
 * Pairs a physics body with a point vector and returns both references exactly as they were given.
 */
package app.level.entity;

import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.math.Vector2;

//=====================================
public class BodyPosition
  {
   Body body;
   Vector2 position;
   public BodyPosition(Body b, Vector2 pos)
     {
     body = b;
     position = pos;
     }
   public Body getBody() { return body;}
   public Vector2 getPoint() { return position;}
  }
