package bridge

import java.util.function.Consumer

/** A callback that hands its [value] to [target] when the result is dispatched. */
open class CallbackBridge(@JvmField val target: Consumer<Any?>, @JvmField val value: Any?)
