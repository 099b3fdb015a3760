package app.sets

/** One of the two sets a SetPair joins. */
interface SourceSet
