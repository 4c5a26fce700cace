package b2;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.Group;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Proxy;

/**
 * Stands for libGDX's scene2d Actor under its short name. It extends Group (with no children and
 * no transform it acts and draws as a plain Actor) so that the Group, Image and Label stand-ins
 * can be of this type, as the code expects. Short members the code overrides are bridged: libGDX
 * calls the real member, which calls the short one, whose default hands on to the real one.
 */
public class b_2 extends Group {
    private static Batch lastBatch;
    private static n1.a_2 lastShortBatch;

    public b_2() {
        setTransform(false);
    }

    /** The batch under its short type; a batch of another type is wrapped. */
    private static n1.a_2 shortBatch(Batch batch) {
        if (batch instanceof n1.a_2 || batch == null) return (n1.a_2) batch;
        if (batch != lastBatch) {
            lastBatch = batch;
            lastShortBatch = (n1.a_2) Proxy.newProxyInstance(n1.a_2.class.getClassLoader(), new Class<?>[] {n1.a_2.class},
                    (proxy, method, args) -> method.isDefault() ? InvocationHandler.invokeDefault(proxy, method, args) : method.invoke(batch, args));
        }
        return lastShortBatch;
    }

    @Override
    public void act(float delta) { h(delta); }

    /** act */
    public void h(float delta) { super.act(delta); }

    @Override
    public void draw(Batch batch, float parentAlpha) { p(shortBatch(batch), parentAlpha); }

    /** draw */
    public void p(n1.a_2 batch, float parentAlpha) { super.draw(batch, parentAlpha); }

    @Override
    public float getY(int alignment) { return L(alignment); }

    /** getY(align) */
    public float L(int alignment) { return super.getY(alignment); }

    @Override
    public void moveBy(float x, float y) { P(x, y); }

    /** moveBy */
    public void P(float x, float y) { super.moveBy(x, y); }

    @Override
    public void scaleBy(float scaleX, float scaleY) { W(scaleX, scaleY); }

    /** scaleBy */
    public void W(float scaleX, float scaleY) { super.scaleBy(scaleX, scaleY); }

    @Override
    public void setColor(float r, float g, float b, float a) { Z(r, g, b, a); }

    /** setColor */
    public void Z(float r, float g, float b, float a) { super.setColor(r, g, b, a); }

    @Override
    public void setColor(Color color) { a0(color instanceof m1.b_2 ? (m1.b_2) color : new m1.b_2(color)); }

    /** setColor */
    public void a0(m1.b_2 color) { super.setColor(color); }

    /** setColor, for a colour of the libGDX type */
    public void a0(Color color) { setColor(color); }

    @Override
    public void setPosition(float x, float y) { g0(x, y); }

    /** setPosition */
    public void g0(float x, float y) { super.setPosition(x, y); }

    @Override
    public void setPosition(float x, float y, int alignment) { h0(x, y, alignment); }

    /** setPosition(x, y, align) */
    public void h0(float x, float y, int alignment) { super.setPosition(x, y, alignment); }

    @Override
    public void setScale(float scaleXY) { j0(scaleXY); }

    /** setScale */
    public void j0(float scaleXY) { super.setScale(scaleXY); }

}
