/*
 * Sets up one ball style's face parts from ball_30_parts through the Face layout hooks.
 * layoutBrows is empty, so no brow regions are assigned here. The eyes are cut from two different
 * rectangles, and both pupils share one unflipped 33 by 33 cell.
 */
package app.ball;

import com.raldavik.mkenin.runner.GameState;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.Texture;

public class Ball30 extends Face {

	public Ball30(boolean mirror) {
		super(mirror);
	}

	@Override
	protected void layoutEyes() {
		Texture t = GameState.assets.getTexture("ball_30_parts");

		leftEye = new TextureRegion(t, 2, 1, 64, 67);

		rightEye = new TextureRegion(t, 3, 77, 73, 72);
	}

	@Override
	protected void layoutBrows() {
	}

	@Override
	protected void layoutMouths(boolean mirror) {
		Texture t = GameState.assets.getTexture("ball_30_parts");

		smileMouth = new TextureRegion(t, 106, 1, 150, 76);

		mouth = new TextureRegion(t, 106, 1, 150, 76);
		// Mirroring swaps in the 150 by 77 cell at (106, 81) and discards the smile-cell copy
		// built just above.
		if (mirror)
			mouth = new TextureRegion(t, 106, 81, 150, 77);

		// The ups mouth comes from the shared facePart texture.
		t = GameState.assets.getTexture("facePart");
		upsMouth = new TextureRegion(t, 244, 3, 244, 99);
	}

	@Override
	protected void layoutPupils() {
		Texture t = GameState.assets.getTexture("ball_30_parts");

		leftPupil = new TextureRegion(t, 67, 1, 33, 33);
		rightPupil = new TextureRegion(t, 67, 1, 33, 33);
	}
}
