/*
 * IOException for playlist failures, with constructors for a plain message, a cause, an HTTP
 * status or a coded-output overflow.
 */
package app.playlist;

import app.ui.IncompleteMessageException;

import java.io.IOException;

/**
 * An {@link IOException} with an optional status code or cause.
 */
public final class PlaylistException extends IOException {

        public PlaylistException(IncompleteMessageException localPlaylist) {
                super(localPlaylist);
        }

        public PlaylistException() {

        }

        public PlaylistException(String message) {
                super(message);
        }

        public PlaylistException(String message, Throwable cause) {
                super(message, cause);
        }

        public PlaylistException(Throwable cause) {
                super(cause);
        }


        /**
         * For responseCode 404 the message is "Http request failed, status code: 404", unless i is
         * 1, which leaves the message null.
         */
        public PlaylistException(int responseCode, int i) {
            super(i != 1 ? "Http request failed, status code: " + responseCode : null);
        }

        /**
         * When i is 5 the fixed overflow message is used; otherwise the message is
         * cause.toString(), or null when there is no cause.
         */
        public PlaylistException(Throwable cause, int i) {
            super(i != 5 ? (cause == null ? null : cause.toString()) : "CodedOutputStream was writing to a flat byte array and ran out of space.", cause);
        }

        public PlaylistException(String detail, IndexOutOfBoundsException cause) {
            super("CodedOutputStream was writing to a flat byte array and ran out of space.: ".concat(detail), cause);
        }

        /**
         * E.g. the message "Read failed" with code 500 gives "Read failed, status code: 500".
         */
        public PlaylistException(int responseCode, String message, IOException cause) {
            super(message + ", status code: " + responseCode, cause);
        }

}
