package app.level.entity;

import com.badlogic.gdx.physics.box2d.Body;

//=====================================
public class Decoration extends SpriteObstacle
{
public Decoration(Body body, float radX, float radY, n1.i_2 frame)
{
  // Size padded 3% on each axis; for example, radX 100 becomes 103.
  super(body,radX*1.03f,radY*1.03f);
  n1.i_2 frames[] = {frame};
  setFrames(frames,1);
}
}
