// Stand-in for the FunAdSdk ad mediation SDK (not served): wraps the app's SDK listener so the SDK calls it once per event.
package adsdk;

public final class AdSdkListenerWrapper implements AdSdkInitListener {
    private final AdSdkInitListener listener;

    public AdSdkListenerWrapper(AdSdkInitListener listener) {
        this.listener = listener;
    }

    @Override
    public void onComplete() {
        if (listener != null) listener.onComplete();
    }
}
