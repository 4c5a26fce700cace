package graphics;

import com.badlogic.gdx.graphics.Texture;

/** libGDX's TextureRegion under an invented name. The code hands regions on between its region types mostly one way, so they are subclasses of one another, from this one down: sprites.Frame, n1.i_2 (the short name), frames.Frame, n1.TextureRegion. The short members are here. */
public class Frame extends com.badlogic.gdx.graphics.g2d.TextureRegion {
    public Frame() { super(); }

    public Frame(Texture texture) { super(texture); }

    public Frame(Texture texture, int x, int y, int width, int height) { super(texture, x, y, width, height); }

    public Frame(com.badlogic.gdx.graphics.g2d.TextureRegion region) { super(region); }

    public Frame(com.badlogic.gdx.graphics.g2d.TextureRegion region, int x, int y, int width, int height) { super(region, x, y, width, height); }

    /** split, as regions of the lowest region type (n1.TextureRegion), which fit every region type */
    public static n1.TextureRegion[][] split(Texture texture, int tileWidth, int tileHeight) {
        com.badlogic.gdx.graphics.g2d.TextureRegion[][] tiles = com.badlogic.gdx.graphics.g2d.TextureRegion.split(texture, tileWidth, tileHeight);
        n1.TextureRegion[][] regions = new n1.TextureRegion[tiles.length][];
        for (int row = 0; row < tiles.length; row++) {
            regions[row] = new n1.TextureRegion[tiles[row].length];
            for (int col = 0; col < tiles[row].length; col++) regions[row][col] = new n1.TextureRegion(tiles[row][col]);
        }
        return regions;
    }
}
