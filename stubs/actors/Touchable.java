package actors;

// libGDX's scene2d Touchable (an enum) under an invented name: its constants.
public class Touchable extends b2.Touchable {
}
