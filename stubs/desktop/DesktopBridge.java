package desktop;

import java.util.Locale;

import com.badlogic.gdx.Gdx;
import com.raldavik.mkenin.runner.PlatformBridge;

/**
 * Stands in for the phone platform (ads, sign-in, leaderboards, analytics, toasts) on the desktop:
 * no ad is shown, but a rewarded ad is ready and counts as watched on the next frame, so the reward
 * paths run; interstitials are never shown; sign-in never completes; the rest is logged.
 */
public class DesktopBridge implements PlatformBridge {
    private static final String TAG = "platform";
    /** The listener of the last showPendingAd: a rewarded ad shown without one rewards it. */
    private RewardListener pending;

    @Override
    public void setAdsEnabled(boolean enabled) {
        Gdx.app.log(TAG, "ads enabled: " + enabled);
    }

    @Override
    public void submitScore(String leaderboardId, int score) {
        Gdx.app.log(TAG, "score " + score + " for " + leaderboardId);
    }

    @Override
    public void onAdsRemoved() {
        Gdx.app.log(TAG, "ads removed");
    }

    @Override
    public boolean isReady() {
        return true;
    }

    @Override
    public void setBannerVisible(boolean visible) {
    }

    @Override
    public void logEvent(String key, String category, String action) {
        Gdx.app.log(TAG, "event " + key + " " + category + " " + action);
    }

    @Override
    public void logError(Exception ex) {
        Gdx.app.error(TAG, "error", ex);
    }

    @Override
    public boolean showInterstitial() {
        return false;
    }

    @Override
    public boolean showTaggedInterstitial(String tag) {
        return false;
    }

    @Override
    public void showMessage(String messageId) {
        Gdx.app.log(TAG, "message " + messageId);
    }

    @Override
    public void openScreen(String screenId) {
        Gdx.app.log(TAG, "screen " + screenId + " is not available here");
    }

    @Override
    public String getLanguage() {
        return Locale.getDefault().getLanguage();
    }

    @Override
    public void showPendingAd(RewardListener listener) {
        pending = listener;
        if (listener != null) Gdx.app.postRunnable(listener::onReady);
    }

    @Override
    public void hidePendingAd(RewardListener listener) {
    }

    @Override
    public void showRewardAd(RewardListener listener) {
        Gdx.app.log(TAG, "rewarded ad watched");
        RewardListener rewarded = listener != null ? listener : pending;
        if (rewarded != null) Gdx.app.postRunnable(() -> rewarded.onRewarded("video", 1));
    }

    @Override
    public void signIn(SignInCallback callback) {
        Gdx.app.log(TAG, "sign-in is not available here");
    }

    @Override
    public void beginGame() {
    }
}
