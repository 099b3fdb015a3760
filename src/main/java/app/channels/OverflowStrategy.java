package app.channels;

/** What a buffered channel does when it is full. */
public enum OverflowStrategy {
    SUSPEND, DROP_OLDEST, DROP_LATEST
}
