// Stand-in for DefaultHlsPlaylistTracker.MediaPlaylistBundle as R8 renamed it (exoplayer-hls is
// not among the served libraries): a playlist loader with a pending-load flag; load(uri) loads the
// playlist now through the loader it was given.
package deeplink;

import android.net.Uri;

import java.util.function.Consumer;

public final class UriLoader {
    private final Consumer<Uri> loader;
    public boolean loading;

    public UriLoader(Consumer<Uri> loader) {
        this.loader = loader;
    }

    public void load(Uri uri) {
        loader.accept(uri);
    }
}
