// Stand-in for the Meta Audience Network SDK (not served here): a batch loader whose every load fails with "no fill".
package com.facebook.ads;

import android.content.Context;

public class NativeAdsManager {
    public NativeAdsManager(Context context, String placementId, int count) {
    }

    /** Nothing fills, and no listener is set to be told so. */
    public void loadAds() {
    }

    /** No ad is ever loaded. */
    public NativeAd nextNativeAd() {
        return null;
    }

    public interface Listener {
        void onAdsLoaded();

        void onAdError(AdError adError);
    }
}
