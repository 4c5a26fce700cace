package z1;

import com.badlogic.gdx.physics.box2d.Contact;
import com.badlogic.gdx.physics.box2d.ContactImpulse;
import com.badlogic.gdx.physics.box2d.ContactListener;
import com.badlogic.gdx.physics.box2d.Manifold;

/**
 * Box2D ContactListener under its short names: a preSolve, b endContact, c postSolve, d
 * beginContact (ContactHandler acquires in d and releases in b).
 */
public interface a_2 extends ContactListener {
    void a(Contact contact, Manifold oldManifold);

    void b(Contact contact);

    void c(Contact contact, ContactImpulse impulse);

    void d(Contact contact);

    @Override
    default void preSolve(Contact contact, Manifold oldManifold) {
        a(contact, oldManifold);
    }

    @Override
    default void endContact(Contact contact) {
        b(contact);
    }

    @Override
    default void postSolve(Contact contact, ContactImpulse impulse) {
        c(contact, impulse);
    }

    @Override
    default void beginContact(Contact contact) {
        d(contact);
    }
}
