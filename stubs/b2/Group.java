package b2;

// Stands for libGDX's scene2d Group.
public class Group extends e_2 {
}
