package app.ball;

import com.raldavik.mkenin.runner.GameState;

import frames.Frame;
import com.badlogic.gdx.graphics.Texture;

public class BallFaceOnly extends Face {

	public BallFaceOnly(boolean mirror) {
		super(mirror);
	}

	/**
	 * Only the head parts are set here; every other part keeps the Face behaviour.
	 */
	@Override
	protected void layoutMouths(boolean mirror) {
		Texture t = GameState.assets.getTexture("facePart");
		
		smileMouth = new Frame(t, 223, 90, 171, 70);
		
		mouth = new Frame(t, 70, 90, 151, 56);
		// Mirroring changes only the mouth; the smile and ups mouths stay as cut.
		if (mirror)
			mouth.flip(false, true);
		
		upsMouth = new Frame(t, 403, 0, 75, 65);
	}

}
