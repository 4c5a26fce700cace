/*
 * Draws a physics-bound animated sprite whose frames come from one texture cut into 128-pixel-wide
 * columns. The constructor builds the frames, hands them to the inherited animator and places a
 * Sprite at the body; each draw call then moves that sprite to the body's current position, swaps
 * in the animator's current frame and flips it vertically when requested.
 */
package app.level.entity;

import com.badlogic.gdx.physics.box2d.Body;
import com.raldavik.mkenin.runner.GameState;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.Sprite;

//=====================================
public class AnimatedSprite extends SpriteObstacle
{
   TextureRegion frames[];

   Sprite sprite;  // frames are drawn through this sprite
   float spriteScale = 1.f;
   public boolean flipped = false;  // Flip frames?
   public AnimatedSprite(Body body, float radX, float radY,float yOff, float frameRate, String tname, boolean flip)
     {
     super(body, radX, radY,yOff);
     Texture t = GameState.assets.getTexture(tname);
     // Only the first row is kept, and it spans the full texture height, so the frame count is the
     // texture width divided by 128.
     this.frames = TextureRegion.split(t,128,t.getHeight())[0];
     this.flipped = flip;
     setFramesAndLoop(frames, 1f / frameRate, false, false);
     sprite = new Sprite(frames[0]);
     sprite.setSize(this.width,this.height);
     // Body coordinates are multiplied by 100 to get draw coordinates, the same scale draw uses.
     sprite.setCenter(body.getPosition().x*100,body.getPosition().y*100 + this.yOffset);
     sprite.setOriginCenter();
     }
   @Override
   public void draw(SpriteBatch sb, float left, float right, float up, float down)
   {
   if (!this.active) return;
   float pos_x= 100* body.getPosition().x;
   float pos_y= 100* body.getPosition().y;
   // A flipped sprite mirrors its offset below the body instead of above it.
   if (this.flipped) pos_y -= yOffset;
   else pos_y += yOffset;
   if ((pos_x - cullRadius > right) ||
    (pos_y - cullRadius > down) ||
    (pos_x + cullRadius < left) ||
    (pos_y + cullRadius < up)) return;
   sprite.setCenter(pos_x, pos_y);
   sprite.setRegion(this.animator.getCurrentFrame());
   // setRegion has just reloaded the frame's texture coordinates, so the vertical flip is applied
   // fresh on each draw instead of toggling back.
   if (flipped) sprite.flip(false, true);
   sprite.draw(sb);
   }
   public float getScale() { return spriteScale;}
   public void setScale(float val) {spriteScale = val;}

 }
