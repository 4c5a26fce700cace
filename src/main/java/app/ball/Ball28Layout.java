/*
 * Face layout with staggered eyes, no brows, and a mouth whose size and offset switch on
 * face.mirrored. Pupils read both eyes' positions and sizes, so layoutEyes must run first. The
 * mouth reads only centerX, centerY and size.
 */
package app.ball;

import d2.Image;

public class Ball28Layout extends BaseLayout {

	public Ball28Layout(float X, float Y, float size, Face face) {
		super(X, Y, size, face);
	}

	/**
	 * Eyes are staggered. The right eye sits size*0.25 off centre in Y and the left eye size*0.16.
	 * For size 120 that is 30 against 19.2.
	 */
	@Override
	protected void layoutEyes() {
		float elSizeX = size/2;
		// For size 120 both eyes are 60 x 46.2. The left centre sits elSizeX/1.7 left of centerX
		// and the right one elSizeX/1.6 right of it, giving 35.3 against 37.5.
		float elSizeY = size/2.6f;

		float Cx = centerX;
		float Cy = centerY;

		leftEye = new Image(face.leftEye);
		leftEye.setSize(elSizeX, elSizeY);
		leftEye.setPosition(Cx-elSizeX/1.7f, Cy+size*0.2f-size*0.04f, 1);

		rightEye = new Image (face.rightEye);
		rightEye.setSize(elSizeX, elSizeY);
		rightEye.setPosition(Cx+elSizeX/1.6f, Cy+size*0.29f-size*0.04f, 1);
	}

	/**
	 * This layout builds no brows.
	 */
	@Override
	protected void layoutBrows() {
	}

	@Override
	protected void layoutPupils() {
		// The right pupil drops size*0.08, four times the left pupil's 0.02.
		float lY = leftEye.getY(1)-size*0.02f;
		float rY = rightEye.getY(1)-size*0.08f;
		float lX = leftEye.getX(1)+size*0.02f;
		float rX = rightEye.getX(1)-size*0.02f;
		
		leftPupil = new Image(face.leftPupil);
		// Pupils are a fifth of the eye in both directions, so a 60 x 46.2 eye gets a 12 x 9.2
		// pupil.
		leftPupil.setSize(leftEye.getWidth()/5, leftEye.getHeight()/5);
		leftPupil.setPosition(lX, lY, 1);
		leftPupil.setOrigin(4);
		
		rightPupil = new Image(face.rightPupil);
		rightPupil.setSize(rightEye.getWidth()/5, rightEye.getHeight()/5);
		rightPupil.setPosition(rX, rY, 1);
		rightPupil.setOrigin(4);
	}

	@Override
	protected void layoutMouth() {
		float Y = centerY-size*0.91f;
		float X = centerX-size*0.02f;
		
		// Mirrored faces move the mouth by size*0.07 in X and size*0.7 in Y, e.g. 8.4 and 84 for
		// size 120.
		if (face.mirrored) {
			X += size*0.07f;
			Y += size*0.7f;
		}
		
		mouth = new Image(face.mouth);
		mouth.setPosition(X, Y, 1);
		mouth.setOrigin(2);
		
		// the mouth is rebuilt with a size depending on the mirrored state
		mouth = new Image(face.mouth);
		// The unmirrored mouth is far larger, 1.4 x 2.2 size, against 1.05 x 0.26 size when
		// mirrored.
		if (face.mirrored)
			mouth.setSize(size*1.05f, size*0.65f*0.4f);
		else
			mouth.setSize(size*1.4f, size*2.2f);

		// X and Y already carry the mirrored shift. For size 120 a mirrored mouth lands at centerX
		// + 6 and centerY - 25.2, and an unmirrored one at centerX - 2.4 and centerY - 109.2.
		mouth.setPosition(X, Y, 1);
		mouth.setOrigin(2);
	}
}
