// Stand-in for Google Play services' listener holder (renamed by R8): the callbacks waiting on
// tasks.
package registry;

import java.util.HashSet;
import java.util.Set;

import tasks.TaskCallback;

public class ListenerRegistry {
    public final Set<TaskCallback> listeners = new HashSet<>();
}
