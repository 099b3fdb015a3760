/*
 * Supplies the default view-model creation extras of the activity that hosts a fragment, for use
 * as the extras producer of a lazily created view model.
 */
package app.homecourse

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras
import kotlin.jvm.functions.Function0

class CreationExtrasSupplier(
    private val fragment: Fragment,
    private val kind: Int
) : Function0<CreationExtras> {
    /**
     * Every kind, the else branch included, reads the same activity extras. requireActivity throws
     * if the fragment is not attached when this runs.
     */
    fun creationExtras(): CreationExtras = when (kind) {
        0 -> fragment.requireActivity().defaultViewModelCreationExtras
        2 -> fragment.requireActivity().defaultViewModelCreationExtras
        3 -> fragment.requireActivity().defaultViewModelCreationExtras
        1 -> fragment.requireActivity().defaultViewModelCreationExtras
        else -> fragment.requireActivity().defaultViewModelCreationExtras
    }

    override fun invoke(): CreationExtras = creationExtras()
}
