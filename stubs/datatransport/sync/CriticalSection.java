// Stand-in for datatransport's SynchronizationGuard.CriticalSection (renamed by R8): work run while
// the event store is locked.
package sync;

public interface CriticalSection {
    Object execute();
}
