/*
 * Each PurchaseObserver callback forwards to a short abstract method, wrapping each Transaction in
 * an i_2 before passing it on.
 */
package x1;

import com.badlogic.gdx.pay.PurchaseObserver;
import com.badlogic.gdx.pay.Transaction;

/** Stands for gdx-pay's PurchaseObserver: the real calls go on to the short members. */
public interface h_2 extends PurchaseObserver {
    /** handlePurchaseError */
    void a(Throwable e);

    /** handleInstallError */
    void b(Throwable e);

    /** handleInstall */
    void c();

    /** handleRestoreError */
    void d(Throwable e);

    /** handlePurchaseCanceled */
    void e();

    /** handlePurchase */
    void f(i_2 transaction);

    /** handleRestore */
    void g(i_2[] transactions);

    @Override default void handlePurchaseError(Throwable e) { a(e); }
    @Override default void handleInstallError(Throwable e) { b(e); }
    @Override default void handleInstall() { c(); }
    @Override default void handleRestoreError(Throwable e) { d(e); }
    @Override default void handlePurchaseCanceled() { e(); }
    @Override default void handlePurchase(Transaction transaction) { f(new i_2(transaction)); }

    @Override
    default void handleRestore(Transaction[] transactions) {
        i_2[] wrapped = new i_2[transactions.length];
        for (int i = 0; i < transactions.length; i++) wrapped[i] = new i_2(transactions[i]);
        g(wrapped);
    }
}
