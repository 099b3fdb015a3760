/*
 * Builds the account logout screen: seven required child views from activity_user_logout are
 * stored with the root in an AlertDialogBinding, then the close button, the logout button and the
 * confirmation checkbox receive listeners. Each listener gets this activity and a distinct integer
 * code, so this class holds no logout logic of its own.
 */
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
import com.valrarex.input.R
import v4.BaseActivity

class UserLogoutActivity : BaseActivity() {
    lateinit var userLogoutActivityBinding: AlertDialogBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The view is inflated with no parent and attachToRoot false, so it is attached only when
        // setContentView runs.
        val view = LayoutInflater.from(this).inflate(R.layout.activity_user_logout, null, false)

        // A required child view that is absent aborts with its resource name
        fun missingView(id: Int): Nothing =
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

        // The back id is looked up here as the close button, and the same id serves as the back
        // icon on the other screens.
        val closeButton = ViewBindings.findChildViewById<ImageView>(view, R.id.back)
            ?: missingView(R.id.back)
        val logoutButton = ViewBindings.findChildViewById<TextView>(view, R.id.user_logout_logout_button)
            ?: missingView(R.id.user_logout_logout_button)
        val confirmCheckBox = ViewBindings.findChildViewById<AppCompatCheckBox>(view, R.id.user_logout_confirm_check_box)
            ?: missingView(R.id.user_logout_confirm_check_box)
        val agreementText = ViewBindings.findChildViewById<TextView>(view, R.id.user_logout_agreement_text)
            ?: missingView(R.id.user_logout_agreement_text)
        val titleLayout = ViewBindings.findChildViewById<ConstraintLayout>(view, R.id.title_layout)
            ?: missingView(R.id.title_layout)
        val titleText = ViewBindings.findChildViewById<TextView>(view, R.id.title_text)
            ?: missingView(R.id.title_text)
        val hintText = ViewBindings.findChildViewById<TextView>(view, R.id.hint_text)
            ?: missingView(R.id.hint_text)

        // The binding is built into a local and then assigned to the lateinit field;
        // agreementText, titleLayout, titleText and hintText are only held by the binding and get
        // no listeners here.
        val logoutBinding = AlertDialogBinding(
            view as ConstraintLayout, closeButton, logoutButton, confirmCheckBox, agreementText,
            titleLayout, titleText, hintText, 5
        )
        userLogoutActivityBinding = logoutBinding
        // Listeners are attached after the content is set, and the casts below assume the binding
        // exposes closeButton as an ImageView, logoutButton as a TextView and confirmCheckBox as
        // an AppCompatCheckBox, matching the lookups above.
        setContentView(logoutBinding.rootLayout())

        (userLogoutActivityBinding.closeButton as ImageView).setOnClickListener(UserLogoutClickListener(this, 0))
        (userLogoutActivityBinding.logoutButton as TextView).setOnClickListener(UserLogoutClickListener(this, 1))
        (userLogoutActivityBinding.confirmCheckBox as AppCompatCheckBox)
            .setOnCheckedChangeListener(CheckedChangeListener(this, 2))
    }
}
