// Stand-in for an ExoPlayer output lambda as R8 renamed it (a renderer handing a list, e.g. of
// cues, to its output on the main thread): dispatchList hands the list to the notifier's output.
package lists;

import java.util.List;
import java.util.function.Consumer;

public final class ListNotifier {
    private final Consumer<List<?>> output;

    public ListNotifier(Consumer<List<?>> output) {
        this.output = output;
    }

    public static void dispatchList(ListNotifier notifier, List<?> list) {
        notifier.output.accept(list);
    }
}
