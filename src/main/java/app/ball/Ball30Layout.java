/*
 * Face layout with square eyes shifted by a third of size, the right eye 10% larger, optional
 * brows, an optional right pupil and a wide mouth. Brows, pupils and mouth take every position and
 * size from the eye images, so layoutEyes must run first. The right eye's extra size carries into
 * anything sized from it.
 */
package app.ball;

import d2.Image;

public class Ball30Layout extends BaseLayout {

	public Ball30Layout(float X, float Y, float size, Face face) {
		super(X, Y, size, face);
	}

	/**
	 * The right eye is 10% larger than the left. For size 90 they are 50 and 55, about 27.8 either
	 * side of centre, and shifted 30 in Y.
	 */
	@Override
	protected void layoutEyes() {
		float elSizeX = size/1.8f;
		float elSizeY = size
				/1.8f;

		float Cx = centerX;
		float deltaX = elSizeX/1.8f;
		float Cy = centerY;

		Cy += size/3;
		
		leftEye = new Image(face.leftEye);
		leftEye.setSize(elSizeX, elSizeY);
		leftEye.setPosition(Cx-deltaX, Cy, 1);

		rightEye = new Image (face.rightEye);
		rightEye.setSize(elSizeX*1.1f, elSizeY*1.1f);
		rightEye.setPosition(Cx+deltaX, Cy, 1);
	}

	@Override
	protected void layoutBrows() {
		// The brow height comes from the right eye, so its larger size lifts both brows, e.g. 36.7
		// for an eye 55 tall.
		float Cy = leftEye.getY(1)+rightEye.getHeight()/1.5f;
		// Brows move a fifth of their own eye's width toward the middle: 10 on the left and 11 on
		// the right for eyes 50 and 55 wide.
		float lCx = leftEye.getX(1)+leftEye.getWidth()*0.2f;
		float rCx = rightEye.getX(1)-rightEye.getWidth()*0.2f;

		// A null brow frame skips that brow.
		if (face.leftBrow != null) {
			leftBrow = new Image(face.leftBrow);
			// Each brow is sized from its own eye, so the right brow is 27.5 x 9.2 against 25 x
			// 8.3 on the left.
			leftBrow.setSize(leftEye.getWidth()/2, leftEye.getWidth()/6);
			leftBrow.setOrigin(1);
			leftBrow.setPosition(lCx, Cy, 1);
			leftBrow.setRotation(-15.0f);
		}

		if (face.rightBrow != null) {
			rightBrow = new Image(face.rightBrow);
			rightBrow.setSize(rightEye.getWidth()/2, rightEye.getWidth()/6);
			rightBrow.setOrigin(1);
			rightBrow.setPosition(rCx, Cy, 1);
			rightBrow.setRotation(15.0f);
		}
	}

	@Override
	protected void layoutPupils() {
		float lY = leftEye.getY(1);
		float rY = rightEye.getY(1);
		float lX = leftEye.getX(1);
		float rX = rightEye.getX(1);

		// Pupils are half the eye size, so the right pupil is also 10% larger.
		leftPupil = new Image(face.leftPupil);
		leftPupil.setSize(leftEye.getWidth()/2, leftEye.getHeight()/2);
		leftPupil.setPosition(lX, lY, 1);
		leftPupil.setOrigin(4);

		// The right pupil is built only when its frame exists.
		if (face.rightPupil != null) {
			rightPupil = new Image(face.rightPupil);
			rightPupil.setSize(rightEye.getWidth()/2, rightEye.getHeight()/2);
			rightPupil.setPosition(rX, rY, 1);
			rightPupil.setOrigin(4);
		}
	}

	@Override
	protected void layoutMouth() {
		// The mouth drops below centre by the left eye's height divided by 1.3.
		float Y = centerY-leftEye.getHeight()/1.3f;
		float X = centerX;

		mouth = new Image(face.mouth);
		// For size 90 the mouth is 99 x 45. Its anchor point is offset 38.5 from centre for a left
		// eye 50 tall.
		mouth.setSize(size*1.1f, size/2);
		mouth.setPosition(X, Y, 1);
		mouth.setOrigin(2);
	}

}
