/*
 * Video lifecycle callback whose only override, onVideoEnd, simply calls the base class, adding no
 * behavior.
 */
package app.ads;

import com.google.android.gms.ads.VideoController;

public final class VideoEndCallback extends VideoController.VideoLifecycleCallbacks {

    @Override
    public final void onVideoEnd() {
        super.onVideoEnd();
    }
}
