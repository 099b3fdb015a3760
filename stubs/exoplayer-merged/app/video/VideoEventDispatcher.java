// Stand-in for ExoPlayer's VideoRendererEventListener.EventDispatcher as R8 renamed it (its
// listener is private in exoplayer-core 2.19.1): the renderer's listener it dispatches to.
package app.video;

public final class VideoEventDispatcher {
    public final Object listener;

    public VideoEventDispatcher(Object listener) {
        this.listener = listener;
    }
}
