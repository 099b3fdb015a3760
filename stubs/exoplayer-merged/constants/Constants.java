// Stand-in for a constants holder of ExoPlayer's as R8 renamed it: the audio event dispatcher's
// lambda reads its field only to have the class initialised before the listener call.
package constants;

public final class Constants {
    public static int code;

    private Constants() {
    }
}
