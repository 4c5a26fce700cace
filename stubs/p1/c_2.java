package p1;

import com.badlogic.gdx.maps.MapObject;
import com.badlogic.gdx.maps.MapObjects;

import java.util.Iterator;

/** libGDX MapObjects under its short name: the objects of a layer, each wrapped. */
public class c_2 implements Iterable<b_2> {
    final MapObjects objects;

    public c_2(MapObjects objects) {
        this.objects = objects;
    }

    public int getCount() {
        return objects.getCount();
    }

    @Override
    public Iterator<b_2> iterator() {
        Iterator<MapObject> it = objects.iterator();
        // remove is not overridden, so it throws UnsupportedOperationException, while the Array
        // iterator behind libGDX's MapObjects removes the object.
        return new Iterator<b_2>() {
            public boolean hasNext() {
                return it.hasNext();
            }

            public b_2 next() {
                return new b_2(it.next());
            }
        };
    }
}
