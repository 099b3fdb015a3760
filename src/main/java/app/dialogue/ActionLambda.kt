package app.dialogue

import androidx.lifecycle.ViewModelStoreOwner

class ActionLambda(val action: (() -> Any?)?, val type: Int) : () -> Any? {

    // Type 0 supplies a ViewModelStoreOwner; every other type just runs the action
    override fun invoke(): Any? {
        return when (type) {
            // A null action throws here, and a result that is not a ViewModelStoreOwner fails the
            // cast.
            0 -> action!!.invoke() as ViewModelStoreOwner
            else -> {
                action?.invoke()
                Unit
            }
        }
    }

}
