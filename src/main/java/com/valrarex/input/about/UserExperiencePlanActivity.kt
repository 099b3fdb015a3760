/*
 * Shows the user experience plan screen with a single switch: it inflates the layout, binds five
 * required views into a CardLayoutBinding, sets the switch from the experience_plan preference,
 * which reads as off when unset, and attaches a back-icon click listener and a switch listener.
 */
package com.valrarex.input.about

import app.ui.binding.CardLayoutBinding
import android.os.Bundle
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import app.ui.listeners.CheckedChangeListener
import com.valrarex.input.R
import v4.BaseActivity
import prefs.AppPrefs

class UserExperiencePlanActivity : BaseActivity() {
    lateinit var userExperiencePlanActivityBinding: CardLayoutBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val view = LayoutInflater.from(this).inflate(R.layout.activity_user_experience_plan, null, false)

        // A required child view that is absent aborts with its resource name
        fun missingView(id: Int): Nothing =
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

        val backIcon = ViewBindings.findChildViewById<ImageView>(view, R.id.back)
            ?: missingView(R.id.back)
        val planSwitch = ViewBindings.findChildViewById<SwitchCompat>(view, R.id.user_experience_plan_plan_switch)
            ?: missingView(R.id.user_experience_plan_plan_switch)
        val titleLayout = ViewBindings.findChildViewById<ConstraintLayout>(view, R.id.title_layout)
            ?: missingView(R.id.title_layout)
        val titleText = ViewBindings.findChildViewById<TextView>(view, R.id.title_text)
            ?: missingView(R.id.title_text)
        val hintText = ViewBindings.findChildViewById<TextView>(view, R.id.hint_text)
            ?: missingView(R.id.hint_text)
        val root = view as ConstraintLayout

        // This uses the same binding class as the about screen but a different argument order and
        // trailing integer 6, and the casts below assume primaryView is the SwitchCompat and
        // tertiaryView the ImageView.
        userExperiencePlanActivityBinding =
            CardLayoutBinding(root, backIcon, planSwitch, titleLayout, titleText, hintText, 6)
        // The content is shown first, then the saved switch state is restored, and only after that
        // is the CheckedChangeListener attached, so the initial isChecked assignment cannot
        // trigger it.
        setContentView(root)
        (userExperiencePlanActivityBinding.primaryView as SwitchCompat).isChecked =
            AppPrefs.preferences().getBoolean("experience_plan", false)
        (userExperiencePlanActivityBinding.tertiaryView as ImageView)
            .setOnClickListener(androidx.navigation.MultiActionClickListener(this, 19))
        (userExperiencePlanActivityBinding.primaryView as SwitchCompat)
            .setOnCheckedChangeListener(CheckedChangeListener(0))
    }
}
