package app.ball;

import d2.Image;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

public class SimpleActor extends FaceGroup {
	Image image;
	Texture texture;

	public SimpleActor(final float centerX,final float centerY,final float width, final float height, Texture texture) {
		super(centerX,centerY,width,height);
		this.texture = texture;
		buildImage();
	}

	/**
	 * Empty hook called at the end of buildImage. It runs during construction, before any subclass
	 * fields are set.
	 */
	void afterLayout() {
	}

	void buildImage() {
		// The square of side texture.getHeight() that starts at x = texture.getHeight(), next to the x = 0 square
		// BallItem uses for its button.
		TextureRegion region = new TextureRegion(texture,texture.getHeight(),0,texture.getHeight(),texture.getHeight());
		image = new Image(region);
		image.setSize(width,height);
		image.setPosition(posX,posY,1);

		addActor(image);

		setSize(width,height);
		setPosition(posX,posY);
		setOrigin(posX,posY);

		afterLayout();
	}

	@Override
	public void act(float delta) {
		super.act(delta);
	}
}
