package setup.admin.router.wifi.password.generator.ads;

import android.graphics.drawable.Drawable;
import android.util.Log;

import s3.f;

public final class PreloadTarget extends f<Drawable> {
    @Override
    public final void g(Object resource) {
        Drawable drawable = (Drawable) resource;
        Log.e("firequreka ", "qureka inter3 bg loaded ");
    }
}
