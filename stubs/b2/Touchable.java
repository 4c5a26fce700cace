package b2;

// Stands for libGDX's scene2d Touchable (an enum): its constants.
public class Touchable extends i_2 {
}
