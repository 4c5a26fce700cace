package screens;

import com.raldavik.mkenin.runner.GameState;

/** The daily reward calendar as the hub screen names it. */
public class StatsPanel extends LevelDialog {
    public StatsPanel(GameState game, e2.b_2 closeListener) {
        super(game, closeListener);
    }
}
