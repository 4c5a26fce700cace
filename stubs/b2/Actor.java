package b2;

// Stands for libGDX's scene2d Actor (the stand-ins of its subclasses extend this class).
public class Actor extends b_2 {
}
