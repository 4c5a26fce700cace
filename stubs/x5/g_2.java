/*
 * Forwards b to setView and c to renderTileLayer.
 */
package x5;

import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.maps.tiled.renderers.OrthogonalTiledMapRenderer;

/** libGDX OrthogonalTiledMapRenderer under its short names. */
public class g_2 extends OrthogonalTiledMapRenderer {
    public g_2(h_2 map, Batch batch) {
        super(map.map, batch);
    }

    public void b(OrthographicCamera camera) {
        setView(camera);
    }

    public void c(j_2 layer) {
        renderTileLayer(layer.tiles);
    }
}
