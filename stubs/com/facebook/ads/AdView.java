/*
 * Stand-in for Facebook Audience Network: a banner view, a plain FrameLayout. With no ad server a
 * load answers the listener on the main thread with no fill; with
 * com.google.android.gms.ads.MobileAds.fillForTests, set only by a test, it reports the ad loaded.
 */
package com.facebook.ads;

import android.content.Context;
import android.widget.FrameLayout;

import com.google.android.gms.ads.MobileAds;

public class AdView extends FrameLayout implements Ad {
    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
    }

    public AdViewLoadConfigBuilder buildLoadAdConfig() {
        return new AdViewLoadConfigBuilder();
    }

    public void loadAd(AdViewLoadConfig config) {
        boolean fill = MobileAds.fillForTests;
        MobileAds.answer(() -> {
            if (config.listener == null) {
                return;
            }
            if (fill) {
                config.listener.onAdLoaded(this);
            } else {
                config.listener.onError(this, new AdError(AdError.NO_FILL_ERROR_CODE, "No fill"));
            }
        });
    }

    public static final class AdViewLoadConfig {
        private final AdListener listener;

        private AdViewLoadConfig(AdListener listener) {
            this.listener = listener;
        }
    }

    public static final class AdViewLoadConfigBuilder {
        private AdListener listener;

        public AdViewLoadConfigBuilder withAdListener(AdListener listener) {
            this.listener = listener;
            return this;
        }

        public AdViewLoadConfig build() {
            return new AdViewLoadConfig(listener);
        }
    }
}
