package screens;

import com.raldavik.mkenin.runner.GameState;

/** The daily reward calendar as the hub screen names it. */
public class HubCalendarDialog extends CalendarDialog {
    public HubCalendarDialog(GameState game, e2.b_2 closeListener) {
        super(game, closeListener);
    }
}
