/*
 * Places parts on the grid that FacedActor pairs with BallFace and BallFaceAlt: square eyes set
 * closer to the centre, pupils nearly filling the eyes, and a taller mouth. The brow step repeats
 * BaseLayout's, but those two faces leave their brow regions null, so no brows are made.
 */
package app.ball;

import d2.Image;

public class BallLayout extends BaseLayout {
	public BallLayout(final float cX,final float cY,final float size,Face face) {
		super(cX,cY,size,face);
	}

	@Override
	protected void layoutMouth() {
		// With size 100 the eye is about 60.6 tall, so dist is about 60.6 / 1.15 = 52.7 and the
		// mouth centre sits that far below centerY.
		float dist = leftEye.getHeight() / 1.15f;
		float eyeY = centerY - dist;
		float eyeX = centerX;
		mouth = new Image(face.mouth);

		// With size 100 the mouth gets 140 x 62.5, where BaseLayout gives 110 x about 28.6.
		mouth.setSize(size * 1.4f,(size / 1.6f));
		mouth.setPosition(eyeX,eyeY,1);
		mouth.setOrigin(2);
	}

	@Override
	protected void layoutEyes() {
		float eyeW = size / 1.65f;
		float eyeH = size / 1.65f;
		float eyeX = centerX;
		float eyeY = centerY + (size / 10);

		// With size 100 each eye is about 60.6 square, centred 10 above centerY and about 37.9
		// either side of centerX, leaving a gap of about 15.2 between them.
		float offsetL = (eyeW / 1.6f);

		leftEye = new Image(face.leftEye);
		leftEye.setSize(eyeW,eyeH);
		leftEye.setPosition(eyeX - offsetL,eyeY,1);

		rightEye = new Image(face.rightEye);
		rightEye.setSize(eyeW,eyeH);
		rightEye.setPosition(eyeX + offsetL,eyeY,1);
	}

	@Override
	protected void layoutPupils() {
		// Pupils are centred on their eyes, 1% of size lower, at eye size / 1.3 (about 46.6 for
		// size 100). The bottom origin makes a blink close toward the bottom edge.
		float eyeY = leftEye.getY(1) - size * 0.01f;
		float eyeYR = rightEye.getY(1) - size * 0.01f;
		float eyeX = leftEye.getX(1);
		float eyeXR = rightEye.getX(1);

		leftPupil = new Image(face.leftPupil);
		leftPupil.setSize(leftEye.getWidth() / 1.3f,leftEye.getHeight() / 1.3f);
		leftPupil.setPosition(eyeX,eyeY,1);
		leftPupil.setOrigin(4);

		if (face.rightPupil != null) {
			rightPupil = new Image(face.rightPupil);
			rightPupil.setSize(rightEye.getWidth() / 1.3f,rightEye.getHeight() / 1.3f);
			rightPupil.setPosition(eyeXR,eyeYR,1);
			rightPupil.setOrigin(4);
		}
	}

	@Override
	protected void layoutBrows() {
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
