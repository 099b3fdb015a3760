/*
 * Receives playlist load errors for a URL, with a state holder and a force-retry flag, and notices
 * of playlist changes.
 */
package app.playlist;

import android.net.Uri;

import app.net.MultiStateHolder;

/**
 * Listener for playlist events.
 */

public interface LoadErrorHandler {

        boolean onPlaylistError(Uri url, MultiStateHolder holder, boolean forceRetry);

        void onPlaylistChanged();

}
