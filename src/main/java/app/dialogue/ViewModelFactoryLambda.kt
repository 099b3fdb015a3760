/*
 * Picks the ViewModel factory for a lazily created owner. It uses the owner's own default factory
 * when the owner provides one, and the fragment's default factory otherwise.
 */
package app.dialogue

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

class ViewModelFactoryLambda(
    private val fragment: Fragment,
    private val backingLazy: Lazy<ViewModelStoreOwner>
) : () -> ViewModelProvider.Factory {

    override fun invoke(): ViewModelProvider.Factory {
        // Reading value creates the owner on the first call.
        val owner = backingLazy.value
        return if (owner is HasDefaultViewModelProviderFactory) {
            // If the owner's factory is null, this falls back to the fragment's factory, just as
            // the else branch does.
            owner.defaultViewModelProviderFactory ?: fragment.defaultViewModelProviderFactory
        } else {
            fragment.defaultViewModelProviderFactory
        }
    }

}
