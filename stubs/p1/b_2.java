package p1;

import com.badlogic.gdx.maps.MapObject;

/** libGDX MapObject under its short names, wrapping an object the map loader made. */
public class b_2 {
    final MapObject object;

    public b_2(MapObject object) {
        this.object = object;
    }

    public b_2() {
        this(new MapObject());
    }

    public d_2 a() {
        return new d_2(object.getProperties());
    }
}
