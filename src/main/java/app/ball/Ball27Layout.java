/*
 * Face layout whose parts all derive from two equal, wide, flat eyes placed at centerY with no
 * shift. Brows, pupils and the mouth read the built eye images, so layoutEyes has to run before
 * them.
 */
package app.ball;

import d2.Image;

public class Ball27Layout extends BaseLayout {

	public Ball27Layout(float X, float Y, float size, Face face) {
		super(X, Y, size, face);
	}

	@Override
	protected void layoutEyes() {
		float elSizeX = size/2;
		// For size 120 each eye is 60 x 41.4 and sits 42.9 either side of centerX.
		float elSizeY = size
				/2.9f;

		float Cx = centerX;
		float deltaX = elSizeX/1.4f;
		float Cy = centerY;

		leftEye = new Image(face.leftEye);
		leftEye.setSize(elSizeX, elSizeY);
		leftEye.setPosition(Cx-deltaX, Cy, 1);

		rightEye = new Image (face.rightEye);
		rightEye.setSize(elSizeX, elSizeY);
		rightEye.setPosition(Cx+deltaX, Cy, 1);
	}

	@Override
	protected void layoutBrows() {
		float Cy = leftEye.getY(1)+rightEye.getHeight()/1.5f;
		float lCx = leftEye.getX(1)+leftEye.getWidth()*0.05f;
		float rCx = rightEye.getX(1)-rightEye.getWidth()*0.05f;
		
		leftBrow = new Image(face.leftBrow);
		// Brows are 1.25 eye widths long and half an eye width tall, which is 75 x 30 for eyes 60
		// wide. Their shared Y is 27.6 past the left eye's, since 41.4/1.5 is 27.6.
		leftBrow.setSize(leftEye.getWidth()*1.25f, leftEye.getWidth()*1.25f*0.4f);
		leftBrow.setOrigin(1);
		leftBrow.setPosition(lCx, Cy, 1);
		leftBrow.setRotation(-5.0f);
		
		rightBrow = new Image(face.rightBrow);
		rightBrow.setSize(rightEye.getWidth()*1.25f, rightEye.getWidth()*1.25f*0.4f);
		rightBrow.setOrigin(1);
		rightBrow.setPosition(rCx, Cy, 1);
		rightBrow.setRotation(5.0f);
	}

	@Override
	protected void layoutPupils() {
		float Y = leftEye.getY(1)+size*0.02f;
		float lX = leftEye.getX(1)+size*0.05f;
		float rX = rightEye.getX(1)-size*0.05f;
		
		leftPupil = new Image(face.leftPupil);
		leftPupil.setSize(leftEye.getWidth()/5, leftEye.getWidth()/5);
		leftPupil.setPosition(lX, Y, 1);
		leftPupil.setOrigin(4);
		
		rightPupil = new Image(face.rightPupil);
		rightPupil.setSize(rightEye.getWidth()/5, rightEye.getWidth()/5);
		rightPupil.setPosition(rX, Y, 1);
		rightPupil.setOrigin(4);
	}

	@Override
	protected void layoutMouth() {
		// The mouth is offset 1.25 eye widths from centre, which is 75 for eyes 60 wide. It is 84
		// x 29.6 for size 120.
		float Y = centerY-leftEye.getWidth()*1.25f;
		float X = centerX;
		
		mouth = new Image(face.mouth);
		mouth.setSize(size*0.70f, size*0.65f*0.38f);
		mouth.setPosition(X, Y, 1);
		mouth.setOrigin(2);
	}

}
