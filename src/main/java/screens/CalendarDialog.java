/*
 * Holds the daily reward rules in static helpers: dayReward gives the gold for a day, canClaim
 * says whether a day is due, and claim pays it, records it and saves. The dialog builds, once, a
 * translucent backdrop, a window scaled to fit, seven coin cells with day and gold labels coloured
 * by those rules, and one button. A tap on the button claims if a day is due, plays a coin sound
 * when gold was given, removes the dialog and passes the click on to closeListener.
 */
package screens;

import com.raldavik.mkenin.runner.GameState;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.graphics.Texture;

/**
 * Daily reward calendar of seven days. The day to take is daysPlayed, which GameState moves on at
 * the first start of a new day once the day before was taken; lastDayClaimed is the last day
 * taken. Taking a day, or closing when nothing is due, removes the dialog and calls the listener.
 */
public class CalendarDialog extends b2.Group {
    public static final int DAYS = 7;

    private final GameState game;
    private final ClickListener closeListener;

    public CalendarDialog(GameState game, ClickListener closeListener) {
        this.game = game;
        this.closeListener = closeListener;
        build();
    }

    /** Gold given for a day of the calendar, counted from 0. */
    public static int dayReward(int day) {
        // Day 0 gives 100 gold, day 6 gives 700.
        return (day + 1) * 100;
    }

    /** True while today's day is within the calendar and not yet taken. */
    public static boolean canClaim(GameState game) {
        // Example: daysPlayed 2 and lastDayClaimed 1 give true. After a claim, lastDayClaimed is 2
        // and it gives false. From daysPlayed 7 on, nothing is ever due.
        return game.daysPlayed < DAYS && game.lastDayClaimed < game.daysPlayed;
    }

    /** Gives today's gold and records the day as taken; returns the gold given, 0 when none is due. */
    public static int claim(GameState game) {
        if (!canClaim(game)) return 0;
        int gold = dayReward(game.daysPlayed);
        game.addGold(gold);
        // Set before saving, so the saved state already has the day taken, and a second claim on
        // the same day returns 0.
        game.lastDayClaimed = game.daysPlayed;
        game.saveDailyInfo();
        return gold;
    }

    private void build() {
        d2.Image fade = new d2.Image(GameState.assets.getTexture("fadeback"));
        fade.setSize(GameState.viewWidth, 853);
        fade.setColor(1, 1, 1, 0.6f);
        addActor(fade);

        Texture tex = game.getTexture("DailyRewardMaket");
        // Takes the tighter of two fits: 90% of the view width and 80% of the 853 height, keeping
        // the texture's aspect ratio. For a 480-wide view and a 1000×800 texture, min(0.432,
        // 0.853) gives 0.432.
        float scale = Math.min(GameState.viewWidth * 0.9f / tex.getWidth(), 853 * 0.8f / tex.getHeight());
        float width = tex.getWidth() * scale;
        d2.Image window = new d2.Image(tex);
        window.setSize(width, tex.getHeight() * scale);
        window.setPosition(GameState.viewCenterX, GameState.viewCenterY, 1);
        addActor(window);

        // The window width is cut into DAYS + 1 = 8 cells. Day d is centred (d + 1) cells from the
        // window's left edge, so the days run from 1/8 to 7/8 of the width.
        float cell = width / (DAYS + 1);
        for (int day = 0; day < DAYS; day++) {
            float x = window.getX(8) + cell * (day + 1);
            d2.Image coin = new d2.Image(game.getTexture("goldicon"));
            coin.setSize(cell * 0.6f, cell * 0.6f);
            coin.setOrigin(1);
            coin.setPosition(x, window.getY(1), 1);
            coin.setTouchable(Touchable.disabled);
            // Days already taken are greyed. Only today's coin, and only while it can be claimed,
            // gets the endless pulse: up by 0.1 over 0.4 s, then back.
            if (day <= game.lastDayClaimed) {
                coin.setColor(0.4f, 0.4f, 0.4f, 1);
            } else if (day == game.daysPlayed && canClaim(game)) {
                SequenceAction pulse = Actions.sequence();
                pulse.addAction(Actions.scaleBy(0.1f, 0.1f, 0.4f));
                pulse.addAction(Actions.scaleBy(-0.1f, -0.1f, 0.4f));
                coin.addAction(Actions.forever(pulse));
            }
            addActor(coin);
            // The day number sits above the coin and the reward below it, both at the same x.
            addLabel("" + (day + 1), x, window.getY(1) + cell * 0.6f, 0.5f);
            addLabel("+" + dayReward(day), x, window.getY(1) - cell * 0.55f, 0.35f);
        }

        d2.Image button = new d2.Image(game.getTexture("panelButton"));
        button.setSize(width * 0.4f, width * 0.1f);
        button.setPosition(window.getX(1), window.getY(4) + width * 0.08f, 1);
        button.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                // claim returns 0 when nothing is due, so the sound plays only when gold was
                // actually given.
                if (claim(game) > 0) GameState.setSoundVolumeByName("coin", 0.3f);
                remove();
                // The listener gets the original event with zero coordinates.
                closeListener.clicked(event, 0, 0);
            }
        });
        addActor(button);
        // The caption is chosen once at build time. A claim removes the dialog rather than
        // relabelling the button.
        addLabel(canClaim(game) ? game.getString("claimStr") : "OK", button.getX(1), button.getY(1), 0.6f);
    }

    private void addLabel(String text, float x, float y, float scale) {
        ActorLabel label = new ActorLabel(GameState.arialBlackFont, text);
        // The scale is set first so the positioning call lays out the offsets at that scale.
        label.setScale(scale);
        label.setPosition(x, y, 1);
        label.setTouchable(Touchable.disabled);
        addActor(label);
    }
}
