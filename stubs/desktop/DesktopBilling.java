package desktop;

import com.badlogic.gdx.pay.Information;
import com.badlogic.gdx.pay.PurchaseManagerConfig;
import com.badlogic.gdx.pay.PurchaseObserver;
import com.badlogic.gdx.pay.Transaction;

import java.util.Date;

/**
 * Stands in for the store's billing (gdx-pay PurchaseManager) on the desktop: it lists each product
 * at one plain price, owns nothing, and every purchase ends cancelled. Only completePurchase, which a test calls, makes
 * a purchase go through.
 */
public class DesktopBilling implements x1.f_2 {
    private PurchaseObserver observer;

    @Override
    public String storeName() {
        return "desktop";
    }

    /**
     * config and autoFetchInformation are ignored and install succeeds at once; gdx-pay's store
     * managers connect to a store and can fetch product information.
     */
    @Override
    public void install(PurchaseObserver observer, PurchaseManagerConfig config, boolean autoFetchInformation) {
        this.observer = observer;
        observer.handleInstall();
    }

    @Override
    public boolean installed() {
        return observer != null;
    }

    @Override
    public void dispose() {
        observer = null;
    }

    @Override
    public void purchase(String identifier) {
        if (observer != null) observer.handlePurchaseCanceled();
    }

    @Override
    public void purchaseRestore() {
        if (observer != null) observer.handleRestore(new Transaction[0]);
    }

    @Override
    public Information getInformation(String identifier) {
        return Information.newBuilder().localName(identifier).localPricing("0.99").priceCurrencyCode("USD").build();
    }

    /** Completes a purchase of the product as paid: for tests only */
    public void completePurchase(String identifier) {
        Transaction transaction = new Transaction();
        transaction.setIdentifier(identifier);
        transaction.setStoreName(storeName());
        transaction.setPurchaseTime(new Date());
        observer.handlePurchase(transaction);
    }
}
