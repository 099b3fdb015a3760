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
import v4.BaseActivity
import prefs.AppPrefs

class UserExperiencePlanActivity : BaseActivity() {
    lateinit var userExperiencePlanActivityBinding: CardLayoutBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val view = LayoutInflater.from(this).inflate(2131558877, null, false)

        // A required child view that is absent aborts with its resource name
        fun missingView(id: Int): Nothing =
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

        val backIcon = ViewBindings.findChildViewById<ImageView>(view, 2131361962)
            ?: missingView(2131361962)
        val planSwitch = ViewBindings.findChildViewById<SwitchCompat>(view, 2131363559)
            ?: missingView(2131363559)
        val titleLayout = ViewBindings.findChildViewById<ConstraintLayout>(view, 2131363616)
            ?: missingView(2131363616)
        val titleText = ViewBindings.findChildViewById<TextView>(view, 2131363781)
            ?: missingView(2131363781)
        val hintText = ViewBindings.findChildViewById<TextView>(view, 2131363790)
            ?: missingView(2131363790)
        val root = view as ConstraintLayout

        userExperiencePlanActivityBinding =
            CardLayoutBinding(root, backIcon, planSwitch, titleLayout, titleText, hintText, 6)
        setContentView(root)
        (userExperiencePlanActivityBinding.primaryView as SwitchCompat).isChecked =
            AppPrefs.preferences().getBoolean("experience_plan", false)
        (userExperiencePlanActivityBinding.tertiaryView as ImageView)
            .setOnClickListener(androidx.navigation.MultiActionClickListener(this, 19))
        (userExperiencePlanActivityBinding.primaryView as SwitchCompat)
            .setOnCheckedChangeListener(CheckedChangeListener(0))
    }
}
