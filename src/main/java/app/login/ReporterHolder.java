/*
 * Wraps a RetryableLoader so ActivityTracker can run the loader's pending task on the next
 * foreground transition.
 */
package app.login;

public final class ReporterHolder {
    public final RetryableLoader reporter;

    public ReporterHolder(RetryableLoader reporter) {
        this.reporter = reporter;
    }
}
