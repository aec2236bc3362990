/*
 * Receives the Mobile Ads SDK's initialization-complete notification from App.onCreate and ignores
 * the reported status, so nothing waits for initialization to finish.
 */
package setup.admin.router.wifi.password.generator.ads;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public final class AdInitListener implements OnInitializationCompleteListener {

    @Override
    public final void onInitializationComplete(InitializationStatus initializationStatus) {
    }
}
