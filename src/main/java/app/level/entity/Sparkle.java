/*
 * A one-shot sparkle at a fixed drawing position, with no body. It plays nine 128-pixel frames
 * once and reports isSpent after the first pass.
 */
package app.level.entity;

import com.raldavik.mkenin.runner.GameState;
import render.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

public class Sparkle extends SpriteObstacle {

    boolean emitting = false;

    float x, y;
    float rotation;

    TextureRegion[] frames;

    public Sparkle(float _x, float _y, float _w, float _h, float _r) {

        super(null, _w, _h);

        x = _x;
        y = _y;

        rotation = _r;

        Texture t = GameState.assets.getTexture("sparkle");

        frames = new TextureRegion[9];
        // Frames are read row by row from a 3-by-3 grid, so index 4 is column 1, row 1, at 128,
        // 128.
        int dex = 0;
        for(int r = 0; r < 3; r++) {
            for(int c = 0; c < 3; c++) {
                frames[dex] = new TextureRegion(t, c * 128, r * 128, 128, 128);
                dex++;
            }
        }

        setFramesAndLoop(frames, 0.05f, false, true);

    }

    @Override
    public boolean isSpent() {
        return emitting;
    }

    @Override
    public void draw(Batch context, float l, float r, float b, float t) {

        if (animator.getLoopCount() == 0) {

            if (x - cullRadius > r) return;
            if (y - cullRadius > t) return;
            if (x + cullRadius < l) return;
            if (y + cullRadius < b) return;

            // The tint is HIGHLIGHT for this draw only and is reset to NORMAL right after, so
            // later draws on the batch are not tinted.
            context.setColor(Color.HIGHLIGHT);

            TextureRegion frame = animator.getCurrentFrame();

            context.draw(frame, x - halfWidth, y - halfHeight, halfWidth, halfHeight, width, height, 1.0f, 1.0f, rotation);

            context.setColor(Color.NORMAL);


        }

        // Updated even when nothing is drawn, so isSpent turns true as soon as the pass ends.
        emitting = (animator.getLoopCount() > 0);

    }

}
