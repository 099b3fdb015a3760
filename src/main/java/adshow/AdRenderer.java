package adshow;

import android.app.Activity;
import android.view.ViewGroup;
import ad.track.AdSessionInfo;

/** Shows one loaded ad of a slot in the container; null when it gives no answer. */
public interface AdRenderer {
    Boolean render(Activity activity, ViewGroup container, String slotId, AdSessionInfo sessionInfo);
}
