package setup.admin.router.wifi.password.generator.ads;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.d_2;
import androidx.lifecycle.p_2;

public class App_AppOpenManager_LifecycleAdapter implements d_2 {
    public final App.AppOpenManager mReceiver;

    public App_AppOpenManager_LifecycleAdapter(App.AppOpenManager receiver) {
        mReceiver = receiver;
    }

    @Override
    public final void a(Lifecycle.Event event, boolean onAny, p_2 validator) {
        boolean hasLogic = false;
        if (validator != null) {
            hasLogic = true;
        }
        if (onAny) {
            return;
        }
        if (event == Lifecycle.Event.ON_START) {
            if (!hasLogic || validator.b("onStart")) {
                mReceiver.onStart();
            }
            if (!hasLogic || validator.b("onMoveToForeground")) {
                mReceiver.onMoveToForeground();
            }
        }
    }
}
