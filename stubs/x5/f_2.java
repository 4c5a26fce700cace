package x5;

import com.badlogic.gdx.maps.MapLayer;
import com.badlogic.gdx.maps.MapLayers;

import java.util.Iterator;

/** libGDX MapLayers under its short names: the layers of a map, each wrapped. */
public class f_2 implements Iterable<e_2> {
    final MapLayers layers;

    f_2(MapLayers layers) {
        this.layers = layers;
    }

    public int getCount() {
        return layers.getCount();
    }

    public e_2 d(int index) {
        return e_2.wrap(layers.get(index));
    }

    public e_2 e(String name) {
        return e_2.wrap(layers.get(name));
    }

    @Override
    public Iterator<e_2> iterator() {
        Iterator<MapLayer> it = layers.iterator();
        // This iterator lacks remove, so removal throws, unlike libGDX's layer iterator, which
        // supports it.
        return new Iterator<e_2>() {
            public boolean hasNext() {
                return it.hasNext();
            }

            public e_2 next() {
                return e_2.wrap(it.next());
            }
        };
    }
}
