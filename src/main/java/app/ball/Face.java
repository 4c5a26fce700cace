/*
 * Cuts the eye, pupil, brow and mouth regions out of the "facePart" texture. Subclasses override
 * single steps to use other texture sheets. The right eye and right brow are the left regions
 * flipped sideways, while the pupils are two plain copies of one region. The constructor's flag
 * goes to layoutMouths, where it turns the idle mouth upside down.
 */
package app.ball;

import com.raldavik.mkenin.runner.GameState;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

public class Face {
	protected TextureRegion
		leftEye,rightEye,
		leftPupil,rightPupil,
		leftBrow,rightBrow,
		mouth,smileMouth,upsMouth;

	protected boolean mirrored;

	public Face(boolean flipped) {
		mirrored = flipped;
		layout(flipped);
	}

	/**
	 * The constructor runs these steps in a fixed order that subclasses cannot change. An override
	 * therefore runs before any subclass constructor body, and it must not depend on subclass
	 * fields.
	 */
	private final void layout(boolean flipped) {
		layoutEyes();
		layoutPupils();
		layoutMouths(flipped);
		layoutBrows();
	}

	//PART POS,SIZE
	protected void layoutBrows() {
		Texture eyesMouth = GameState.assets.getTexture("facePart");

		leftBrow = new TextureRegion(eyesMouth,156,0,65,22);
		rightBrow = new TextureRegion(eyesMouth,156,0,65,22);
		rightBrow.flip(true, false);
	}

	protected void layoutMouths(boolean flipped) {
		Texture eyesMouth = GameState.assets.getTexture("facePart");
		// FacedActor swaps the layout's mouth between mouth (idle), smileMouth (smile) and upsMouth
		// (ups).
		smileMouth = new TextureRegion(eyesMouth,223,0,171,73);
		mouth = new TextureRegion(eyesMouth,70,40,151,49);

		// Only mouth is flipped; smileMouth and upsMouth stay upright whatever flipped is.
		if (flipped) {
			mouth.flip(false, true);
		}

		upsMouth = new TextureRegion(eyesMouth,403,0,75,65);
	}

	//PART POS, SIZE
	protected void layoutPupils() {
		Texture eyesMouth = GameState.assets.getTexture("facePart");
		leftPupil = new TextureRegion(eyesMouth,71,0,29,40);
		rightPupil = new TextureRegion(eyesMouth,71,0,29,40);
	}

	//PART POS,SIZE
	protected void layoutEyes() {
		Texture eyesMouth = GameState.assets.getTexture("facePart");

		leftEye = new TextureRegion(eyesMouth,0,0,69,89);
		rightEye = new TextureRegion(eyesMouth,0,0,69,89);
		rightEye.flip(true, false);

		// layoutEyes also fills the pupils and brows with the same rectangles. In Face the later
		// layoutPupils and layoutBrows calls replace them. A subclass that keeps this step keeps
		// these pupils and brows unless its own steps assign them.
		leftPupil = new TextureRegion(eyesMouth,71,0,29,40);
		rightPupil = new TextureRegion(eyesMouth,71,0,29,40);

		leftBrow = new TextureRegion(eyesMouth,156,0,65,22);
		rightBrow = new TextureRegion(eyesMouth,156,0,65,22);
		rightBrow.flip(true, false);
	}
}
