// Stand-in for datatransport's DefaultScheduler (renamed by R8): the event store and work scheduler
// a scheduled event goes through.
package scheduling;

public final class EventTask {
    public final Object eventStore;
    public final Object workScheduler;

    public EventTask(Object eventStore, Object workScheduler) {
        this.eventStore = eventStore;
        this.workScheduler = workScheduler;
    }
}
