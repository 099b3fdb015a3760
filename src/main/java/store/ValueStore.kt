package store

import java.util.Optional

/** Keeps the latest value handed to it, empty until the first one. */
class ValueStore {
    @JvmField
    var latestValue: Optional<Any> = Optional.empty()
}
