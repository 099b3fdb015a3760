// Stand-in for kotlinx-coroutines' internal updateThreadContext/restoreThreadContext (renamed by
// R8): hands on to the served library's functions, internal to Kotlin callers.
package app.threadcontext;

import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.internal.ThreadContextKt;

public final class ThreadContexts {
    public static Object update(CoroutineContext context, Object countOrElement) {
        return ThreadContextKt.updateThreadContext(context, countOrElement);
    }

    public static void restore(CoroutineContext context, Object oldState) {
        ThreadContextKt.restoreThreadContext(context, oldState);
    }
}
