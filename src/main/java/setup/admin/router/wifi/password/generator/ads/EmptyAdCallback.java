package setup.admin.router.wifi.password.generator.ads;

/** {@link App.AdFinishCallback} that does nothing. */
public final class EmptyAdCallback implements App.AdFinishCallback {
    /**
     * Does nothing when the ad finishes, for callers that have no follow-up step.
     */
    @Override
    public final void onFinished() {}
}
