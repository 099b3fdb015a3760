package com.valrarex.input.about

import app.ui.binding.AlertDialogBinding
import android.os.Bundle
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import app.ui.listeners.CheckedChangeListener
import app.ui.listeners.UserLogoutClickListener
import v4.BaseActivity

class UserLogoutActivity : BaseActivity() {
    lateinit var userLogoutActivityBinding: AlertDialogBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val view = LayoutInflater.from(this).inflate(2131558879, null, false)

        // A required child view that is absent aborts with its resource name
        fun missingView(id: Int): Nothing =
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

        val closeButton = ViewBindings.findChildViewById<ImageView>(view, 2131361962)
            ?: missingView(2131361962)
        val logoutButton = ViewBindings.findChildViewById<TextView>(view, 2131363104)
            ?: missingView(2131363104)
        val confirmCheckBox = ViewBindings.findChildViewById<AppCompatCheckBox>(view, 2131363352)
            ?: missingView(2131363352)
        val agreementText = ViewBindings.findChildViewById<TextView>(view, 2131363357)
            ?: missingView(2131363357)
        val titleLayout = ViewBindings.findChildViewById<ConstraintLayout>(view, 2131363616)
            ?: missingView(2131363616)
        val titleText = ViewBindings.findChildViewById<TextView>(view, 2131363781)
            ?: missingView(2131363781)
        val hintText = ViewBindings.findChildViewById<TextView>(view, 2131363790)
            ?: missingView(2131363790)

        val logoutBinding = AlertDialogBinding(
            view as ConstraintLayout, closeButton, logoutButton, confirmCheckBox, agreementText,
            titleLayout, titleText, hintText, 5
        )
        userLogoutActivityBinding = logoutBinding
        setContentView(logoutBinding.rootLayout())

        (userLogoutActivityBinding.closeButton as ImageView).setOnClickListener(UserLogoutClickListener(this, 0))
        (userLogoutActivityBinding.logoutButton as TextView).setOnClickListener(UserLogoutClickListener(this, 1))
        (userLogoutActivityBinding.confirmCheckBox as AppCompatCheckBox)
            .setOnCheckedChangeListener(CheckedChangeListener(this, 2))
    }
}
