/*
 * Base type that gives its subclasses a fixed 100 ms timeout.
 */
package app.download;

public abstract class TaskConfig {

        public final long timeoutMs = 100L;

	}
