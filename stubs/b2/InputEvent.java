package b2;

// Stands for libGDX scene2d InputEvent.
public class InputEvent extends f_2 {
}
