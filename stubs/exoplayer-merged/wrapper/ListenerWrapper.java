// Stand-in for ExoPlayer's AudioRendererEventListener.EventDispatcher as R8 renamed it (its
// listener is private in exoplayer-core 2.19.1): the renderer's listener it dispatches to.
package wrapper;

public final class ListenerWrapper {
    public final Object listener;

    public ListenerWrapper(Object listener) {
        this.listener = listener;
    }
}
