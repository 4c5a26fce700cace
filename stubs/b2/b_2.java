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
    public void draw(Batch batch, float parentAlpha) { p(shortBatch(batch), parentAlpha); }

    /** draw */
    public void p(n1.a_2 batch, float parentAlpha) { super.draw(batch, parentAlpha); }

    @Override
    public void setColor(Color color) { a0(color instanceof m1.b_2 ? (m1.b_2) color : new m1.b_2(color)); }

    /** setColor */
    public void a0(m1.b_2 color) { super.setColor(color); }

    /** setColor, for a colour of the libGDX type */
    public void a0(Color color) { setColor(color); }

}
