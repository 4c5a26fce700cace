/*
 * Builds AdMob ad requests from a RequestConfig. Both buildRequest variants start from newBuilder,
 * which applies the config's request agent and network extras. The second variant also sets an ad
 * string before building.
 */
package app.ads;

import app.adconfig.RequestConfig;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;

public class AdRequestFactory {
    private RequestConfig config;

    public AdRequestFactory(RequestConfig requestConfig) {
        this.config = requestConfig;
    }

    public AdRequest buildRequest() {
        return newBuilder().build();
    }

    public AdRequest buildRequest(String adString) {
        return newBuilder().setAdString(adString).build();
    }

    /**
     * Returns the builder before it is built, so callers can add further settings. The config is
     * read on every call, so a null config throws NullPointerException here.
     */
    public AdRequest.Builder newBuilder() {
        return new AdRequest.Builder().setRequestAgent(this.config.getRequestAgent()).addNetworkExtrasBundle(AdMobAdapter.class, this.config.getNetworkExtras());
    }
}
