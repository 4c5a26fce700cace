/*
 * Tile layer wrapper; s returns null where getCell finds no cell.
 */
package x5;

import com.badlogic.gdx.maps.tiled.TiledMapTile;
import com.badlogic.gdx.maps.tiled.TiledMapTileLayer;

/** libGDX TiledMapTileLayer under its short names. */
public class j_2 extends e_2 {
    final TiledMapTileLayer tiles;

    j_2(TiledMapTileLayer tiles) {
        super(tiles);
        this.tiles = tiles;
    }

    public int t() {
        return tiles.getHeight();
    }

    public int w() {
        return tiles.getWidth();
    }

    public a_2 s(int x, int y) {
        TiledMapTileLayer.Cell cell = tiles.getCell(x, y);
        return cell == null ? null : new a_2(cell);
    }

    /** TiledMapTileLayer.Cell under its short names. */
    public static class a_2 {
        final TiledMapTileLayer.Cell cell;

        a_2(TiledMapTileLayer.Cell cell) {
            this.cell = cell;
        }

        public TiledMapTile d() {
            return cell.getTile();
        }
    }
}
