package app.session;

import java.io.IOException;

import app.playlist.PlaylistException;

/** A loading session: its loader and the playlist error it stopped with, if any. */
public final class LoadSession {
    public Loader loader;
    public PlaylistException error;

    public interface Loader {
        void load() throws IOException;
    }
}
