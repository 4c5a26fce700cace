package x5;

import com.badlogic.gdx.maps.MapLayer;

/** libGDX MapLayer under its short names, wrapping a layer the map loader made. */
public class e_2 {
    final MapLayer layer;

    e_2(MapLayer layer) {
        this.layer = layer;
    }

    /**
     * Builds a fresh wrapper each call, unlike libGDX, which returns the same layer object.
     */
    static e_2 wrap(MapLayer layer) {
        if (layer == null) return null;
        if (layer instanceof com.badlogic.gdx.maps.tiled.TiledMapTileLayer)
            return new j_2((com.badlogic.gdx.maps.tiled.TiledMapTileLayer) layer);
        return new e_2(layer);
    }

    public String b() {
        return layer.getName();
    }

    public p1.c_2 c() {
        return new p1.c_2(layer.getObjects());
    }

    public p1.d_2 e() {
        return new p1.d_2(layer.getProperties());
    }
}
