/*
 * Shows one fixed texture region over a body, drawn 3% larger than the given radii.
 */
package app.level.entity;

import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

//=====================================
public class Decoration extends SpriteObstacle
{
public Decoration(Body body, float radX, float radY, TextureRegion frame)
{
  super(body,radX*1.03f,radY*1.03f);
  TextureRegion frames[] = {frame};
  setFrames(frames,1);
}
}
