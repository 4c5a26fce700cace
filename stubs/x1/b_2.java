package x1;

import com.badlogic.gdx.pay.Information;

/** Stands for gdx-pay's Information (a final class): hands each call on to the real one. */
public final class b_2 {
    /** Information.UNAVAILABLE */
    public static final b_2 h = new b_2(Information.UNAVAILABLE);

    public final Information information;

    public b_2(Information information) { this.information = information; }

    /** getLocalPricing */
    public String a() { return information.getLocalPricing(); }

    /** getPriceCurrencyCode */
    public String b() { return information.getPriceCurrencyCode(); }

    @Override
    public boolean equals(Object o) { return o instanceof b_2 && information.equals(((b_2) o).information); }

    @Override
    public int hashCode() { return information.hashCode(); }
}
