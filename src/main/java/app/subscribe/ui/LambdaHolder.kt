@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.subscribe.ui

import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.jvm.internal.Lambda

// Holds two plain callbacks and one suspend callback.
public class LambdaHolder {
    /**
     * All three blocks start null until they are assigned.
     */
    public var firstBlock: (Lambda<*>)? = null
    public var secondBlock: (Lambda<*>)? = null
    public var suspendBlock: (SuspendLambda)? = null
}
