package callbacks

/** The handler a FeedbackSource's target must be. */
interface TargetHandler
