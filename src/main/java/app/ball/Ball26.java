/*
 * Cuts one ball style's face parts out of the ball_26_parts texture by overriding the Face layout
 * hooks and filling the inherited eye, brow, pupil and mouth fields. Each left part and its right
 * twin use the same pixel rectangle, and the right copy is flipped so the pair mirror each other.
 * Only the ups mouth is taken from the shared facePart texture.
 */
package app.ball;

import com.raldavik.mkenin.runner.GameState;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.Texture;

public class Ball26 extends Face {

	public Ball26(boolean mirror) {
		super(mirror);
	}

	@Override
	protected void layoutEyes() {
		Texture t = GameState.assets.getTexture("ball_26_parts");
		
		leftEye = new TextureRegion(t, 179, 2, 122, 125);
		
		rightEye = new TextureRegion(t, 179, 2, 122, 125);
		// flip(true, false) flips only the x axis, so the right eye is a left-right reflection of
		// the 122 by 125 cell at (179, 2).
		rightEye.flip(true, false);
	}

	@Override
	protected void layoutBrows() {
		Texture t = GameState.assets.getTexture("ball_26_parts");
		
		leftBrow = new TextureRegion(t, 92, 4, 80, 69);
		
		rightBrow = new TextureRegion(t, 92, 4, 80, 69);
		rightBrow.flip(true, false);
	}
	
	@Override
	protected void layoutMouths(boolean mirror) {
		Texture t = GameState.assets.getTexture("ball_26_parts");
		
		smileMouth = new TextureRegion(t, 153, 139, 151, 48);
		
		// Mirrored faces take a separate mouth region. Otherwise the mouth shares the smile mouth
		// region.
		if (mirror)
			mouth = new TextureRegion(t, 0, 130, 151, 49);
		else
			mouth = new TextureRegion(t, 153, 139, 151, 48);
			
		// The ups mouth comes from the shared facePart texture, not ball_26_parts.
		t = GameState.assets.getTexture("facePart");
		upsMouth = new TextureRegion(t, 403, 0, 75, 65);
	}
	
	@Override
	protected void layoutPupils() {
		Texture t = GameState.assets.getTexture("ball_26_parts");
		
		leftPupil = new TextureRegion(t, 113, 75, 22, 45);
		
		rightPupil = new TextureRegion(t, 113, 75, 22, 45);
		rightPupil.flip(true, false);
	}
}
