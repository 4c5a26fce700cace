/*
 * Face layout that places the eyes, brows, pupils and mouth for one ball design. layoutEyes sets
 * leftEye and rightEye, and the other three methods derive every position and size from those
 * images, so they need the eyes built first. The pupils and the mouth use only the left eye's Y
 * and height.
 */
package app.ball;

import d2.Image;

public class Ball26Layout extends BaseLayout {

	public Ball26Layout(float X, float Y, float size, Face face) {
		super(X, Y, size, face);
	}

	/**
	 * The eye spread is lopsided: the left eye sits width/1.45 from centre and the right eye
	 * width/1.75. For size 120 that is 41.4 and 34.3.
	 */
	@Override
	protected void layoutEyes() {
		float elSizeX = size/2;
		float elSizeY = size
				/1.7f;

		float Cx = centerX;
		float Cy = centerY;

		// Adds size/18 to the eye Y, which is 6.7 for size 120.
		Cy += size/18;

		leftEye = new Image(face.leftEye);
		leftEye.setSize(elSizeX, elSizeY);
		leftEye.setPosition(Cx-elSizeX/1.45f, Cy, 1);

		rightEye = new Image (face.rightEye);
		rightEye.setSize(elSizeX, elSizeY);
		rightEye.setPosition(Cx+elSizeX/1.75f, Cy, 1);
	}

	/**
	 * Reads the eye buttons, so the eyes must be laid out first. Both brows share one Y, taken
	 * from the right eye's height.
	 */
	@Override
	protected void layoutBrows() {
		// For eyes 60 x 70.6 the brows are 40 x 30 and share a Y 15.7 past the left eye's. Each
		// brow also moves 12 toward the middle.
		float Cy = leftEye.getY(1)+rightEye.getHeight()/4.5f;
		float lCx = leftEye.getX(1)+leftEye.getWidth()*0.2f;
		float rCx = rightEye.getX(1)-rightEye.getWidth()*0.2f;
		
		leftBrow = new Image(face.leftBrow);
		leftBrow.setSize(leftEye.getWidth()/1.5f, leftEye.getWidth()/2);
		leftBrow.setOrigin(1);
		leftBrow.setPosition(lCx, Cy, 1);
		leftBrow.setRotation(-5.0f);
		
		rightBrow = new Image(face.rightBrow);
		rightBrow.setSize(rightEye.getWidth()/1.5f, rightEye.getWidth()/2);
		rightBrow.setOrigin(1);
		rightBrow.setPosition(rCx, Cy, 1);
		rightBrow.setRotation(5.0f);
	}

	/**
	 * Both pupils move size*0.02 toward the middle, e.g. 2.4 for size 120.
	 */
	@Override
	protected void layoutPupils() {
		float Y = leftEye.getY(1)-size*0.02f;
		float lX = leftEye.getX(1)+size*0.02f;
		float rX = rightEye.getX(1)-size*0.02f;
		
		leftPupil = new Image(face.leftPupil);
		// Pupil width comes from the eye width and pupil height from the eye height, so a 60 x
		// 70.6 eye gets a 12 x 23.5 pupil.
		leftPupil.setSize(leftEye.getWidth()/5, leftEye.getHeight()/3);
		leftPupil.setPosition(lX, Y, 1);
		leftPupil.setOrigin(4);
		
		rightPupil = new Image(face.rightPupil);
		rightPupil.setSize(rightEye.getWidth()/5, rightEye.getHeight()/3);
		rightPupil.setPosition(rX, Y, 1);
		rightPupil.setOrigin(4);
	}

	@Override
	protected void layoutMouth() {
		// The mouth drops below centre by the left eye's height divided by 1.45.
		float Y = centerY-leftEye.getHeight()/1.45f;
		// The mouth also moves size*0.035 off centre in X, which is 4.2 for size 120. It is 90 x
		// 27.7.
		float X = centerX-size*0.035f;
		
		// The mouth button shows the face's idle mouth frame.
		mouth = new Image(face.mouth);
		mouth.setSize(size*0.75f, size*0.7f*0.33f);
		mouth.setPosition(X, Y, 1);
		mouth.setOrigin(2);
	}

}
