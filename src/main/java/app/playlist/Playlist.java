/*
 * Common base of master and media playlists, holding the base URL, the tags and the
 * independent-segment flag; subclasses supply FilterableManifest's copy.
 */
package app.playlist;

import offline.FilterableManifest;

import java.util.Collections;
import java.util.List;

/**
 * Base class for playlists.
 */
public abstract class Playlist implements FilterableManifest {

        public final String baseUrl;
        public final List tags;
        public final boolean hasIndependentSegments;

        public Playlist(String baseUrl, boolean hasIndependentSegments, List tags) {
                this.baseUrl = baseUrl;
                // This is an unmodifiable view over the caller's list, so tags must be non-null
                // and later changes to that list still show through.
                this.tags = Collections.unmodifiableList(tags);
                this.hasIndependentSegments = hasIndependentSegments;
        }

}
