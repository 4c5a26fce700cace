package b2;

// Stands for libGDX's scene2d InputEvent.
public class InputEvent extends f_2 {
    /** The event as this type: libGDX's own events are copied. */
    public static InputEvent of(com.badlogic.gdx.scenes.scene2d.InputEvent event) {
        if (event == null || event instanceof actors.InputEvent) return (InputEvent) event;
        InputEvent copy = new actors.InputEvent();
        copy.setType(event.getType());
        copy.setStage(event.getStage());
        copy.setTarget(event.getTarget());
        copy.setListenerActor(event.getListenerActor());
        copy.setStageX(event.getStageX());
        copy.setStageY(event.getStageY());
        copy.setPointer(event.getPointer());
        copy.setButton(event.getButton());
        copy.setBubbles(event.getBubbles());
        return copy;
    }
}
