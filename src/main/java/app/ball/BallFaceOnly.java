package app.ball;

import com.raldavik.mkenin.runner.GameState;

import frames.Frame;
import textures.Texture;

public class BallFaceOnly extends Face {

	public BallFaceOnly(boolean mirror) {
		super(mirror);
	}

	/**
	 * Only the head parts are set here; every other part keeps the Face behaviour.
	 */
	@Override
	protected void layoutHead(boolean mirror) {
		Texture t = GameState.assets.getTexture("facePart");
		
		hair = new Frame(t, 223, 90, 171, 70);
		
		mouth = new Frame(t, 70, 90, 151, 56);
		// Mirroring changes only the mouth; hair and chin stay as cut.
		if (mirror)
			mouth.flip(false, true);
		
		chin = new Frame(t, 403, 0, 75, 65);
	}

}
