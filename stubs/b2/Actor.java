package b2;

// Stands for libGDX scene2d Actor.
public class Actor extends b_2 {
}
