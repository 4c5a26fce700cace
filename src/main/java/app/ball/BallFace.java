/*
 * Swaps the default face parts for regions of the "ball_32_33_parts" texture: one eye rectangle is
 * used for both eyes, one pupil rectangle for both pupils, and one mouth rectangle for both the
 * idle and smile mouths. No brows are made.
 */
package app.ball;

import com.raldavik.mkenin.runner.GameState;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

public class BallFace extends Face {
	public BallFace(boolean mirrored) {
		super(mirrored);
	}

	@Override
	protected void layoutEyes() {
		Texture eyesMouth = GameState.assets.getTexture("ball_32_33_parts");
		leftEye = new TextureRegion(eyesMouth,1,1,67,73);
		rightEye = new TextureRegion(eyesMouth,1,1,67,73);
		// Only the right copy is flipped sideways, so the two eyes mirror each other.
		rightEye.flip(true, false);
	}

	@Override
	protected void layoutBrows() {
		// this face has no brows
	}

	@Override
	protected void layoutMouths(boolean mirrored) {
		Texture eyesMouth = GameState.assets.getTexture("ball_32_33_parts");
		smileMouth = new TextureRegion(eyesMouth,1,85,190,90);
		mouth = new TextureRegion(eyesMouth,1,85,190,90);

		// Only the idle mouth is turned upside down; smileMouth is a separate region of the same
		// rectangle and stays upright.
		if (mirrored) {
			mouth.flip(false, true);
		}

		// upsMouth is the same object as smileMouth, so a change made through one shows on the
		// other.
		upsMouth = smileMouth;
	}

	@Override
	protected void layoutPupils() {
		Texture eyesMouth = GameState.assets.getTexture("ball_32_33_parts");
		leftPupil = new TextureRegion(eyesMouth,83,9,55,58);
		rightPupil = new TextureRegion(eyesMouth,83,9,55,58);
	}
}
