package c2;

// Stands for libGDX scene2d Actions.
public class Actions extends a_2 {
}
