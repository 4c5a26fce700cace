package x1;

import com.badlogic.gdx.pay.PurchaseManagerConfig;

/** Stands for gdx-pay's PurchaseManagerConfig under its short name. */
public class g_2 extends PurchaseManagerConfig {
}
