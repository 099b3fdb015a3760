/*
 * Maps an integer action to one of four click behaviours. 0 opens the renewal manager only while
 * the fragment has a context, and 1 finishes the host activity. 2 and any other value forward the
 * click to a view in the binding.
 */
package app.subscribe.ui

import com.base.subscribe.module.product.SubFeatureFragment
import com.base.subscribe.module.renewal.RenewalManagerActivity

// Click handlers of SubFeatureFragment; action selects which one runs.
internal class SubFeatureClickListener(private val fragment: SubFeatureFragment, private val action: Int) : android.view.View.OnClickListener {
    override fun onClick(v: android.view.View) {
        when (action) {
            0 -> { val ctx = fragment.context ?: return; RenewalManagerActivity.launch(ctx) }
            1 -> fragment.activity?.finish()
            2 -> fragment.viewBinding.userInfoArea.performClick()
            else -> fragment.viewBinding.tvVipInstructions.performClick()
        }
    }
}
