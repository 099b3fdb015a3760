/*
 * Supplies view-model ownership from the hosting activity. viewModelStore returns the activity's
 * store, and invoke returns either that store or the fragment itself, typed as Any.
 */
package app.homecourse

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore
import kotlin.jvm.functions.Function0

class ViewModelStoreSupplier(
    private val fragment: Fragment,
    private val kind: Int
) : Function0<Any> {
    /**
     * Each kind gives the same activity store. requireActivity throws if the fragment is detached.
     */
    fun viewModelStore(): ViewModelStore = when (kind) {
        0 -> fragment.requireActivity().viewModelStore
        2 -> fragment.requireActivity().viewModelStore
        3 -> fragment.requireActivity().viewModelStore
        1 -> fragment.requireActivity().viewModelStore
        else -> fragment.requireActivity().viewModelStore
    }

    // Kind 2 supplies the fragment itself as the owner
    override fun invoke(): Any = when (kind) {
        2 -> fragment
        else -> viewModelStore()
    }
}
