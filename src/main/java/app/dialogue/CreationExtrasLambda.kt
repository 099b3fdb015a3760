/*
 * Supplies ViewModel CreationExtras from a lazily created owner. An owner with a default factory
 * gives its own extras, and any other owner gives CreationExtras.Empty.
 */
package app.dialogue

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

class CreationExtrasLambda(
    private val backingLazy: Lazy<ViewModelStoreOwner>
) : () -> CreationExtras {

    override fun invoke(): CreationExtras {
        // Reading value creates the owner on the first call.
        val owner = backingLazy.value
        return if (owner is HasDefaultViewModelProviderFactory) {
            owner.defaultViewModelCreationExtras
        } else {
            CreationExtras.Empty
        }
    }

}
