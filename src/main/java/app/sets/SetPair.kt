package app.sets

/** Two sets taken together. */
class SetPair(@JvmField val first: SourceSet, @JvmField val second: SourceSet)
