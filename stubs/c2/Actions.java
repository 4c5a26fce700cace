package c2;

// Stands for libGDX's scene2d Actions.
public class Actions extends a_2 {
}
