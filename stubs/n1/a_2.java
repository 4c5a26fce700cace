package n1;

/** Stands for libGDX's Batch under its short name. */
public interface a_2 extends graphics.GraphicsContext {
}
