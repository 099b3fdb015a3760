/*
 * Lists keyboard type codes in a RecyclerView, binding each code to a KeyboardTypeView and marking
 * the one equal to selectedType as selected.
 */
package app.keyboard.dialog

import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import keyboardui.KeyboardTypeDiffCallback
import com.base.subscribe.helper.ClickDispatcher

class KeyboardTypeAdapter(
    val context: Context,
    diffCallback: KeyboardTypeDiffCallback
) : ListAdapter<Int, RecyclerView.ViewHolder>(diffCallback) {

    /**
     * Read only during binding, so changing it does not update rows already on screen until they
     * are bound again.
     */
    var selectedType = 0
    var onTypeClick: ((Int) -> Unit)? = null

    // Public, so the row's click listener can read the type it was bound to.
    public override fun getItem(position: Int): Int = super.getItem(position)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return KeyboardTypeViewHolder(KeyboardTypeView(context))
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as KeyboardTypeViewHolder).keyboardTypeView.apply {
            keyboardType = getItem(position)
            isSelected = (keyboardType == selectedType)
            // Replaced on every bind, so a recycled row never keeps the listener from its earlier
            // position.
            setOnClickListener(ClickDispatcher(10, this@KeyboardTypeAdapter, holder))
        }
    }
}
