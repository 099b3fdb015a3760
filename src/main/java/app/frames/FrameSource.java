package app.frames;

import app.anim.Frame;

/** The keyframes of an animated value, as the animation reads them by progress. */
public interface FrameSource {
    boolean isEmpty();

    Frame currentFrame();

    boolean hasChanged(float progress);

    boolean isCached(float progress);

    float getProgress();

    float getScale();
}
