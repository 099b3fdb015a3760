package v4

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding

/** A fragment whose view is the root of the binding that [inflateBinding] makes. */
abstract class BaseBindingFragment<T : ViewBinding> : Fragment() {
    private var _binding: ViewBinding? = null

    /** The view's binding, between onCreateView and onDestroyView. */
    @Suppress("UNCHECKED_CAST")
    val binding: T
        get() = (_binding ?: throw IllegalStateException("Binding is only valid while the view exists")) as T

    abstract fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val created = inflateBinding(inflater, container)
        _binding = created
        return created.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    /** Goes back from this page: pops the back stack, or closes the screen when it is empty. */
    fun navigateUp() {
        val fm = parentFragmentManager
        if (fm.backStackEntryCount > 0) fm.popBackStack() else activity?.finish()
    }
}
