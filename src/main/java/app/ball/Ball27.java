/*
 * Builds one ball style's face parts from the ball_27_parts texture by overriding the Face layout
 * hooks to fill the inherited regions. Eyes, brows and pupils each cut one rectangle twice, and
 * one copy of each pair is flipped horizontally. The mouth is flipped vertically when mirror is
 * set, and the ups mouth comes from facePart.
 */
package app.ball;

import com.raldavik.mkenin.runner.GameState;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.Texture;

public class Ball27 extends Face {

	public Ball27(boolean mirror) {
		super(mirror);
	}

	@Override
	protected void layoutEyes() {
		Texture t = GameState.assets.getTexture("ball_27_parts");
		
		leftEye = new TextureRegion(t, 2, 2, 104, 85);
		
		rightEye = new TextureRegion(t, 2, 2, 104, 85);
		rightEye.flip(true, false);
	}

	@Override
	protected void layoutBrows() {
		Texture t = GameState.assets.getTexture("ball_27_parts");
		
		leftBrow = new TextureRegion(t, 109, 0, 144, 67);
		
		rightBrow = new TextureRegion(t, 109, 0, 144, 67);
		leftBrow.flip(true, false);
	}
	
	@Override
	protected void layoutMouths(boolean mirror) {
		Texture t = GameState.assets.getTexture("ball_27_parts");
		
		smileMouth = new TextureRegion(t, 69, 89, 175, 80);
		
		// The smile and idle mouths share one region. Mirroring flips the mouth instead of picking a
		// new region.
		mouth = new TextureRegion(t, 69, 89, 175, 80);
		// flip(false, true) turns this 175 by 80 mouth upside down. smileMouth is a separate
		// region object, so it stays upright.
		if (mirror)
			mouth.flip(false, true);
			
		// The ups mouth comes from the shared facePart texture.
		t = GameState.assets.getTexture("facePart");
		upsMouth = new TextureRegion(t, 403, 0, 75, 65);
	}
	
	@Override
	protected void layoutPupils() {
		Texture t = GameState.assets.getTexture("ball_27_parts");
		
		leftPupil = new TextureRegion(t, 6, 99, 18, 18);
		
		rightPupil = new TextureRegion(t, 6, 99, 18, 18);
		leftPupil.flip(true, false);
	}
}
