/*
 * Shows one keyboard type as an icon and a label in a ConstraintLayout row. The constructor
 * inflates the row layout into itself and wraps the children it finds in a SwitchRootBinding.
 * Assigning keyboardType then picks the icon and label for that code. Icons load lazily, so each
 * drawable is fetched only when a type that uses it is first shown.
 */
package app.keyboard.dialog

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.content.res.AppCompatResources
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import ui.binding.SwitchRootBinding

/**
 * Without JvmOverloads, Kotlin default arguments produce no separate two-argument constructor, so
 * this view can only be built from code, which the lint suppression acknowledges.
 */
@SuppressLint("ViewConstructor")
class KeyboardTypeView(
    context: Context,
    attr: AttributeSet? = null,
    style: Int = 0
) : ConstraintLayout(context, attr, style) {
    private val halfHWIcon by lazy {
        AppCompatResources.getDrawable(
            context,
            R.mipmap.ime_settings_half_hw
        )
    }

    private val fullHWIcon by lazy {
        AppCompatResources.getDrawable(
            context,
            R.mipmap.ime_settings_full_hw
        )
    }

    private val pinyin9Icon by lazy {
        AppCompatResources.getDrawable(
            context,
            R.mipmap.ime_settings_pinyin9
        )
    }

    private val pinyin26Icon by lazy {
        AppCompatResources.getDrawable(
            context,
            R.mipmap.ime_settings_pinyin26
        )
    }

    private val strokeIcon by lazy {
        AppCompatResources.getDrawable(
            context,
            R.mipmap.ime_settings_stroke
        )
    }

    private val englishIcon by lazy {
        AppCompatResources.getDrawable(
            context,
            R.mipmap.ime_settings_english
        )
    }

    val binding: SwitchRootBinding

    init {
        // Passing this as the parent attaches the inflated children directly to this layout, and
        // the lookups below rely on that.
        LayoutInflater.from(context).inflate(R.layout.view_keyboard_type, this)
        // Each required child is checked, and a missing one throws with its resource name instead
        // of failing later on a null.
        val iconView = ViewBindings.findChildViewById<ImageView>(this, R.id.icon_view)
            ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(R.id.icon_view))
        val dividerView = ViewBindings.findChildViewById<View>(this, R.id.keyboard_type_divider_view)
            ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(R.id.keyboard_type_divider_view))
        val nameView = ViewBindings.findChildViewById<TextView>(this, R.id.text)
            ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(R.id.text))
        binding = SwitchRootBinding(this, iconView, dividerView, nameView, 3)
    }

    // Keyboard types are bit flags; unknown values leave the view unchanged
    var keyboardType: Int = 0
        set(value) {
            // Stored before the match, so the getter reports the new code even when no branch
            // applies.
            field = value
            // The initial 0 never passes through here, so a new view shows the layout's own icon
            // and text until a type is assigned. For example, assigning 4 sets the pinyin9
            // drawable and the pinyin9 string.
            when (value) {
                1 -> {
                    (binding.secondaryView as ImageView).setImageDrawable(englishIcon)
                    (binding.extraHolder as TextView).setText(R.string.a_z)
                }
                2 -> {
                    (binding.secondaryView as ImageView).setImageDrawable(pinyin26Icon)
                    (binding.extraHolder as TextView).setText(R.string.pinyin26)
                }
                4 -> {
                    (binding.secondaryView as ImageView).setImageDrawable(pinyin9Icon)
                    (binding.extraHolder as TextView).setText(R.string.pinyin9)
                }
                8 -> {
                    (binding.secondaryView as ImageView).setImageDrawable(strokeIcon)
                    (binding.extraHolder as TextView).setText(R.string.stroke)
                }
                16 -> {
                    (binding.secondaryView as ImageView).setImageDrawable(halfHWIcon)
                    (binding.extraHolder as TextView).setText(R.string.full_span)
                }
            }
        }
}
