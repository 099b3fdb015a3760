// Stand-in for ExoPlayer's ParsingLoadable.Parser as R8 renamed it for the playlist parsers: parses
// a loaded stream into an object.
package upstream;

import com.google.android.exoplayer2.upstream.ParsingLoadable;

public interface ResponseParser extends ParsingLoadable.Parser<Object> {
}
