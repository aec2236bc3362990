/*
 * Google Mobile Ads listener that reacts only to a failed load, writing the error's domain,
 * numeric code and message to the error log under one fixed tag.
 */
package app.ads;

import android.util.Log;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

public final class AdFailureLogger extends AdListener {
        @Override
        public final void onAdFailedToLoad(LoadAdError loadAdError) {
            Log.e("eeeee", " " + String.format("domain: %s, code: %d, message: %s",
                    loadAdError.getDomain(), loadAdError.getCode(), loadAdError.getMessage()));
        }
}
