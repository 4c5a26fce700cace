package e2;

import b2.InputEvent;
import b2.f_2;

// Stands for libGDX's scene2d ClickListener, whose clicked takes the b2 event type.
public class ClickListener extends b_2 {
    public void clicked(InputEvent event, float x, float y) { super.l(event, x, y); }

    @Override
    public void l(f_2 event, float x, float y) { clicked(InputEvent.of(event), x, y); }
}
