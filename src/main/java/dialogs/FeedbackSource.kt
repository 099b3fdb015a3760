package dialogs

/** The source of a feedback dialog: the object its buttons act on. */
open class FeedbackSource(@JvmField var target: Any?)
