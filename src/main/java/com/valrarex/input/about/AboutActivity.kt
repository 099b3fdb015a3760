/*
 * Sets up the about screen: it inflates activity_about, resolves five required child views and
 * wraps them with the root in a CardLayoutBinding, and the rest of the class reaches those views
 * through the binding's generic fields. onCreate attaches click listeners, attaches a
 * checked-change listener to the notification switch, and may request a notification tip dialog.
 * onResume then resyncs the switch every time the screen comes back to the foreground, which
 * relies on onCreate having assigned the lateinit binding first.
 */
package com.valrarex.input.about

import app.ui.binding.CardLayoutBinding
import android.os.Bundle
import android.view.LayoutInflater
import android.widget.ImageView
import androidx.appcompat.widget.SwitchCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.app.NotificationManagerCompat
import androidx.viewbinding.ViewBindings
import com.base.subscribe.SubPush
import app.ui.listeners.AboutActivityClickListener
import app.ui.listeners.CheckedChangeListener
import app.core2.AppContextHolder
import com.valrarex.input.R
import v4.BaseActivity
import prefs.AppPrefs

class AboutActivity : BaseActivity() {
    lateinit var aboutActivityBinding: CardLayoutBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The view is inflated with no parent and attachToRoot false, so nothing is attached until
        // setContentView below.
        val view = LayoutInflater.from(this).inflate(R.layout.activity_about, null, false)

        // A required child view that is absent aborts with its resource name
        fun missingView(id: Int): Nothing =
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

        // Each lookup either returns the child or throws through missingView, so every argument
        // passed to the binding is non-null.
        val contentLayout = ViewBindings.findChildViewById<ConstraintLayout>(view, R.id.about_content_layout)
            ?: missingView(R.id.about_content_layout)
        val backIcon = ViewBindings.findChildViewById<ImageView>(view, R.id.back)
            ?: missingView(R.id.back)
        val notificationLayout = ViewBindings.findChildViewById<ConstraintLayout>(view, R.id.about_notification_layout)
            ?: missingView(R.id.about_notification_layout)
        val notificationSwitch = ViewBindings.findChildViewById<SwitchCompat>(view, R.id.about_notification_switch)
            ?: missingView(R.id.about_notification_switch)
        val titleLayout = ViewBindings.findChildViewById<ConstraintLayout>(view, R.id.title_layout)
            ?: missingView(R.id.title_layout)
        // This cast is unchecked; if the layout's top element is not a ConstraintLayout it throws
        // ClassCastException.
        val root = view as ConstraintLayout

        // The casts below assume primaryView is a ConstraintLayout, tertiaryView an ImageView and
        // iconView a SwitchCompat, so the argument order here has to keep those types in those
        // slots.
        aboutActivityBinding = CardLayoutBinding(
            root, contentLayout, backIcon, notificationLayout, notificationSwitch, titleLayout, 1
        )
        setContentView(root)
        (aboutActivityBinding.primaryView as ConstraintLayout).setOnClickListener(AboutActivityClickListener(this, 0))
        (aboutActivityBinding.tertiaryView as ImageView).setOnClickListener(AboutActivityClickListener(this, 1))

        // Notification switch listener
        (aboutActivityBinding.iconView as SwitchCompat)
            .setOnCheckedChangeListener(CheckedChangeListener(this, 1))

        // Show notification tip if needed
        val hasShown = AppPrefs.preferences().getBoolean("has_notification_tip_dialog_shown", false)
        // The flag defaults to false, so on a fresh install the dialog is requested on the first
        // visit; this method only reads the flag and never writes it.
        if (!hasShown) {
            AppContextHolder.showNotificationTipDialog(this, supportFragmentManager, null)
        }
    }

    override fun onResume() {
        // This runs after onCreate and on every return, so a change made in system settings is
        // picked up here; the switch is on only when both conditions hold, e.g.
        // SubPush.notificationSwitch true with notifications disabled gives off, and a changed
        // state also fires the switch's CheckedChangeListener.
        super.onResume()
        (aboutActivityBinding.iconView as SwitchCompat).isChecked =
            SubPush.notificationSwitch && NotificationManagerCompat.from(this).areNotificationsEnabled()
    }
}
