/*
 * Creates response parsers, either fresh ones or ones seeded with a master playlist and an initial
 * media playlist.
 */
package app.playlist;

import upstream.ResponseParser;

/** 
 * Creates parsers for playlists.
 */

public interface PlaylistParser {

        ResponseParser newParser(MasterPlaylist master, MediaPlaylist initial);

        ResponseParser newParser();

}
