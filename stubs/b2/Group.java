package b2;

// Stands for libGDX scene2d Group.
public class Group extends e_2 {
}
