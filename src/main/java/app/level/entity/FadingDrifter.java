/*
 * A text label that can drift vertically and fade out after a delay. advance moves the text by
 * driftSpeed each second and, once setFadeDelay has been called and its delay has run down, lowers
 * alpha until the label counts as faded; draw then stops rendering it. Without a fade delay the
 * label keeps full opacity and never fades.
 */
package app.level.entity;

import screens.TextLabel;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

//=====================================
public class FadingDrifter extends TextLabel
 {
   private float alpha;       // Current alpha
   private float driftSpeed;
   private float delayTimer;
   private boolean delayed;  // Delay before fading starts
   private boolean faded;
   public FadingDrifter( BitmapFont font, String text)
     {
     super(font, text);
     faded = false;
     delayed = false;
     alpha = 1f;
     delayTimer = 0f;
     driftSpeed = 0f;
     }
//------------
   public void setFadeDelay(float delay)
   {
     this.delayed = true;
     this.delayTimer = delay;
   }
   public void setDriftSpeed(float speed)
   {
     this.driftSpeed = speed;
   }
//-------------
   @Override
   public void draw(SpriteBatch sb, float left, float right, float up, float down)
   {
     if (!faded)
     {
     if (this.delayed)
       super.drawAlpha(sb, this.alpha);
     else super.draw(sb);
     }
   }
   @Override
   public void advance(float deltaT)
   {
     if (faded) return;
     if (driftSpeed != 0f) // Handle drift
       setTextPosition(getTextX(), getTextY() + driftSpeed * deltaT);
     if (delayed)
     {
       if (delayTimer > 0f)
       {
         delayTimer -= deltaT;
         return;
       } // Do nothing until the timer has elapsed
       else
       {
         if (alpha > 0f)
         { // Fade out
           // Alpha falls by one per second, so a fade from 1 takes about one second after the
           // delay ends.
           alpha -= deltaT;
           if (alpha <= 0f) faded = true;
         }
       }
     }
   }
 }
