/*
 * Face layout with square eyes shifted by a quarter of size, optional brows, an optional right
 * pupil and a wide mouth. Every part after the eyes reads leftEye and rightEye, so layoutEyes must
 * have run. A null brow or right-pupil frame leaves that field unassigned here, while the left
 * pupil and the mouth are always built.
 */
package app.ball;

import d2.Image;

public class Ball29Layout extends BaseLayout {

	public Ball29Layout(float X, float Y, float size, Face face) {
		super(X, Y, size, face);
	}

	/**
	 * Eyes are square at size/2.3. For size 115 they are 50 wide, about 38.5 either side of
	 * centre, and shifted 28.75 in Y.
	 */
	@Override
	protected void layoutEyes() {
		float elSizeX = size/2.3f;
		float elSizeY = size
				/2.3f;

		float Cx = centerX;
		float deltaX = elSizeX/1.3f;
		float Cy = centerY;

		Cy += size/4;
		
		leftEye = new Image(face.leftEye);
		leftEye.setSize(elSizeX, elSizeY);
		leftEye.setPosition(Cx-deltaX, Cy, 1);

		rightEye = new Image (face.rightEye);
		rightEye.setSize(elSizeX, elSizeY);
		rightEye.setPosition(Cx+deltaX, Cy, 1);
	}

	@Override
	protected void layoutBrows() {
		// For eyes 50 tall the brows share a Y 33.3 past the left eye's. Each brow moves 10, a
		// fifth of its eye's width, toward the middle.
		float Cy = leftEye.getY(1)+rightEye.getHeight()/1.5f;
		float lCx = leftEye.getX(1)+leftEye.getWidth()*0.2f;
		float rCx = rightEye.getX(1)-rightEye.getWidth()*0.2f;

		// Brows are optional. A null brow frame leaves that brow button unbuilt.
		if (face.leftBrow != null) {
			leftBrow = new Image(face.leftBrow);
			// Brows are half an eye wide and a sixth of an eye tall, which is 25 x 8.3 for eyes 50
			// wide. They are tilted 15 degrees in opposite directions.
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

	/**
	 * Pupils sit on the eye centres at just under half the eye size. The left pupil is always
	 * built; the right one only when its frame exists.
	 */
	@Override
	protected void layoutPupils() {
		float lY = leftEye.getY(1);
		float rY = rightEye.getY(1);
		float lX = leftEye.getX(1);
		float rX = rightEye.getX(1);

		leftPupil = new Image(face.leftPupil);
		leftPupil.setSize(leftEye.getWidth()/2.1f, leftEye.getHeight()/2.1f);
		leftPupil.setPosition(lX, lY, 1);
		leftPupil.setOrigin(4);

		if (face.rightPupil != null) {
			rightPupil = new Image(face.rightPupil);
			rightPupil.setSize(rightEye.getWidth()/2.1f, rightEye.getHeight()/2.1f);
			rightPupil.setPosition(rX, rY, 1);
			rightPupil.setOrigin(4);
		}
	}

	@Override
	protected void layoutMouth() {
		// Dividing by 0.9 drops the mouth more than a full eye height, e.g. 55.6 for eyes 50 tall.
		float Y = centerY-leftEye.getHeight()/0.9f;
		float X = centerX;

		mouth = new Image(face.mouth);
		// For size 115 the mouth is 126.5 x 63.9, wider than the ball size itself.
		mouth.setSize(size*1.1f, size/1.8f);
		mouth.setPosition(X, Y, 1);
		mouth.setOrigin(2);
	}

}
