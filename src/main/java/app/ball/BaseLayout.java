/*
 * Turns a Face's texture regions into Image actors, all sized and placed from one size value
 * around a centre point. The constructor runs every step at once, eyes first, because the pupils,
 * brows and mouth read the eyes' positions and sizes. Subclasses override single steps and inherit
 * the rest. FacedActor reads the resulting fields, adds them as children and animates them.
 */
package app.ball;

import d2.Image;

public class BaseLayout {
	protected Face face;
	protected float size,centerX,centerY;
	protected Image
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

		// The mouth reads leftEye.getHeight(), so it must stay after layoutEyes.
		layoutMouth();
	}

	protected void layoutMouth() {
		// With size 100 the eye is about 66.7 tall, so the mouth centre sits about 38.1 below
		// centerY.
		float dist = leftEye.getHeight() / 1.75f;
		float eyeY = centerY - dist;
		float eyeX = centerX;
		mouth = new Image(face.mouth);

		mouth.setSize(size * 1.1f,(size / 3.5f));
		mouth.setPosition(eyeX,eyeY,1);
		mouth.setOrigin(2);
	}

	protected void layoutEyes() {
		float eyeW = size / 2f;
		float eyeH = size / 1.5f;
		float eyeX = centerX;
		float eyeY = centerY + (size / 6);

		// For size 100 the eyes are 50 x 66.7, centred 16.7 above centerY and 31.25 either side of
		// centerX, which leaves a 12.5 gap between them.
		float offsetL = (eyeW / 1.6f);

		leftEye = new Image(face.leftEye);
		leftEye.setSize(eyeW,eyeH);
		leftEye.setPosition(eyeX - offsetL,eyeY,1);

		rightEye = new Image(face.rightEye);
		rightEye.setSize(eyeW,eyeH);
		rightEye.setPosition(eyeX + offsetL,eyeY,1);
	}

	protected void layoutPupils() {
		float eyeY = leftEye.getY(1);
		float eyeYR = rightEye.getY(1);
		// Each pupil moves 2% of size toward the middle of the face from its eye centre and is
		// 1/2.5 of the eye's size (20 x 26.7 for size 100). The right pupil is skipped when the
		// face has none.
		float eyeX = leftEye.getX(1) + size * (2f/100f);
		float eyeXR = rightEye.getX(1) - size * (2f/100f);

		leftPupil = new Image(face.leftPupil);
		leftPupil.setSize(leftEye.getWidth() / 2.5f,leftEye.getHeight() / 2.5f);
		leftPupil.setPosition(eyeX,eyeY,1);
		leftPupil.setOrigin(4);

		if (face.rightPupil != null) {
			rightPupil = new Image(face.rightPupil);
			rightPupil.setSize(rightEye.getWidth() / 2.5f,rightEye.getHeight() / 2.5f);
			rightPupil.setPosition(eyeXR,eyeYR,1);
			rightPupil.setOrigin(4);
		}
	}

	protected void layoutBrows() {
		// Both brows use the left eye's centre y plus two thirds of the eye height (44.4 for size
		// 100) and move inward by 20% of the eye width. Each is eye width / 2 by eye width / 6 and
		// is tilted 15 degrees, the two in opposite directions.
		float eyeY = leftEye.getY(1) + rightEye.getHeight() / 1.5f;
		float eyeX = leftEye.getX(1) + leftEye.getWidth() * 0.2f;
		float eyeXR = rightEye.getX(1) - rightEye.getWidth() * 0.2f;

		if (face.leftBrow != null) {
			leftBrow = new Image(face.leftBrow);
			leftBrow.setSize(leftEye.getWidth() / 2,leftEye.getWidth() / (2f * 3.0f));
			leftBrow.setOrigin(1);
			leftBrow.setPosition(eyeX,eyeY,1);
			leftBrow.setRotation(-15);
		}

		if (face.rightBrow != null) {
			rightBrow = new Image(face.rightBrow);
			rightBrow.setSize(rightEye.getWidth() / 2,rightEye.getWidth() / (2f * 3.0f));
			rightBrow.setOrigin(1);
			rightBrow.setPosition(eyeXR,eyeY,1);
			rightBrow.setRotation(15);
		}
	}
}
