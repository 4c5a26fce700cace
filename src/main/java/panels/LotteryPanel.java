/*
 * Runs a three-chest lottery. The constructor shuffles a copy of PRIZES, places one closed chest
 * for each prize across the view, and gives each chest a click listener that calls open with that
 * chest's prize. All chests share the opened flag, so only the first open call credits gold, saves
 * it, swaps the texture and adds a prize label. Every later tap returns at once.
 */
package panels;

import java.util.Random;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Align;
import com.raldavik.mkenin.runner.GameState;
import screens.ActorLabel;

/**
 * The lottery shown after three new levels: three closed chests, each hiding a gold prize. The
 * first chest tapped opens and its prize is added to the gold and saved; the others stay shut.
 */
public class LotteryPanel extends Group {
    /** The gold prizes, one per chest, shuffled for every panel. */
    static final int[] PRIZES = {100, 300, 1000};

    private final GameState game;
    /**
     * Shared by every chest's listener. Once true it stays true for the life of the panel.
     */
    boolean opened = false;

    public LotteryPanel(GameState game) {
        this.game = game;
        // The shuffle works on a clone, so the static PRIZES array shared by every panel keeps its
        // order.
        int[] prizes = PRIZES.clone();
        Random rnd = new Random();
        // Fisher–Yates pass: i counts down from 2 to 1 and j is drawn from 0..i, so each of the
        // six orders is equally likely. For example, j = 0 at i = 2 swaps the first and last
        // prizes.
        for (int i = prizes.length - 1; i > 0; i--) {
            int j = rnd.nextInt(i + 1);
            int swap = prizes[i];
            prizes[i] = prizes[j];
            prizes[j] = swap;
        }
        // Each chest is a quarter of the view width and is centred at 1/4, 2/4 and 3/4 of it. With
        // a width of 480, the chests are 120 wide and centred at x 120, 240 and 360.
        float size = GameState.viewWidth / 4f;
        for (int i = 0; i < prizes.length; i++) {
            final Image chest = new Image(game.getTexture("chest-closed"));
            chest.setSize(size, size);
            chest.setPosition(GameState.viewWidth * (i + 1) / 4f, GameState.viewCenterY, Align.center);
            // Copied into a final local so each anonymous listener captures its own chest's prize.
            final int prize = prizes[i];
            chest.addListener(new ClickListener() {
                @Override
                public void clicked(InputEvent event, float x, float y) {
                    open(chest, prize);
                }
            });
            addActor(chest);
        }
    }

    /** Opens the chest and credits its prize; once a chest is open, taps do nothing. */
    void open(Image chest, int prize) {
        if (opened) return;
        opened = true;
        game.gold += prize;
        game.saveGold();
        GameState.setSoundVolumeByName("chest", 0.5f);
        chest.setDrawable(new TextureRegionDrawable(game.getTexture("chest-opened")));

        ActorLabel prizeLabel = new ActorLabel(GameState.arialBlackFont, "+" + prize);
        prizeLabel.setScale(0.8f);
        // The label's top edge sits 10 units below the chest's bottom edge, centred on the chest.
        prizeLabel.setAlignedPosition(chest.getX(Align.center), chest.getY(Align.bottom) - 10f, Align.top);
        // Without this the label would catch taps meant for the chests below it.
        prizeLabel.setTouchable(Touchable.disabled);
        addActor(prizeLabel);
    }
}
