// Stand-in for Google Play services' TaskCompletionSource (renamed by R8): a callback registered
// with a ListenerRegistry until its task completes.
package tasks;

public class TaskCallback {
}
