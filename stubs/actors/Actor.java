package actors;

// libGDX's scene2d Actor under an invented name (the stand-ins of its subclasses extend this class).
public class Actor extends b2.Actor {
}
