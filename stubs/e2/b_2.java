package e2;

import b2.f_2;
import com.badlogic.gdx.scenes.scene2d.InputEvent;

/**
 * Stands for libGDX's scene2d ClickListener under its short name; l is clicked. Either of the
 * two may be overridden: each calls the other once.
 */
public class b_2 extends com.badlogic.gdx.scenes.scene2d.utils.ClickListener {
    private boolean inClick;

    @Override
    public void clicked(InputEvent event, float x, float y) {
        if (inClick) return;
        inClick = true;
        try {
            l(b2.InputEvent.of(event), x, y);
        } finally {
            inClick = false;
        }
    }

    /** clicked */
    public void l(f_2 event, float x, float y) {
        if (inClick) return;
        inClick = true;
        try {
            clicked(event, x, y);
        } finally {
            inClick = false;
        }
    }
}
