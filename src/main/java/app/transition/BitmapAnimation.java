package app.transition;

/** The transition with which a loaded bitmap appears. */
public interface BitmapAnimation {
}
