/*
 * Keeps a template item for a period, together with its timescale and duration.
 */
package media.timeline;

public abstract class BasePeriod {

    public final AdItem template;
    public final long timescale;
    public final long durationUs;

    public BasePeriod(AdItem item, long timescale, long durationUs) {
        this.template = item;
        this.timescale = timescale;
        this.durationUs = durationUs;
    }

    /**
     * The base version ignores loaderGroup and returns the same template on each call; subclasses
     * may build a new item instead.
     */
    public AdItem getSegment(LoaderGroup loaderGroup) {
        return this.template;
    }
}
