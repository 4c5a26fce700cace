/*
 * Builds an animated face as a group of Image children. initFace picks a Face and a layout by
 * partType, adds the layout's parts as children and starts the first round of pupil and brow
 * sequences. act queues the next round one second after the left pupil's round ends, unless the
 * face is paused. onIdle, onSmile and onUps, which BallItem calls, swap the mouth's region and
 * scale, and setTint colours the eyes.
 */
package app.ball;

import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;
import m1.b_2;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

/**
 * FaceGroup whose eyes, pupils, brows and mouth come from a Face and layout chosen by partType. The
 * pupils and brows carry repeating sequences.
 */
public class FacedActor extends FaceGroup {
	/**
	 * face keeps the raw regions so the mouth can be switched later; faceLayout owns the Image
	 * children that are drawn and animated.
	 */
	Face face;
	BaseLayout faceLayout;

	float blinkTimer;
	int partType;
	boolean flipped = false;

	public FacedActor(final float centerX,final float centerY,final float width, final float height, int partType, boolean mirrored) {
		super(centerX,centerY,width,height);
		blinkTimer = 0;
		this.partType = partType;
		initFace(partType,mirrored);
	}

	void rebuildShapes() {
		if (faceLayout.leftPupil != null) {
			// In each round the left pupil glances left by 4% of the width and back, then right by
			// 6% and back, then blinks. With width 50 these moves are 2 and 3. The moves cancel
			// out, so the pupil ends where it began.
			SequenceAction list = Actions.sequence();
			list.addAction(Actions.moveBy(-width * 0.04f,0,0.2f));
			list.addAction(Actions.delay(0.5f));
			list.addAction(Actions.moveBy(width * 0.04f,0,0.2f));
			list.addAction(Actions.delay(1));

			list.addAction(Actions.moveBy(width * 0.06f,0,0.2f));
			list.addAction(Actions.delay(0.5f));
			list.addAction(Actions.moveBy(-width * 0.06f,0,0.2f));
			list.addAction(Actions.delay(1));

			// The blink squashes the pupil to zero height and back in 0.03 s each. BaseLayout and
			// BallLayout give pupils a bottom origin, so the pupil closes toward its bottom edge.
			list.addAction(Actions.scaleTo(1,0,0.03f));
			list.addAction(Actions.scaleTo(1,1,0.03f));
			list.addAction(Actions.delay(1));

			// Actions.after holds the sequence until the pupil's other actions have finished, so a
			// new round does not overlap one still running.
			faceLayout.leftPupil.addAction(Actions.after(list));
		}

		if (faceLayout.rightPupil != null) {
			SequenceAction list = Actions.sequence();
			// The right pupil makes the 6% glance first and the 4% glance second, the reverse of
			// the left pupil.
			list.addAction(Actions.moveBy(-width * 0.06f,0,0.2f));
			list.addAction(Actions.delay(0.5f));
			list.addAction(Actions.moveBy(width * 0.06f,0,0.2f));
			list.addAction(Actions.delay(1));

			list.addAction(Actions.moveBy(width * 0.04f,0,0.2f));
			list.addAction(Actions.delay(0.5f));
			list.addAction(Actions.moveBy(-width * 0.04f,0,0.2f));
			list.addAction(Actions.delay(1));

			list.addAction(Actions.scaleTo(1,0,0.03f));
			list.addAction(Actions.scaleTo(1,1,0.03f));
			list.addAction(Actions.delay(1));

			faceLayout.rightPupil.addAction(Actions.after(list));
		}

		if (faceLayout.leftBrow != null) {
			SequenceAction list = Actions.sequence();
			list.addAction(Actions.moveBy(0,height * 0.075f,0.2f));
			list.addAction(Actions.delay(0.5f));
			list.addAction(Actions.moveBy(0,-height * 0.075f,0.2f));
			list.addAction(Actions.delay(1));

			// The moveBy(0,0,...) steps move nothing but keep the brow's timing in step with the
			// pupils. Every sequence here lasts 4.86 s; the left brow rises 7.5% of the height in
			// the first half and the right brow in the second.
			list.addAction(Actions.moveBy(0,0,0.2f));
			list.addAction(Actions.delay(0.5f));
			list.addAction(Actions.moveBy(0,0,0.2f));
			list.addAction(Actions.delay(1));

			list.addAction(Actions.moveBy(0,0,0.06f));
			list.addAction(Actions.delay(1));

			faceLayout.leftBrow.addAction(Actions.after(list));
		}

		if (faceLayout.rightBrow != null) {
			SequenceAction list = Actions.sequence();
			list.addAction(Actions.moveBy(0,0,0.2f));
			list.addAction(Actions.delay(0.5f));
			list.addAction(Actions.moveBy(0,0,0.2f));
			list.addAction(Actions.delay(1));

			list.addAction(Actions.moveBy(0,height * 0.075f,0.2f));
			list.addAction(Actions.delay(0.5f));
			list.addAction(Actions.moveBy(0,-height * 0.075f,0.2f));
			list.addAction(Actions.delay(1));

			list.addAction(Actions.moveBy(0,0,0.06f));
			list.addAction(Actions.delay(1));

			faceLayout.rightBrow.addAction(Actions.after(list));
		}
	}

	/**
	 * Once leftPupil.getActions().size reads 0, blinkTimer is set to 1. After one second of delta the
	 * sequences are rebuilt. With no left pupil the timer never starts.
	 */
	@Override
	public void act(float delta) {
		super.act(delta);
		if (paused)
			return;

		// Only the left pupil's actions are checked. All four sequences last 4.86 s, so the other
		// parts finish with it.
		if (blinkTimer <= 0 && faceLayout.leftPupil != null && faceLayout.leftPupil.getActions().size==0) {
			blinkTimer = 1;
		}

		if (blinkTimer>0) {
			blinkTimer -= delta;
			if (blinkTimer<=0) {
				rebuildShapes();
			}
		}
	}

	@Override
	public void setTint(b_2 tint) {
		// Only the eye Images take the tint; the pupils, brows and mouth keep their colour.
		faceLayout.rightEye.setColor(tint);
		faceLayout.leftEye.setColor(tint);
	}

	@Override
	public void onIdle() {
		faceLayout.mouth.setDrawable(new TextureRegionDrawable(face.mouth));
		faceLayout.mouth.setScale(1.0f,1.0f);
	}

	@Override
	public void onSmile() {
		faceLayout.mouth.setDrawable(new TextureRegionDrawable(face.smileMouth));

		// The smile scale depends on partType. With BaseLayout's top origin for the mouth, the
		// stretch grows downward: at size 100 the 28.6-tall mouth becomes about 51.4 tall at 1.8.
		if (partType == 16 || partType == 26 || partType == 27) {
			faceLayout.mouth.setScale(1.2f,1.3f);
		} else if (partType == 28) {
			faceLayout.mouth.setScale(1.1f,1.1f);
		} else if (partType == 31) {
			faceLayout.mouth.setScale(1.1f,1.1f);
		} else {
			faceLayout.mouth.setScale(1.2f,1.8f);
		}
	}

	@Override
	public void onUps() {
		// Part type 28 keeps its current mouth on ups.
		if (partType != 28) {
			faceLayout.mouth.setDrawable(new TextureRegionDrawable(face.upsMouth));
			faceLayout.mouth.setScale(0.8f,1.3f);
		}
	}

	/**
	 * Types 23 and 26 to 33 have their own face. Type 24 uses Face with Ball24Layout, and any
	 * other value uses Face with BaseLayout.
	 */
	void initFace(int partType, boolean mirrored) {
		flipped = mirrored;

		if (partType == 23) {
			face = new BallFaceOnly(mirrored);
			faceLayout = new BaseLayout(posX,posY,width,face);
		} else if (partType == 26) {
			face = new Ball26(mirrored);
			faceLayout = new Ball26Layout(posX,posY,width,face);
		} else if (partType == 27) {
			face = new Ball27(mirrored);
			faceLayout = new Ball27Layout(posX,posY,width,face);
		} else if (partType == 28) {
			face = new Ball28(mirrored);
			faceLayout = new Ball28Layout(posX,posY,width,face);
		} else if (partType == 29) {
			face = new Ball29(mirrored);
			faceLayout = new Ball29Layout(posX,posY,width,face);
		} else if (partType == 30) {
			face = new Ball30(mirrored);
			faceLayout = new Ball30Layout(posX,posY,width,face);
		} else if (partType == 31) {
			face = new Ball31(mirrored);
			faceLayout = new Ball31Layout(posX,posY,width,face);
		} else if (partType == 32) {
			face = new BallFace(mirrored);
			faceLayout = new BallLayout(posX,posY,width,face);
		} else if (partType == 33) {
			face = new BallFaceAlt(mirrored);
			faceLayout = new BallLayout(posX,posY,width,face);
		} else {
			face = new Face(mirrored);
			if (partType == 24) {
				faceLayout = new Ball24Layout(posX,posY,width,face);
			} else {
				faceLayout = new BaseLayout(posX,posY,width,face);
			}
		}

		// The eyes and the mouth are always built by the layouts. Only the pupils and brows can be
		// null.
		addActor(faceLayout.leftEye);
		addActor(faceLayout.rightEye);

		if (faceLayout.leftPupil != null)
			addActor(faceLayout.leftPupil);
		if (faceLayout.rightPupil != null)
			addActor(faceLayout.rightPupil);

		if (faceLayout.leftBrow != null)
			addActor(faceLayout.leftBrow);
		if (faceLayout.rightBrow != null)
			addActor(faceLayout.rightBrow);

		// scene2d draws children in the order they were added, so the mouth, added last, draws
		// over the eyes, pupils and brows.
		addActor(faceLayout.mouth);

		setSize(width,height);
		setPosition(posX,posY);
		setOrigin(posX,posY);

		// Queues the first round at once; act starts each later round only after the left pupil
		// has gone idle.
		rebuildShapes();
	}
}
