/*
 * A Group subclass that keeps its own centre, size, pause flag, timer and Expression instead of
 * using the Group's own position. It starts at IDLE, unpaused, with timer at 0. pause and resume
 * only flip paused, and the expression and tint handlers are empty hooks for subclasses to
 * override.
 */
package app.ball;

import b2.Group;
import m1.b_2;

/**
 * Base for FacedActor and SimpleActor. The expression and tint handlers do nothing unless
 * overridden.
 */
public class FaceGroup extends Group {
	public enum Expression {
		IDLE,
		SMILE,
		UPS
	}

	/**
	 * timer starts at 0 and nothing in this class advances it.
	 */
	float timer;
	float posX,posY;
	float width,height;
	boolean paused;
	Expression expression;

	public FaceGroup(final float centerX,final float centerY,final float width, final float height) {
		timer = 0;
		expression = Expression.IDLE;
		paused = false;

		posX = centerX;
		posY = centerY;
		this.width = width;
		this.height = height;
	}

	public void onIdle() {
		//handler polymorphism
	}

	public void onSmile() {
		//handler polymorphism
	}

	public void onUps() {
		//handler polymorphism
	}

	public void setTint(b_2 tint) {
		//handler polymorphism
	}

	public void pause() {
		// FacedActor.h checks this flag to stop blinking.
		paused = true;
	}

	public void resume() {
		paused = false;
	}

	/**
	 * Only records the position in posX and posY, without calling super. The layouts read these
	 * fields.
	 */
	@Override
	public void setPosition(float x, float y) {
		posX = x;
		posY = y;
	}
}
