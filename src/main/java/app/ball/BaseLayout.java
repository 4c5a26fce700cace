package app.ball;

import d2.b_2;

/**
 * Places the regions of a Face around (centerX, centerY), scaled by size. The constructor calls
 * layout(), so overrides run before any subclass constructor body.
 */
public class BaseLayout {
	protected Face face;
	protected float size,centerX,centerY;
	protected b_2
		leftEye,rightEye,
		leftPupil,rightPupil,
		leftBrow,rightBrow,
		mouth;

	public BaseLayout(final float cX,final float cY,final float size,Face face) {
		this.face = face;
		this.size = size;
		centerX = cX;
		centerY = cY;
		layout();
	}

	private void layout() {
		// pupils, brows and mouth are placed relative to the eyes
		layoutEyes();
		layoutPupils();
		layoutBrows();

		// The mouth reads leftEye.w(), so it must stay after layoutEyes.
		layoutMouth();
	}

	protected void layoutMouth() {
		float dist = leftEye.w() / 1.75f;
		float eyeY = centerY - dist;
		float eyeX = centerX;
		mouth = new b_2(face.mouth);

		mouth.l0(size * 1.1f,(size / 3.5f));
		mouth.h0(eyeX,eyeY,1);
		mouth.e0(2);
	}

	protected void layoutEyes() {
		float eyeW = size / 2f;
		float eyeH = size / 1.5f;
		float eyeX = centerX;
		// With size 100 each eye gets 50 x about 66.7 at centerY + about 16.7. offsetL is 31.25,
		// so the eye centres are 62.5 apart.
		float eyeY = centerY + (size / 6);

		float offsetL = (eyeW / 1.6f);

		leftEye = new b_2(face.leftEye);
		leftEye.l0(eyeW,eyeH);
		leftEye.h0(eyeX - offsetL,eyeY,1);

		rightEye = new b_2(face.rightEye);
		rightEye.l0(eyeW,eyeH);
		rightEye.h0(eyeX + offsetL,eyeY,1);
	}

	protected void layoutPupils() {
		float eyeY = leftEye.L(1);
		float eyeYR = rightEye.L(1);
		// Each pupil moves 2% of size toward the centre, which is 2 units for size 100.
		float eyeX = leftEye.J(1) + size * (2f/100f);
		float eyeXR = rightEye.J(1) - size * (2f/100f);

		// leftPupil is built with no null check, so face.leftPupil must be set. The right pupil
		// and both brows are optional.
		leftPupil = new b_2(face.leftPupil);
		leftPupil.l0(leftEye.H() / 2.5f,leftEye.w() / 2.5f);
		leftPupil.h0(eyeX,eyeY,1);
		leftPupil.e0(4);

		if (face.rightPupil != null) {
			rightPupil = new b_2(face.rightPupil);
			rightPupil.l0(rightEye.H() / 2.5f,rightEye.w() / 2.5f);
			rightPupil.h0(eyeXR,eyeYR,1);
			rightPupil.e0(4);
		}
	}

	protected void layoutBrows() {
		float eyeY = leftEye.L(1) + rightEye.w() / 1.5f;
		float eyeX = leftEye.J(1) + leftEye.H() * 0.2f;
		float eyeXR = rightEye.J(1) - rightEye.H() * 0.2f;

		if (face.leftBrow != null) {
			leftBrow = new b_2(face.leftBrow);
			leftBrow.l0(leftEye.H() / 2,leftEye.H() / (2f * 3.0f));
			leftBrow.e0(1);
			leftBrow.h0(eyeX,eyeY,1);
			leftBrow.i0(-15);
		}

		if (face.rightBrow != null) {
			rightBrow = new b_2(face.rightBrow);
			rightBrow.l0(rightEye.H() / 2,rightEye.H() / (2f * 3.0f));
			rightBrow.e0(1);
			rightBrow.h0(eyeXR,eyeY,1);
			rightBrow.i0(15);
		}
	}
}
