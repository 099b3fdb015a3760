package app.keyboard2

import store.EventStore

/** Holds the event store that FeedbackHolder's critical-section role loads a batch from. */
class StoreHolder(@JvmField val store: EventStore)
