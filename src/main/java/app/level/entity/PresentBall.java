/*
 * A pulsing ball that offers a present the player has not yet earned. spawn first calls
 * chooseKind, which collects every entry from index 5 onward whose star requirement is above the
 * player's total and above 1. It picks one at random and takes its art from one of three sheets,
 * depending on which index block it falls in; spawn then creates the label. advance makes the ball
 * breathe by moving both scale factors between 0.95 and 1, and draw renders the rotated ball, the
 * label and the sprite.
 */
package app.level.entity;

import com.badlogic.gdx.physics.box2d.Body;
import com.raldavik.mkenin.runner.GameState;

import java.util.Random;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

//=====================================
public class PresentBall extends Bubble
{
d2.Image label;
float scaleX = 1;
float scaleY = 1;
float pulseX = -0.08f;
float pulseY = -0.05f;
/**
 * kind is the chosen index into maskStars, or 0 when nothing was chosen.
 */
int kind = 0;
  //=============
  public PresentBall(Body body, float radX, float radY, int outCoef)
  {
   super(body,radX,radY,0.85f);
  }
  //==============
  @Override
  public void draw(SpriteBatch sb, float left, float right, float up, float down) {
    if (!active) return;
    float pos_x= 100*body.getPosition().x;
    float pos_y= 100*body.getPosition().y + yOffset;
    if ((pos_x - cullRadius > right) ||
      (pos_y - cullRadius > down) ||
      (pos_x + cullRadius < left) ||
      (pos_y + cullRadius < up)) return;
   double ang = Math.toDegrees(body.getAngle());
   sb.draw(animator.getCurrentFrame(),pos_x-halfWidth,pos_y-halfHeight,halfWidth,halfHeight,width,height,scaleX,scaleY, (float)ang);
  // The label exists only after spawn has returned true, so draw depends on a successful spawn.
  label.draw(sb, 1);
  finished = true;
  drawSprite(sb);
  }
  //============================
  @Override
  public void advance(float deltaT)
  {
  super.advance(deltaT);
  // scaleX moves at 0.08 per second and turns around at 0.95 and 1, so each half-cycle from 1 down
  // to 0.95 takes 0.625 s.
  scaleX += deltaT*pulseX;
  if (pulseX < 0 && scaleX < 0.95f)
      {
      scaleX = 0.95f;
      pulseX = -pulseX;
      }
  if (pulseX > 0 && scaleX > 1.f)
      {
          scaleX = 1;
          pulseX = - pulseX;
      }
  // scaleY uses the slower rate of 0.05 per second, so its half-cycle takes 1 s and the two axes
  // drift out of step.
  scaleY += deltaT*pulseY;
  if (pulseY < 0 && scaleY < 0.95f)
  {
  scaleY = 0.95f;
  pulseY = -pulseY;
  }
  if (pulseY > 0 && scaleY > 1f)
  {
    scaleY = 1;
    pulseY = - pulseY;
  }
  }
  //================
  @Override
  void updateSprite()
  {
  super.updateSprite();
  if (this.label != null) this.label.setPosition(100* body.getPosition().x-5, 100* body.getPosition().y-10, 2 | 16);
  }
  //=================
  public boolean spawn(GameState st)
  {  // Picks a present whose star requirement is not reached yet; false if there is none.
    if (chooseKind(st))
    {
    label = new d2.Image( new TextureRegion(GameState.assets.getTexture("pausePlay"), 286, 602, 100, 84));
    // The label height is 80% of the half height and its width is 1.2 times that.
    float size = this.halfHeight * 0.8f;
    label.setSize(1.2f * size, size);
    this.label.setPosition(100* body.getPosition().x-5, 100* body.getPosition().y-10,2 | 16);
    return true;
    }
    return false;
  }
//================
  boolean chooseKind(GameState st)
  {
  Array<Integer> candidates = new Array<Integer>();
  // Indices below 5 are never offered.
  for (int i = 5; i < st.maskStars.length; i++)
    {
    int req = st.maskStars[i];
    if (req > st.totalStars && req > 1) candidates.add(i);
    }
  // nothing to show?
  kind = 0;
  if ( candidates.size == 0) return false;
  if ( candidates.size == 1) kind = candidates.get(0); // show only one available prize
  else kind = candidates.get(new Random().nextInt(candidates.size)); // random from collection
  String sheet = "ballspresent";
  int index = kind;
  int blockOne = st.blockOneSize;
  int blockTwo = st.blockTwoSize;
  // With blockOne 10 and blockTwo 6, kind 18 becomes index 2 on the premium sheet and kind 12
  // becomes index 2 on the star sheet, while kind 7 stays index 7 on the base sheet.
  if (index >= blockOne + blockTwo )
    {
    index -= blockOne+blockTwo;
    sheet = "ballspresentPremium";
    }
  else if (index >= blockOne)
      {
      index -= blockOne;
      sheet = "ballspresentStar";
      }
  // Each sheet holds 8 cells of 128 pixels per row, so index 11 is row 1, column 3, at pixel (384,
  // 128).
  int row = index / 8;
  TextureRegion sprs[] = new TextureRegion[]{new TextureRegion(GameState.assets.getTexture(sheet), (index -8*row)*128,row*128,128,128)};
  setFrames(sprs, 0.1f);
  return true;
  }

  public int getKind() { return kind;}

}
