/*
 * Builds one request from a config holding an agent and an extras bundle, then checks that the
 * agent, the extras and the ad string all reach it.
 */
package app.ads;

import static org.junit.Assert.assertEquals;

import android.os.Bundle;

import app.adconfig.RequestConfig;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AdRequestFactoryTest {
    @Test
    public void requestCarriesTheAgentExtrasAndAdString() {
        Bundle extras = new Bundle();
        extras.putString("npa", "1");
        AdRequest request = new AdRequestFactory(new RequestConfig("agent", extras)).buildRequest("ad-string");
        assertEquals("agent", request.getRequestAgent());
        // If no bundle is attached under the AdMob adapter class, this line throws instead of
        // asserting.
        assertEquals("1", request.getNetworkExtrasBundle(AdMobAdapter.class).getString("npa"));
        assertEquals("ad-string", request.getAdString());
    }
}
