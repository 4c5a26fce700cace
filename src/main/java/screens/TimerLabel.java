/*
 * Shows a wall-clock countdown as HH:MM:SS, driven by System.currentTimeMillis rather than frame
 * deltas. startTimer records the start time and the duration in milliseconds and displays the
 * starting value. Each act() then recomputes the whole seconds left and rewrites the text only
 * when that number falls. Until startTimer is called, startTime is 0 and act() leaves the initial
 * 00:00:00.
 */
package screens;

import static java.util.concurrent.TimeUnit.HOURS;
import static java.util.concurrent.TimeUnit.MINUTES;
import static java.util.concurrent.TimeUnit.SECONDS;
import com.badlogic.gdx.graphics.g2d.BitmapFont;

public class TimerLabel extends ActorLabel {

    private long startTime;
    private long duration;
    private long remainingSeconds;



    public TimerLabel(BitmapFont font) {
        super(font, "00:00:00");
    }

    @Override
    public void act(float delta) {
        if (startTime > 0) {
            long time = System.currentTimeMillis() - startTime;
            // Integer division truncates toward zero, so a remainder of -500 ms still gives 0
            // seconds.
            long seconds = (duration - time) / 1000;

            // The text is only rebuilt when the whole-second count drops; remove() is called when it
            // reaches 0 or a long frame takes it past 0.
            if (remainingSeconds > seconds) {
                if (seconds <= 0)
                    remove();
                remainingSeconds = seconds;
                setText(String.format("%02d:%02d:%02d",
                        SECONDS.toHours(seconds) ,
                        SECONDS.toMinutes(seconds) - HOURS.toMinutes(SECONDS.toHours(seconds)),
                        SECONDS.toSeconds(seconds) - MINUTES.toSeconds(SECONDS.toMinutes(seconds))));

            }

        }

        super.act(delta);

    }


    public void startTimer(long duration) {
        startTime = System.currentTimeMillis();
        this.duration = duration;
        // Fractions of a second are dropped: 90500 ms shows 00:01:30.
        long secondsCount = duration/1000;
        remainingSeconds = secondsCount;
        setText(String.format("%02d:%02d:%02d",
                SECONDS.toHours(secondsCount),
                SECONDS.toMinutes(secondsCount) - HOURS.toMinutes(SECONDS.toHours(secondsCount)),
                SECONDS.toSeconds(secondsCount) - MINUTES.toSeconds(SECONDS.toMinutes(secondsCount))));

    }
}
