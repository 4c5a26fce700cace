package app.ball;

import com.raldavik.mkenin.runner.GameState;

import frames.Frame;
import com.badlogic.gdx.graphics.Texture;

public class Ball26 extends Face {

	public Ball26(boolean mirror) {
		super(mirror);
	}

	@Override
	protected void layoutEyes() {
		Texture t = GameState.assets.getTexture("ball_26_parts");
		
		leftEye = new Frame(t, 179, 2, 122, 125);
		
		// The right eye reuses the left eye region, flipped. Brows and pupils are built the same
		// way.
		rightEye = new Frame(t, 179, 2, 122, 125);
		rightEye.flip(true, false);
	}

	@Override
	protected void layoutBrows() {
		Texture t = GameState.assets.getTexture("ball_26_parts");
		
		leftBrow = new Frame(t, 92, 4, 80, 69);
		
		rightBrow = new Frame(t, 92, 4, 80, 69);
		rightBrow.flip(true, false);
	}
	
	@Override
	protected void layoutMouths(boolean mirror) {
		Texture t = GameState.assets.getTexture("ball_26_parts");
		
		smileMouth = new Frame(t, 153, 139, 151, 48);
		
		// Mirrored faces take a separate mouth region. Otherwise the mouth shares the smile mouth
		// region.
		if (mirror)
			mouth = new Frame(t, 0, 130, 151, 49);
		else
			mouth = new Frame(t, 153, 139, 151, 48);
			
		// The ups mouth comes from the shared facePart texture, not ball_26_parts.
		t = GameState.assets.getTexture("facePart");
		upsMouth = new Frame(t, 403, 0, 75, 65);
	}
	
	@Override
	protected void layoutPupils() {
		Texture t = GameState.assets.getTexture("ball_26_parts");
		
		leftPupil = new Frame(t, 113, 75, 22, 45);
		
		rightPupil = new Frame(t, 113, 75, 22, 45);
		rightPupil.flip(true, false);
	}
}
