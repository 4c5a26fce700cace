/*
 * BallFace with eyes cut from another rectangle, flipping the left copy instead of the right; it
 * inherits the pupils, the mouths and the empty brow step.
 */
package app.ball;

import com.raldavik.mkenin.runner.GameState;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

public class BallFaceAlt extends BallFace {
	public BallFaceAlt(boolean mirrored) {
		super(mirrored);
	}

	@Override
	protected void layoutEyes() {
		Texture eyesMouth = GameState.assets.getTexture("ball_32_33_parts");
		leftEye = new TextureRegion(eyesMouth,152,6,68,76);
		rightEye = new TextureRegion(eyesMouth,152,6,68,76);
		leftEye.flip(true, false);
	}
}
