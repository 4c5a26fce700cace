package e2;

// Stands for libGDX scene2d ClickListener.
public class ClickListener extends b_2 {
}
