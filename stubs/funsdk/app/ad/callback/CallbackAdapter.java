// Stand-in for the FunAdSdk ad mediation SDK (not served): hands a shown ad's events on to the show
// listener, tagged with the slot id.
package app.ad.callback;

import app.deviceid.CallbackHolder;

public final class CallbackAdapter implements CallbackHolder {
    public interface Listener {
        void onImpression(String source);

        void onClick(String source);

        void onClose(String source);

        void onReward(String source);

        void onNotify(String source);
    }

    public final Listener listener;
    public final String source;

    public CallbackAdapter(Listener listener, String source) {
        this.listener = listener;
        this.source = source;
    }

    @Override
    public void onReady() {
    }

    @Override
    public void onDataReady() {
    }
}
