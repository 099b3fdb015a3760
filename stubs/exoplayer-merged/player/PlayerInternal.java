// Stand-in for ExoPlayer's ExoPlayerImplInternal as R8 renamed it (package-private in
// exoplayer-core 2.19.1): the playback thread's side of the player, which sends player messages.
package player;

public final class PlayerInternal {
}
