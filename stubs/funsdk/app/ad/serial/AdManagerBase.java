// Stand-in for the FunAdSdk ad mediation SDK (not served): a loader that can open a show session.
package app.ad.serial;

import android.app.Activity;
import android.view.ViewGroup;

import app.ad.core.AdInteractionCallback;
import app.ad.core.AdLoader2;

public abstract class AdManagerBase implements AdLoader2 {
    public static final class Session {
        public final Object reporter;
        private final AdManagerBase loader;

        Session(AdManagerBase loader, Object reporter) {
            this.loader = loader;
            this.reporter = reporter;
        }

        public void show(Activity activity, ViewGroup container, AdInteractionCallback callback) {
            loader.show(activity, container, callback);
        }
    }

    public abstract Session openSession();

    protected abstract void show(Activity activity, ViewGroup container, AdInteractionCallback callback);
}
