/*
 * Default methods pass each short name on to the matching PurchaseManager call.
 */
package x1;

import com.badlogic.gdx.pay.PurchaseManager;

/** Stands for gdx-pay's PurchaseManager under its short name. */
public interface f_2 extends PurchaseManager {
    /** purchase */
    default void a(String identifier) { purchase(identifier); }

    /** install */
    default void b(h_2 observer, g_2 config, boolean autoFetchInformation) { install(observer, config, autoFetchInformation); }

    /** purchaseRestore */
    default void c() { purchaseRestore(); }

    /** getInformation */
    default b_2 d(String identifier) {
        com.badlogic.gdx.pay.Information information = getInformation(identifier);
        return information == null ? null : new b_2(information);
    }

    /** installed */
    default boolean e() { return installed(); }
}
