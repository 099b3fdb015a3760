package app.audio;

import app.keyboard2.FeedbackHolder;

/** An audio renderer; feedback dispatches its events (handler first, listener second). */
public class PriceUtil {
    public FeedbackHolder feedback;
}
