// Stand-in for the FunAdSdk ad mediation SDK (not served): tries to show one loader through the session's
// show helper (mode 1: the session's activity and container); null when the loader has nothing ready to show.
package app.ad.serial;

import ad.track.AdLoader;
import adshow.AdRenderer;
import app.core.SharedHelper;

public final class ResultFilter {
    public final SharedHelper helper;
    public final int mode;

    public ResultFilter(SharedHelper helper, int mode) {
        this.helper = helper;
        this.mode = mode;
    }

    public Boolean check(AdLoader loader) {
        if (!loader.isLoaded()) {
            return null;
        }
        AdRenderer renderer = (activity, container, slotId, sessionInfo) -> loader.show(activity, container);
        return helper.render(renderer);
    }
}
