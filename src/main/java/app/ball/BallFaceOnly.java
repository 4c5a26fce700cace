package app.ball;

import com.raldavik.mkenin.runner.GameState;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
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
		
		smileMouth = new TextureRegion(t, 223, 90, 171, 70);
		
		mouth = new TextureRegion(t, 70, 90, 151, 56);
		// Mirroring changes only the mouth; the smile and ups mouths stay as cut.
		if (mirror)
			mouth.flip(false, true);
		
		upsMouth = new TextureRegion(t, 403, 0, 75, 65);
	}

}
