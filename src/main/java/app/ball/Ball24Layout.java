/*
 * Face layout that overrides only layoutEyes, so brows, pupils and mouth are whatever BaseLayout
 * builds. Both eyes get the same size and the same shifted Y, and sit symmetrically at centerX
 * plus and minus elSizeX/1.4.
 */
package app.ball;

import d2.Image;

public class Ball24Layout extends BaseLayout {

	public Ball24Layout(float X, float Y, float size, Face face) {
		super(X, Y, size, face);
	}

	/**
	 * Eyes are 3/8 of size wide and half of size tall. For size 120 they are 45 x 60, about 32.1
	 * either side of centre.
	 */
	@Override
	protected void layoutEyes() {
		float elSizeX = size/2*0.75f;
		float elSizeY = size
				/1.5f*0.75f;

		float Cx = centerX;
		float deltaX = elSizeX/1.4f;
		float Cy = centerY;

		// The eye pair is shifted by size/6 along Y, e.g. 20 for size 120.
		Cy += size/6;

		leftEye = new Image(face.leftEye);
		leftEye.setSize(elSizeX, elSizeY);
		leftEye.setPosition(Cx-deltaX, Cy, 1);

		rightEye = new Image (face.rightEye);
		rightEye.setSize(elSizeX, elSizeY);
		rightEye.setPosition(Cx+deltaX, Cy, 1);

	}
}
