/*
 * Keeps a request agent string and a Bundle fixed at construction and hands back the same
 * references. Neither value is checked, so null is stored and returned as given.
 */
package app.adconfig;

import android.os.Bundle;

/**
 * What every ad request carries: the request agent and the AdMob network extras.
 */
public class RequestConfig {
    private final String requestAgent;
    private final Bundle networkExtras;

    public RequestConfig(String requestAgent, Bundle networkExtras) {
        this.requestAgent = requestAgent;
        this.networkExtras = networkExtras;
    }

    public String getRequestAgent() {
        return this.requestAgent;
    }

    public Bundle getNetworkExtras() {
        return this.networkExtras;
    }
}
