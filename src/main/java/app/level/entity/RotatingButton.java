/*
 * A button whose body can be pushed away from its starting point. draw renders the button cap at
 * that fixed origin, rotated to the body's angle, and drawBase renders the inherited frame through
 * the parent draw. isTriggered reports edges only: it returns true once when the body moves at
 * least triggerRadius from the origin, and once more when it comes back inside. configure must be
 * called to set the radius before isTriggered is used, and the public fields carry trigger
 * settings for other code.
 */
package app.level.entity;

import com.badlogic.gdx.physics.box2d.Body;
import com.raldavik.mkenin.runner.GameState;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

//=====================================
public class RotatingButton extends SpriteObstacle
{

   public boolean pressed = false;
   public boolean wasActive = false;
   public boolean oneClick = false;
   public int unclickTrigger = -1;
   public int triggerId;
   public int delay = -1;
   public boolean unclick = false;
   public boolean destroy = false;
   public boolean renderThisLayer = false;
   float triggerRadius;
   public String sound = null;
   float originX;
   float originY;

   TextureRegion sprite;

   public RotatingButton(Body body, float radX, float radY)
     {
     // The width is widened to 1.5 times radX.
     super(body,1.5f*radX,radY);
     // The origin is stored in body units and scaled by 100 only when drawing.
     this.originX = body.getPosition().x;
     this.originY = body.getPosition().y;
     // The right half of the button texture is the base frame for drawBase, and the left half is
     // the cap drawn in draw.
     TextureRegion sprs[] = new TextureRegion[] {new TextureRegion(GameState.assets.getTexture("button"),128,0,128,128)};
     this.sprite = new TextureRegion(GameState.assets.getTexture("button"),0,0,128,128);
     setFrames(sprs, 1.f);
     }
   @Override
   public void draw(SpriteBatch sb, float left, float right, float up, float down)
   {
    // Culling and placement use the fixed origin, not the body's current position.
    float posX = 100* originX;
    float posY = 100* originY;
    if ((posX - cullRadius > right) ||
        (posY - cullRadius   > down) ||
        (posX + cullRadius   < left) ||
        (posY + cullRadius   < up)) return;
   double ang = Math.toDegrees(body.getAngle());
   sb.draw(sprite, posX-halfWidth,posY-halfHeight,halfWidth,halfHeight,width,height,1.f,1.f,(float)ang);
   }
   public void drawBase(SpriteBatch sb, float left, float right, float up, float down)
   {
   super.draw(sb, left, right, up, down);
   }
   public boolean isTriggered()
   {
   float dist = new Vector2(body.getPosition().x - originX, body.getPosition().y - originY).len();
   // pressed holds the last side reported, so repeated calls on the same side return false.
   if (dist >= triggerRadius)
     {
     if (!pressed)
       {
       pressed = true;
       return true;
       }
     else return false;
     }
   else
     {
     if (pressed)
       {
       pressed = false;
       return true;
       }
     else return false;
     }
   }
   public void configure(int id, boolean was, float trigR)
   {
     triggerId = id;
     wasActive = was;
     // Dividing by 100 puts the radius into body units, so trigR 30 triggers at a distance of 0.3.
     triggerRadius = trigR/100.f;
   }
}
