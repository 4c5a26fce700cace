package x5;

import com.badlogic.gdx.maps.tiled.TiledMap;

/** libGDX TiledMap under its short names, wrapping the map the loader made. */
public class h_2 {
    final TiledMap map;

    h_2(TiledMap map) {
        this.map = map;
    }

    public f_2 b() {
        return new f_2(map.getLayers());
    }

    public p1.d_2 c() {
        return new p1.d_2(map.getProperties());
    }

    public void dispose() {
        map.dispose();
    }
}
