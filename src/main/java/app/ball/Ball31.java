/*
 * Cuts one ball style's face parts from ball_31_parts through the Face layout hooks, and
 * layoutBrows leaves the brows unset here. The right eye is the left eye's 98 by 118 cell flipped
 * horizontally. Both pupils share one unflipped 28 by 27 cell, and all mouths come from this
 * texture.
 */
package app.ball;

import com.raldavik.mkenin.runner.GameState;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.Texture;

public class Ball31 extends Face {

	public Ball31(boolean mirror) {
		super(mirror);
	}

	@Override
	protected void layoutEyes() {
		Texture t = GameState.assets.getTexture("ball_31_parts");
		
		leftEye = new TextureRegion(t, 1, 1, 98, 118);
		
		rightEye = new TextureRegion(t, 1, 1, 98, 118);
		rightEye.flip(true, false);
	}

	@Override
	protected void layoutBrows() {
	}
	
	@Override
	protected void layoutMouths(boolean mirror) {
		Texture t = GameState.assets.getTexture("ball_31_parts");
		
		// The smile mouth and the unmirrored mouth share one region. The mirrored mouth and the ups
		// mouth share a second region.
		smileMouth = new TextureRegion(t, 136, 7, 119, 46);
		
		mouth = new TextureRegion(t, 136, 7, 119, 46);
		// Both mouth cells measure 119 by 46 and differ only in y (7 vs 60), so switching between
		// them keeps the mouth size the same.
		if (mirror)
			mouth = new TextureRegion(t, 136, 60, 119, 46);
			
		upsMouth = new TextureRegion(t, 136, 60, 119, 46);
	}
	
	@Override
	protected void layoutPupils() {
		Texture t = GameState.assets.getTexture("ball_31_parts");
		
		leftPupil = new TextureRegion(t, 102, 3, 28, 27);
		rightPupil = new TextureRegion(t, 102, 3, 28, 27);
	}
}
