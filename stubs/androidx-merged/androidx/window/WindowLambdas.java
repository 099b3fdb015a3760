// Stand-in for the R8-renamed lambdas of window 1.0.0 (internal classes there): the split listener
// wrapper and the window layout callback wrapper each hand the new value to their callback on
// their executor.
package androidx.window;

import androidx.window.embedding.ExtensionEmbeddingBackend;
import androidx.window.embedding.SplitInfo;
import androidx.window.layout.SidecarWindowBackend;
import androidx.window.layout.WindowLayoutInfo;

import java.util.List;

public final class WindowLambdas {
    private WindowLambdas() {
    }

    @SuppressWarnings("unchecked")
    public static void a(Object wrapper, List<?> splitInfo) {
        ((ExtensionEmbeddingBackend.SplitListenerWrapper) wrapper).getCallback().accept((List<SplitInfo>) splitInfo);
    }

    public static void a(Object wrapper, WindowLayoutInfo info) {
        ((SidecarWindowBackend.WindowLayoutChangeCallbackWrapper) wrapper).getCallback().accept(info);
    }
}
