package app.playlist;

import android.net.Uri;

import app.ui.ResultFilter;

/**
 * A rendition belonging to a {@link MasterPlaylist}.
 */
public final class Rendition {

        public final Uri url;
        public final ResultFilter format;

        public final String groupId;

        /**
         * A null url is accepted; MasterPlaylist.addUrls skips it.
         */
        public Rendition(Uri url, ResultFilter format, String groupId) {
                this.url = url;
                this.format = format;
                this.groupId = groupId;
        }

}
