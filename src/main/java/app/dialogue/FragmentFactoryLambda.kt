/*
 * Yields the hosting activity's default ViewModel factory. requireActivity throws
 * IllegalStateException if the fragment has no activity.
 */
package app.dialogue

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

class FragmentFactoryLambda(private val fragment: Fragment) : () -> ViewModelProvider.Factory {

    override fun invoke(): ViewModelProvider.Factory {
        return fragment.requireActivity().defaultViewModelProviderFactory
    }

}
