/*
 * Adds no behaviour: the constructor hands game and closeListener straight to CalendarDialog,
 * which builds the whole dialog.
 */
package screens;

import com.raldavik.mkenin.runner.GameState;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

/** The daily reward calendar as the hub screen names it. */
public class HubCalendarDialog extends CalendarDialog {
    public HubCalendarDialog(GameState game, ClickListener closeListener) {
        super(game, closeListener);
    }
}
