// Stand-in for datatransport's WorkInitializer (renamed by R8): the event store (an eventstore.AdManager)
// and the work scheduler (a scheduler.WorkScheduler) whose pending uploads are planned again at start-up.
package app.keyboard2;

public final class AdWrapper {
    public final Object manager;
    public final Object dispatcher;

    public AdWrapper(Object manager, Object dispatcher) {
        this.manager = manager;
        this.dispatcher = dispatcher;
    }
}
