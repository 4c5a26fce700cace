package app.ball;

import com.raldavik.mkenin.runner.GameState;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.Texture;

public class Ball29 extends Face {

	public Ball29(boolean mirror) {
		super(mirror);
	}

	@Override
	protected void layoutEyes() {
		Texture t = GameState.assets.getTexture("ball_29_parts");
		
		leftEye = new TextureRegion(t, 2, 1, 52, 54);
		
		rightEye = new TextureRegion(t, 2, 1, 52, 54);
		rightEye.flip(true, false);
	}

	/**
	 * This face sets no brow frames.
	 */
	@Override
	protected void layoutBrows() {
	}
	
	@Override
	protected void layoutMouths(boolean mirror) {
		Texture t = GameState.assets.getTexture("ball_29_parts");
		
		smileMouth = new TextureRegion(t, 105, 2, 150, 81);
		
		// Mirrored faces replace the mouth with a second region. The smile mouth keeps the first region.
		mouth = new TextureRegion(t, 105, 2, 150, 81);
		if (mirror)
			mouth = new TextureRegion(t, 106, 85, 150, 77);
			
		// The ups mouth comes from the shared facePart texture.
		t = GameState.assets.getTexture("facePart");
		upsMouth = new TextureRegion(t, 244, 3, 244, 99);
	}
	
	@Override
	protected void layoutPupils() {
		Texture t = GameState.assets.getTexture("ball_29_parts");
		
		// Both pupils use one region, unflipped.
		leftPupil = new TextureRegion(t, 68, 3, 25, 24);
		rightPupil = new TextureRegion(t, 68, 3, 25, 24);
	}
}
