/*
 * Immutable holder of one rendition's URL, format and group ID. MasterPlaylist.addUrls skips a
 * null url, so a rendition may leave it out.
 */
package app.playlist;

import android.net.Uri;

import com.google.android.exoplayer2.Format;

/**
 * A rendition belonging to a {@link MasterPlaylist}.
 */
public final class Rendition {

        public final Uri url;
        public final Format format;

        public final String groupId;

        public Rendition(Uri url, Format format, String groupId) {
                this.url = url;
                this.format = format;
                this.groupId = groupId;
        }

}
