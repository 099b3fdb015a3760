// Stand-in for Play services Tasks (com.google.android.gms.tasks, not served; R8-renamed): TaskExecutors' direct executor: runs each listener call at once on the completing thread.
package app.executor;

import java.util.concurrent.Executor;

public final class CallbackExecutor implements Executor {
    @Override
    public void execute(Runnable command) {
        command.run();
    }
}
