package p1;

import com.badlogic.gdx.maps.MapProperties;

/** libGDX MapProperties under its short names, wrapping the map's own properties. */
public class d_2 {
    final MapProperties properties;

    public d_2(MapProperties properties) {
        this.properties = properties;
    }

    public boolean a(String key) {
        return properties.containsKey(key);
    }

    public Object b(String key) {
        return properties.get(key);
    }
}
