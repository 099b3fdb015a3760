@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.subscribe.ui


// Holds two plain callbacks and one suspend callback.
public class LambdaHolder {
    /**
     * All three blocks start null until they are assigned.
     */
    public var firstBlock: Any? = null
    public var secondBlock: Any? = null
    public var suspendBlock: (suspend () -> Any?)? = null
}
