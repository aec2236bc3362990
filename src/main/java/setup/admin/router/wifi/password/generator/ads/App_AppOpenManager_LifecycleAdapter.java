/*
 * Lets the process lifecycle call AppOpenManager's annotated methods directly. On ON_START it
 * calls onStart and then onMoveToForeground on the wrapped manager; it ignores every other event
 * and every ON_ANY pass. When a MethodCallsLogger is supplied, each call must first be approved by
 * approveCall; without one, both calls run.
 */
package setup.admin.router.wifi.password.generator.ads;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

public class App_AppOpenManager_LifecycleAdapter implements GeneratedAdapter {
    public final App.AppOpenManager mReceiver;

    public App_AppOpenManager_LifecycleAdapter(App.AppOpenManager receiver) {
        mReceiver = receiver;
    }

    @Override
    public final void callMethods(LifecycleOwner source, Lifecycle.Event event, boolean onAny, MethodCallsLogger validator) {
        boolean hasLogic = false;
        if (validator != null) {
            hasLogic = true;
        }
        if (onAny) {
            return;
        }
        if (event == Lifecycle.Event.ON_START) {
            if (!hasLogic || validator.approveCall("onStart", 1)) {
                mReceiver.onStart();
            }
            if (!hasLogic || validator.approveCall("onMoveToForeground", 1)) {
                mReceiver.onMoveToForeground();
            }
        }
    }
}
