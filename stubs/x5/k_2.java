package x5;

import com.badlogic.gdx.maps.tiled.TmxMapLoader;

/** libGDX TmxMapLoader under its short name. */
public class k_2 extends TmxMapLoader {
    public h_2 A(String fileName) {
        return new h_2(load(fileName));
    }
}
