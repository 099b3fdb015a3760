package app.playlist;

import android.net.Uri;

/**
 * A variant stream of a {@link MasterPlaylist}.
 */
public final class Variant {

        public final Uri url;

        public Variant(Uri url) {
                this.url = url;
        }

}
