package listeners;

import actors.InputEvent;

// libGDX's scene2d ClickListener under an invented name, whose clicked takes the actors event type.
public class ClickListener extends e2.ClickListener {
    public void clicked(InputEvent event, float x, float y) { super.clicked(event, x, y); }

    @Override
    public void clicked(b2.InputEvent event, float x, float y) { clicked(InputEvent.of(event), x, y); }
}
