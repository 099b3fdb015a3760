// Stand-in for Google Play services' task completion listener (renamed by R8): told when a task
// completes, so it can drop its callback.
package tasks;

import services.TaskResult;

public interface TaskListener {
    void unregisterListener(TaskResult task);
}
