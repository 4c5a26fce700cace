/*
 * Game code reaches the host only through these methods, and each launcher supplies an
 * implementation: the desktop launcher passes DesktopBridge to GameState. Rewarded-ad calls report
 * back through a RewardListener, and sign-in reports completion through SignInCallback. isReady
 * tells whether showRewardAd can play now.
 */
package com.raldavik.mkenin.runner;

/**
 * What the game asks of the platform it runs on: ads, sign-in and leaderboards, analytics,
 * messages and the device language.
 */
public interface PlatformBridge {

    void setAdsEnabled(boolean enabled);

    void submitScore(String leaderboardId, int score);

    void onAdsRemoved();

    /** Whether a rewarded ad can be shown now */
    boolean isReady();

    void setBannerVisible(boolean visible);

    void logEvent(String key, String category, String action);

    void logError(Exception ex);

    /** Returns true when an interstitial was shown */
    boolean showInterstitial();

    boolean showTaggedInterstitial(String tag);

    void showMessage(String messageId);

    void openScreen(String screenId);

    String getLanguage();

    void showPendingAd(RewardListener listener);

    void hidePendingAd(RewardListener listener);

    /** Shows a rewarded ad; the listener (may be null) hears of the reward */
    void showRewardAd(RewardListener listener);

    void signIn(SignInCallback callback);

    void beginGame();

    /** Hears of a rewarded ad: ready to show, and watched to its end */
    class RewardListener {
        /**
         * Both methods are empty by default, so a subclass overrides only the events it cares
         * about.
         */
        public void onRewarded(String type, int amount) {
        }

        public void onReady() {
        }
    }

    interface SignInCallback {
        void onComplete();
    }
}
