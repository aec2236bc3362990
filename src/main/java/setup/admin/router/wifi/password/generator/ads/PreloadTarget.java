package setup.admin.router.wifi.password.generator.ads;

import android.graphics.drawable.Drawable;
import android.util.Log;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

public final class PreloadTarget extends SimpleTarget<Drawable> {
    @Override
    public final void onResourceReady(Drawable drawable, Transition<? super Drawable> transition) {
        Log.e("firequreka ", "qureka inter3 bg loaded ");
    }
}
