/*
 * Shows a countdown label over a spinning background, with an optional clickable content image
 * supplied by a subclass, and takes itself off the stage when time runs out. The constructor
 * stores the seconds and listener, then calls setup. setup builds the background, asks
 * buildContent for contentImage, and, if one was set, attaches the listener and overlays a badge.
 * Each act() subtracts delta from the remaining time and rewrites the label only when the
 * whole-second value changes.
 */
package screens;

import static java.util.concurrent.TimeUnit.HOURS;
import static java.util.concurrent.TimeUnit.MINUTES;
import static java.util.concurrent.TimeUnit.SECONDS;

import com.raldavik.mkenin.runner.GameState;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

public abstract class CountdownPanel extends b2.Group {

    private d2.Image backgroundImage;
    protected d2.Image contentImage;
    private d2.Image badgeImage;

    private ActorLabel timerLabel;
    private float remaining;
    protected ClickListener listener;

    private int lastSeconds = 0;

    /**
     * timer is in seconds; listener is assigned before setup because setup attaches it to
     * contentImage.
     */
    CountdownPanel(GameState game, Vector2 center, float size, int timer, ClickListener listener) {
        this.remaining = timer;
        this.listener = listener;
        setup(game, center, size);

    }

    private void setup(GameState game, Vector2 center, float size) {
        // Starting lastSeconds at the truncated timer keeps act() from rewriting the label until
        // the displayed second actually changes.
        lastSeconds = (int) remaining;
        timerLabel = new screens.ActorLabel(com.raldavik.mkenin.runner.GameState.arialBlackFont, formatTime(lastSeconds));
        timerLabel.setScale(0.65f);
        timerLabel.setPosition(center.x, center.y -size * 0.5f, 1);

        backgroundImage = new d2.Image(
                new TextureRegion(game.getTexture("shopWindow"), 230,1422,331,331));
        backgroundImage.setSize(size * 1.5f, size * 1.5f);
        backgroundImage.setOrigin(1);
        backgroundImage.setPosition(center.x, center.y, 1);
        // Turns the background by -30 degrees every second, endlessly, around the origin set just
        // above.
        backgroundImage.addAction(
                Actions.forever(
                        Actions.rotateBy(
                                -30,
                                1f
                        )
                )
        );
        addActor(backgroundImage);

        // Subclasses are expected to assign contentImage here; if it stays null, no listener or
        // badge is added and act() skips it.
        buildContent(game, center, size);


        if(contentImage != null) {
            contentImage.addListener(listener);

            badgeImage = new d2.Image(
                    new TextureRegion(game.getTexture("shopWindow"), 371,497,100,84));
            float sideBadgeSize = size * 0.3f;
            badgeImage.setSize(sideBadgeSize * 1.2f, sideBadgeSize);
            badgeImage.setPosition(contentImage.getX(8) + contentImage.getWidth() * 0.05f,  contentImage.getY(4) + contentImage.getHeight() * 0.25f, 8);
            badgeImage.setTouchable(Touchable.disabled);

            addActor(contentImage);
            addActor(badgeImage);
        }

        addActor(timerLabel);
    }

    /**
     * Keeps minutes within the hour and seconds within the minute and drops hours, so 3725 seconds
     * gives 62 - 60 = 2 and 3725 - 3720 = 5, shown as 02:05.
     */
    public String formatTime(long seconds) {

        return String.format("%02d:%02d",
                SECONDS.toMinutes(seconds) - HOURS.toMinutes(SECONDS.toHours(seconds)),
                SECONDS.toSeconds(seconds) - MINUTES.toSeconds(SECONDS.toMinutes(seconds)));
    }

    abstract public void buildContent(GameState game, Vector2 center, float size);


    @Override
    public void act(float delta) {
        super.act(delta);
        remaining -= delta;
        backgroundImage.act(delta);
        // Once remaining is 0 or less, remove() is called and content and label stop updating.
        if (remaining <= 0) {
            remove();
            return;
        } else {

            if(contentImage != null)contentImage.act(delta);
            // The cast truncates, so 4.9 seconds left displays as 00:04.
            int seconds = (int) remaining;
            if (lastSeconds != seconds) {
                lastSeconds = seconds;
                timerLabel.setText(formatTime(seconds));
            }
        }
    }
}
