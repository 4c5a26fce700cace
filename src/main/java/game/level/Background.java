/*
 * Builds and draws a side-scrolling scene: a sky and sun that stay put, seven parallax layers,
 * optional extra sprites and five drifting clouds. The constructor fills the layers array back to
 * front (two far mountain tiles, two mid-ground tiles, three grass tiles), so index i matches
 * speeds[i], and draw paints in that same order with the clouds last. scrollLayers moves layers
 * and extras by the change in a caller-supplied scroll value, divided by each layer's speed, and
 * wraps tiles that leave the view. Clouds move by elapsed time on their own, whatever the scroll
 * does.
 */
package game.level;

import java.util.Iterator;
import java.util.Random;

import com.raldavik.mkenin.runner.GameState;
import com.badlogic.gdx.utils.Array;
import m1.b_2;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

public class Background {

    /**
     * Marker for no scroll seen yet; the first scrollLayers call adopts its scroll value, so the
     * scene does not jump by the whole distance already scrolled.
     */
    float lastScroll = -10000;
    /**
     * Divisors per layer index, where a larger number moves a layer less: a scroll change of 60
     * moves the far mountains 2.4, the mid-ground about 4.3 and the grass 10.
     */
    float[] speeds = new float[]{25, 25, 14, 14, 6, 6, 6};
    /**
     * Extra sprites are drawn after the layers and scrolled at the grass rate, the last entry of
     * speeds; they are never wrapped.
     */
    Array<Sprite> extras = new Array<>();

    int cloudCount = 5;
    Sprite[] layers;
    Sprite sky, sun;
    Sprite[] clouds;
    float[] cloudSpeeds;

    public Background() {
        Texture back = GameState.assets.getTexture("sky");
        TextureRegion frame = new TextureRegion(back);
        // Seven slots, one per entry in speeds; each load method writes from its starting index,
        // so the three calls below must cover 0 through 6 before draw or scrollLayers runs.
        layers = new Sprite[7];

        loadFarMountains(0);
        loadMidGround(2);
        loadForegroundGrass(4);

        sky = new Sprite(frame);
        sky.setSize(GameState.viewWidth, GameState.viewCenterY * 1.5f);
        sky.setPosition(0, GameState.viewCenterY/1.5f);

        sun = new Sprite(GameState.assets.getTexture("sun"));
        sun.setSize(426.5f, 426.5f);
        sun.setCenter(426.5f / 2, 426.5f * 1.6f);

        clouds = new Sprite[cloudCount];
        cloudSpeeds = new float[cloudCount];
        // Cloud heights drop a random 0 to h-1 below a fixed top line; the cast applies before the
        // division, and Random.nextInt throws unless h is positive, so viewCenterY must be at
        // least 2.
        int h = (int) GameState.viewCenterY / 2;
        float lastX = 100 + new Random().nextInt(100);
        // The texture index cycles 1, 2, 3, 1, 2 across the five clouds.
        int texIdx = 1;
        for (int i = 0; i < cloudCount; i++) {
            Texture cloudTex = GameState.assets.getTexture("cloud_" + texIdx);
            // Cloud speed in units per second, 10 to 19; scrollLayers multiplies it by dt.
            cloudSpeeds[i] = 10 + new Random().nextInt(10);
            clouds[i] = new Sprite(cloudTex);
            clouds[i].setSize(cloudTex.getWidth() / 1.0f, cloudTex.getHeight() / 1.0f);
            clouds[i].setPosition(lastX, 853 - new Random().nextInt(h) - 50f);
            texIdx++;
            if (texIdx > 3)
                texIdx = 1;
            float max = GameState.viewCenterX / 3;
            // Each next cloud starts 120 plus a random 0 to viewCenterX/3 - 1 further right: with
            // viewCenterX 400 the gap is 120 to 252.
            lastX += 120 + new Random().nextInt((int) max);
        }
    }

    void loadFarMountains(int from) {
        Texture texture = GameState.assets.getTexture("far_mountains");
        TextureRegion frame = new TextureRegion(texture);
        for (int i = 0; i < 2; i++) {
            layers[from + i] = new Sprite(frame);
            layers[from + i].setSize(GameState.viewWidth, GameState.viewWidth / GameState.aspectRatio / 3.0f);
            // The second tile starts 20 units left of viewWidth, overlapping the first so no gap
            // shows at the seam.
            layers[from + i].setPosition(i * GameState.viewWidth - (i * 20), GameState.viewCenterY / 1.4f);
        }
    }

    void loadForegroundGrass(int from) {
        Texture texture = GameState.assets.getTexture("foreground_grass");
        float width = texture.getWidth();
        TextureRegion frame = new TextureRegion(texture);
        boolean isHuawei = GameState.isHuawei;
        for (int i = 0; i < 3; i++) {
            layers[from + i] = new Sprite(frame);
            float height = width / GameState.aspectRatio / 1.5f;
            layers[from + i].setSize(width, height);
            // Tiles keep the texture's own width and sit side by side at 0, width and 2 * width,
            // with half their height below y = 0.
            layers[from + i].setPosition(i * width, -height / 2f);
        }
    }

    void loadMidGround(int from) {
        float posMid = GameState.viewCenterY / 5.5f;
        // Lower aspect ratios raise the mid-ground: with viewCenterY 360 it sits at 80 instead of
        // about 65.
        if (GameState.aspectRatio < 1.5f)
            posMid = GameState.viewCenterY / 4.5f;
        Texture texture = GameState.assets.getTexture("mid_ground_1");
        float aspect = (float) texture.getWidth() / texture.getHeight();
        layers[from + 0] = new Sprite(texture);
        layers[from + 0].setSize(GameState.viewWidth, GameState.viewWidth / aspect);
        layers[from + 0].setPosition(0 * GameState.viewWidth - (0 * 0), posMid);

        texture = GameState.assets.getTexture("mid_ground_2");
        aspect = (float) texture.getWidth() / texture.getHeight();
        layers[from + 1] = new Sprite(texture);
        layers[from + 1].setSize(GameState.viewWidth, GameState.viewWidth / aspect);
        // The second mid-ground tile uses its own texture and aspect and overlaps the first by one
        // unit.
        layers[from + 1].setPosition(1 * GameState.viewWidth - (1 * 1), posMid);

    }

    public void draw(SpriteBatch batch) {
        sky.draw(batch);
        sun.draw(batch);
        for (int i = 0; i < layers.length; i++) {
            layers[i].draw(batch);
        }
        Iterator<Sprite> iterator = extras.iterator();
        while (iterator.hasNext()) {
            iterator.next().draw(batch);
        }
        // Only the clouds are drawn after this color change, and the batch keeps the color when
        // draw returns.
        batch.setColor(b_2.e);
        for (int i = 0; i < cloudCount; i++) {
            clouds[i].draw(batch);
        }
    }

    public void scrollLayers(float dt, float scroll) {
        if (lastScroll == -10000)
            lastScroll = scroll;

        // Layers move only when the scroll value changes; the sign of the change picks which edge
        // triggers a wrap.
        if (scroll != lastScroll) {
            float dx = scroll - lastScroll;
            // Moving forward wraps a layer once getX() + getWidth() drops to zero; moving back wraps once
            // getX() passes viewWidth. Each wrap is one unit shorter than a full jump.
            if (dx > 0) {
                for (int i = 0; i < layers.length; i++) {
                    // A positive dx moves content left: with dx 12, a grass tile shifts 2 units
                    // left.
                    layers[i].translate(-dx / speeds[i], 0);
                    if (layers[i].getX() + layers[i].getWidth() <= 0)
                        layers[i].translate(GameState.viewWidth + layers[i].getWidth() - 1, 0);
                }
            } else {
                for (int i = 0; i < layers.length; i++) {
                    layers[i].translate(-dx / speeds[i], 0);
                    if (layers[i].getX() > GameState.viewWidth)
                        layers[i].translate(-(layers[i].getX() + layers[i].getWidth()) + 1, 0);
                }
            }

            Iterator<Sprite> iterator = extras.iterator();

            while (iterator.hasNext()) {
                Sprite extra = iterator.next();
                extra.translate(-dx / speeds[speeds.length - 1], 0);
            }
            lastScroll = scroll;
        }

        // Clouds drift left on every call whether or not the scroll changed. A cloud that fully
        // leaves the left edge is moved past the right edge plus up to 99 more units, then gets a
        // new height and a new speed.
        for (int i = 0; i < cloudCount; i++) {
            clouds[i].translate(-cloudSpeeds[i] * dt, 0);
            if (clouds[i].getX() + clouds[i].getWidth() <= 0) {
                int h = (int) GameState.viewCenterY / 2;
                clouds[i].translate(GameState.viewWidth + clouds[i].getWidth() + new Random().nextInt(100), 0);
                // The respawn height uses 20 below the top line rather than the constructor's 50,
                // so recycled clouds can sit up to 30 units higher.
                clouds[i].setPosition(clouds[i].getX(), 853 - new Random().nextInt(h) - 20f);
                cloudSpeeds[i] = 10 + new Random().nextInt(10);
            }
        }
    }
}
