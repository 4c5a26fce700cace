package actors;

// libGDX's scene2d InputEvent under an invented name.
public class InputEvent extends b2.InputEvent {
    /** The event as this type: libGDX's own events are copied. */
    public static InputEvent of(com.badlogic.gdx.scenes.scene2d.InputEvent event) {
        return (InputEvent) b2.InputEvent.of(event);
    }
}
