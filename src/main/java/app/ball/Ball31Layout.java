/*
 * Face layout with eyes placed asymmetrically about centerX, optional brows, an optional right
 * pupil, pupils set down inside the eyes, and a mouth pushed toward the right eye. layoutEyes must
 * run first, since every later method takes positions and sizes from leftEye and rightEye.
 */
package app.ball;

import d2.Image;

public class Ball31Layout extends BaseLayout {

	public Ball31Layout(float X, float Y, float size, Face face) {
		super(X, Y, size, face);
	}

	/**
	 * Eyes are off centre: the left eye sits at -width/3.6 and the right eye at +width. For size
	 * 90 that is a width of 50, offsets -13.9 and +50, and height 60.
	 */
	@Override
	protected void layoutEyes() {
		float elSizeX = size/1.8f;
		float elSizeY = size
				/1.5f;

		float Cx = centerX;
		// deltaX equals the eye width. The right eye moves a full width from centre, while the
		// left eye moves only deltaX/3.6.
		float deltaX = elSizeX/1.0f;
		float Cy = centerY;

		leftEye = new Image(face.leftEye);
		leftEye.setSize(elSizeX, elSizeY);
		leftEye.setPosition(Cx-deltaX/3.6f, Cy, 1);

		rightEye = new Image (face.rightEye);
		rightEye.setSize(elSizeX, elSizeY);
		rightEye.setPosition(Cx+deltaX, Cy, 1);
	}

	@Override
	protected void layoutBrows() {
		// A null brow frame skips that brow. The shared Y comes from the right eye's height.
		float Cy = leftEye.getY(1)+rightEye.getHeight()/1.5f;
		// For eyes 50 x 60 the brows sit 40 past the left eye's Y and move 10 toward the middle.
		// Each brow is 25 x 8.3 and tilted 15 degrees.
		float lCx = leftEye.getX(1)+leftEye.getWidth()*0.2f;
		float rCx = rightEye.getX(1)-rightEye.getWidth()*0.2f;

		if (face.leftBrow != null) {
			leftBrow = new Image(face.leftBrow);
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
		// Pupils drop size*0.06. The inward shift is uneven, 0.037 on the left and 0.029 on the
		// right.
		float lY = leftEye.getY(1)-size*0.06f;
		// For size 90 the drop is 5.4. The inward shifts are 3.3 on the left and 2.6 on the right.
		float rY = rightEye.getY(1)-size*0.06f;
		float lX = leftEye.getX(1)+size*0.037f;
		float rX = rightEye.getX(1)-size*0.029f;

		leftPupil = new Image(face.leftPupil);
		// Pupil height uses 80% of the eye height. For a 50 x 60 eye the pupil is about 14.3 x
		// 13.7.
		leftPupil.setSize(leftEye.getWidth()/3.5f, leftEye.getHeight()*0.8f/3.5f);
		leftPupil.setPosition(lX, lY, 1);
		leftPupil.setOrigin(4);

		if (face.rightPupil != null) {
			rightPupil = new Image(face.rightPupil);
			rightPupil.setSize(rightEye.getWidth()/3.5f, rightEye.getHeight()*0.8f/3.5f);
			rightPupil.setPosition(rX, rY, 1);
			rightPupil.setOrigin(4);
		}
	}

	@Override
	protected void layoutMouth() {
		// Dividing the left eye height by 1.15 offsets the mouth 52.2 for an eye 60 tall. The
		// mouth is 63 x 22.5 for size 90.
		float Y = centerY-leftEye.getHeight()/1.15f;
		// The mouth moves size*0.2 toward the right eye, e.g. 18 for size 90.
		float X = centerX+size*0.2f;

		mouth = new Image(face.mouth);
		mouth.setSize(size*0.7f, size*0.25f);
		mouth.setPosition(X, Y, 1);
		mouth.setOrigin(2);
	}

}
