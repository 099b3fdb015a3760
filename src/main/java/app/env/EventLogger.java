package app.env;

/** The ad environment's event log. */
public interface EventLogger {
}
