/*
 * Cuts one ball style's face parts from ball_28_parts through the Face layout hooks. The two eyes
 * come from different rectangles, the pupils are unflipped copies of one 18 by 18 cell, and only
 * the left brow is flipped. Every part, including the ups mouth, comes from this one texture.
 */
package app.ball;

import com.raldavik.mkenin.runner.GameState;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.Texture;

public class Ball28 extends Face {

	public Ball28(boolean mirror) {
		super(mirror);
	}

	@Override
	protected void layoutEyes() {
		Texture t = GameState.assets.getTexture("ball_28_parts");
		
		leftEye = new TextureRegion(t, 0, 0, 122, 98);
		rightEye = new TextureRegion(t, 129, 0, 111, 105);
	}

	@Override
	protected void layoutBrows() {
		Texture t = GameState.assets.getTexture("ball_28_parts");
		
		leftBrow = new TextureRegion(t, 109, 0, 144, 67);
		
		rightBrow = new TextureRegion(t, 109, 0, 144, 67);
		leftBrow.flip(true, false);
	}
	
	@Override
	protected void layoutMouths(boolean mirror) {
		Texture t = GameState.assets.getTexture("ball_28_parts");
		
		smileMouth = new TextureRegion(t, 0, 112, 345, 478);
		
		// The smile and idle mouths share the large region. A mirrored face instead takes the ups
		// mouth's region for its mouth.
		mouth = new TextureRegion(t, 0, 112, 345, 478);
		// The mirrored case replaces the object built above instead of flipping it, so mouth gets
		// the same 244 by 99 cell at (244, 3) as upsMouth.
		if (mirror)
			mouth = new TextureRegion(t, 244, 3, 244, 99);
			
		upsMouth = new TextureRegion(t, 244, 3, 244, 99);
	}
	
	@Override
	protected void layoutPupils() {
		Texture t = GameState.assets.getTexture("ball_28_parts");
		
		leftPupil = new TextureRegion(t, 366, 112, 18, 18);
		rightPupil = new TextureRegion(t, 366, 112, 18, 18);
	}
}
