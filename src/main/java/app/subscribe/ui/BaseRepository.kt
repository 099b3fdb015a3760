package app.subscribe.ui

/** The data source a list row may carry (MultiViewHolder.getRepository). */
open class BaseRepository
