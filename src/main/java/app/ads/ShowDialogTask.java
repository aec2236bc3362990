/*
 * Closes AdHolder's current dialog if it is showing, then shows AdHolder.adDialog in its place.
 */
package app.ads;

public final class ShowDialogTask implements Runnable {
    @Override
    public void run() {
        if (AdHolder.currentDialog != null && AdHolder.currentDialog.isShowing())
            AdHolder.currentDialog.dismiss();
        AdHolder.adDialog.show();
    }
}
