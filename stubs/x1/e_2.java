package x1;

import com.badlogic.gdx.pay.OfferType;

/** Stands for gdx-pay's OfferType (an enum) under its short name. */
public final class e_2 {
    public static final OfferType CONSUMABLE = OfferType.CONSUMABLE;
    public static final OfferType ENTITLEMENT = OfferType.ENTITLEMENT;
    public static final OfferType SUBSCRIPTION = OfferType.SUBSCRIPTION;

    private e_2() {
    }
}
