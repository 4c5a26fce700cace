package app.ball;

import b2.Group;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.raldavik.mkenin.runner.GameState;
import d2.Image;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.math.Vector2;

public class BallItem extends Group {
	GameState game;
	FaceGroup face;
	Image overlay,extraIcon,styleIcon;
	float timer,size;
	boolean flashing,fading;

	/**
	 * whatType picks a FacedActor for regular levels and a SimpleActor otherwise. whatStyle above
	 * 0 picks the "style_" icon.
	 */
	public BallItem(GameState game, Vector2 pos, float size, Texture texture, int whatType,int whatStyle, boolean mirrored,ClickListener listener) {
		this.game = game;
		timer = 0;
		flashing = false;
		fading = false;
		face = null;

		setSize(size,size);
		setOrigin(1);
		setPosition(pos.x,pos.y,1);

		this.size = size;
		// The button always uses the square of side texture.getHeight() at x = 0.
		TextureRegion region = new TextureRegion(texture,0,0,texture.getHeight(),texture.getHeight());

		Image button = new Image(region);

		// Type 31 gets a button 10% wider, 110 x 100 for size 100.
		if (whatType == 31) {
			button.setSize(size * 1.1f,size);
		} else {
			button.setSize(size,size);
		}

		if (whatType == 31) {
			// With size 100 this passes (65, 50).
			setOrigin(size * 1.3f * 0.5f,size * 0.5f);
		}

		button.setOrigin(1);
		addActor(button);

		if (listener != null) {
			button.addListener(listener);
		}

		if (GameState.isRegularLevel(whatType)) {
			// The face sits below the button centre by getSkinBounce(whatType) * size. With
			// size 100 it is 50 x 37.
			face = new FacedActor(button.getX(1),button.getY(1) - GameState.getSkinBounce(whatType) * size,size * 0.5f,size * 0.37f,whatType,mirrored);
			if (whatType == 19) {
				face.setTint(m1.b_2.E);
			} else if (whatType == 23) {
				face.setTint(new m1.b_2(0.9f, 0.1f, 0.1f, 1));
			}

			addActor(face);
			// The pulse amount is 1.2% of size, which is 1.2 for size 100. h adds it again each
			// time the face's sequence ends.
			game.addPulseAction(face,size * 0.012f,true,0.5f);
			face.setTouchable(Touchable.disabled);

			// The extra icon is added only when texture.getWidth() exceeds texture.getHeight().
			if (texture.getWidth() > texture.getHeight()) {
				region = new TextureRegion(texture,texture.getHeight(),0,texture.getHeight(),texture.getHeight());
				extraIcon = new Image(region);
				extraIcon.setSize(size,size);
				extraIcon.setOrigin(1);
				addActor(extraIcon);
			}
		} else {
			face = new SimpleActor(button.getX(1),button.getY(1) - GameState.getSkinBounce(whatType) * size,size,size,texture);
			addActor(face);
			game.addPulseAction(face,size * 0.012f,true,0.5f);
			face.setTouchable(Touchable.disabled);
		}

		if (whatStyle > 0) {
			styleIcon = new Image(game.getTexture("style_" + whatStyle));
			styleIcon.setSize(size,size);
			styleIcon.setOrigin(1);
			styleIcon.setPosition(0,-size * GameState.getSkinBounce(whatType));
			addActor(styleIcon);
		} else {
			// overrideStyle wins whenever it is above 0. If both styles are 0, no style icon is
			// shown.
			int shownStyle = (game.overrideStyle > 0 ? game.overrideStyle : game.defaultStyle);
			if (shownStyle > 0) {
				styleIcon = new Image(game.getTexture("styleActive"));
				styleIcon.setSize(size,size);
				styleIcon.setOrigin(1);
				styleIcon.setPosition(0,-size * GameState.getSkinBounce(whatType));
				addActor(styleIcon);
			}
		}
	}

	public void idleFace() {
		if (face != null) {
			face.onIdle();
		}
	}

	public void smileFace() {
		if (face != null) {
			face.onSmile();
		}
	}

	public void upsFace() {
		if (face != null) {
			face.onUps();
		}
	}

	public void startFade() {
		fading = true;
		game.addWobbleAction(this,0.5f);
	}

	public void flash(Image overlay) {
		flashing = true;
		rotateBy(-4);
		game.addShakeAction(this,1,true);
		// Kept so that h can shake the overlay again on each cycle.
		this.overlay = overlay;
		if (overlay != null) {
			game.addShakeAction(overlay,1,false);
		}
	}

	public void resumeFace() {
		if (face != null)
			face.resume();
	}

	public void pauseFace() {
		if (face != null)
			face.pause();
	}

	@Override
	public void act(float delta) {
		super.act(delta);

		// Whenever face.getActions().size reads 0, act waits 0.05 s and then adds the pulse again, plus the
		// shake and jiggle while flashing or fading. Once set, these flags keep the effects
		// looping.
		if (timer <= 0 && face.getActions().size==0) {
			timer = 0.05f;
		}

		if (timer>0) {
			timer -= delta;
			if (timer<=0) {
				if (flashing) {
					game.addShakeAction(this,1,true);
					if (overlay != null) {
						game.addShakeAction(overlay,1,false);
					}
				}

				if (fading) {
					game.addWobbleAction(this,0.5f);
				}

				if (face != null) {
					game.addPulseAction(face,size * 0.012f,true,0.5f);
				}
			}
		}
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
		super.draw(batch, parentAlpha);
	}
}
