package app.playlist;

/**
 * The server control attributes of a {@link MediaPlaylist}; the playlist only holds it.
 */
public final class MessageAdapter {
}
