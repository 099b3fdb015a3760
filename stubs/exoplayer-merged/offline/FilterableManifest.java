// Stand-in for ExoPlayer's FilterableManifest as R8 renamed it for the playlists: a manifest that
// can be copied keeping only some streams.
package offline;

public interface FilterableManifest extends com.google.android.exoplayer2.offline.FilterableManifest<Object> {
}
