// Stand-in for the Alipay SDK's timed task runner (not served): runs a task on its own thread and
// waits a bounded time for a result of the expected type; late, failed or mistyped gives null.
package task;

import bizcontext.AuthRequest;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

public final class TaskRunner {
    private TaskRunner() {
    }

    public static Object runWithTimeout(int tries, long timeout, TimeUnit unit, ResultValidator validator, Callable<?> task,
                                        boolean retryOnNull, long retryTimeout, TimeUnit retryUnit, AuthRequest request, boolean log) {
        Object result = runOnce(timeout, unit, validator, task);
        // A missing result may be asked for again, with the shorter wait, up to the given tries.
        for (int i = 1; result == null && retryOnNull && i < tries; i++) {
            result = runOnce(retryTimeout, retryUnit, validator, task);
        }
        return result;
    }

    private static Object runOnce(long timeout, TimeUnit unit, ResultValidator validator, Callable<?> task) {
        ExecutorService executor = Executors.newSingleThreadExecutor();
        try {
            Future<?> future = executor.submit(task);
            Object result = future.get(timeout, unit);
            return validator.isValidType(result) ? result : null;
        } catch (Throwable e) {
            return null;
        } finally {
            executor.shutdownNow();
        }
    }
}
