package x1;

import com.badlogic.gdx.pay.Offer;
import com.badlogic.gdx.pay.OfferType;

/** Stands for gdx-pay's Offer under its short name. */
public class d_2 extends Offer {
    /** setIdentifier */
    public d_2 d(String identifier) { setIdentifier(identifier); return this; }

    /** setType */
    public d_2 e(OfferType type) { setType(type); return this; }
}
