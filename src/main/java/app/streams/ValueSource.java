package app.streams;

/** A source of values that a flow operator collects. */
public interface ValueSource {
}
