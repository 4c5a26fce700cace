/*
 * An ordered list of waypoints with a flag saying whether the last point connects back to the
 * first. getPoint returns the stored vector itself, which the platforms only read.
 */
package app.level.entity;

import com.badlogic.gdx.math.Vector2;

public class PathPoints {
    Vector2[] points;
    boolean loop;

    public PathPoints(Vector2[] points, boolean loop) {
        this.points = points;
        this.loop = loop;
    }

    public int size() {
        return points.length;
    }

    public Vector2 getPoint(int i) {
        return points[i];
    }

    public boolean isLoop() {
        return loop;
    }
}
