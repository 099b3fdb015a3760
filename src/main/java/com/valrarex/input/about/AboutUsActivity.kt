/*
 * Shows the about-us screen: it inflates activity_about_us, resolves the required views into a
 * RequestBodies binding, sets the version text, shows or hides the payment item, and gives each
 * tappable control its own AboutUsClickListener code. openUrl is a public helper that hands a URL
 * to whichever app handles ACTION_VIEW. The activity registers listener with UserSession in
 * onCreate and removes it from UserSession.listeners in onDestroy, so the same DispatchLambda
 * instance has to serve both calls.
 */
package com.valrarex.input.about

import app.ui.binding.RequestBodies
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import app.subscribe.ui.DispatchLambda
import app.ui.listeners.AboutUsClickListener
import app.user.session.UserSession
import com.valrarex.input.R
import v4.BaseActivity

class AboutUsActivity : BaseActivity() {

    lateinit var aboutUsActivityBinding: RequestBodies
    var timestamp: Long = 0
    var mode = 1

    /**
     * This is created once per activity instance, so the object added in onCreate is the same one
     * removed in onDestroy.
     */
    val listener = DispatchLambda(this, 12)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val view = LayoutInflater.from(this).inflate(R.layout.activity_about_us, null, false)

        // A required child view that is absent aborts with its resource name
        fun missingView(id: Int): Nothing =
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

        val backButton = ViewBindings.findChildViewById<ImageView>(view, R.id.about_us_back_button)
            ?: missingView(R.id.about_us_back_button)
        val nameText = ViewBindings.findChildViewById<TextView>(view, R.id.app_name)
            ?: missingView(R.id.app_name)
        val versionText = ViewBindings.findChildViewById<TextView>(view, R.id.about_us_version_text)
            ?: missingView(R.id.about_us_version_text)
        val closeButton = ViewBindings.findChildViewById<ImageView>(view, R.id.back)
            ?: missingView(R.id.back)
        val contactText = ViewBindings.findChildViewById<TextView>(view, R.id.about_us_contact_text)
            ?: missingView(R.id.about_us_contact_text)
        val contactDetailText = ViewBindings.findChildViewById<TextView>(view, R.id.about_us_contact_detail_text)
            ?: missingView(R.id.about_us_contact_detail_text)
        val privacyItem = ViewBindings.findChildViewById<ConstraintLayout>(view, R.id.about_us_privacy_item)
            ?: missingView(R.id.about_us_privacy_item)
        // title_layout is checked for presence but is neither kept nor passed to the binding; if
        // it is absent, creation still aborts.
        if (ViewBindings.findChildViewById<ConstraintLayout>(view, R.id.title_layout) == null) {
            missingView(R.id.title_layout)
        }
        val termsItem = ViewBindings.findChildViewById<ConstraintLayout>(view, R.id.about_us_terms_item)
            ?: missingView(R.id.about_us_terms_item)
        val licenseItem = ViewBindings.findChildViewById<ConstraintLayout>(view, R.id.about_us_license_item)
            ?: missingView(R.id.about_us_license_item)
        val paymentItem = ViewBindings.findChildViewById<ConstraintLayout>(view, R.id.about_us_payment_item)
            ?: missingView(R.id.about_us_payment_item)
        val root = view as ConstraintLayout

        // The binding takes eleven views plus a trailing integer, and the casts below rely on
        // versionText, closeButton, backButton and contactText holding the types found above.
        aboutUsActivityBinding = RequestBodies(
            root, backButton, nameText, versionText, closeButton, contactText, contactDetailText,
            privacyItem, termsItem, licenseItem, paymentItem, 1
        )
        setContentView(root)

        (aboutUsActivityBinding.versionText as TextView).text = "1.2.0(212)"

        // This is evaluated once at creation, so a later change in payment availability does not
        // update the item, and GONE removes the item from layout instead of only hiding it.
        val shouldShowPayment = UserSession.hasThirdPartyPayment()
        aboutUsActivityBinding.paymentItem.visibility = if (shouldShowPayment) View.VISIBLE else View.GONE

        (aboutUsActivityBinding.closeButton as ImageView).apply {
            // The qualified this is needed here because inside apply a plain this refers to the
            // ImageView.
            setOnClickListener(AboutUsClickListener(this@AboutUsActivity, 0))
        }
        // Each control gets a distinct code from 0 to 6 on its own new AboutUsClickListener.
        aboutUsActivityBinding.termsItem.setOnClickListener(AboutUsClickListener(this, 1))
        aboutUsActivityBinding.privacyItem.setOnClickListener(AboutUsClickListener(this, 2))
        aboutUsActivityBinding.licenseItem.setOnClickListener(AboutUsClickListener(this, 3))
        aboutUsActivityBinding.paymentItem.setOnClickListener(AboutUsClickListener(this, 4))
        (aboutUsActivityBinding.backButton as ImageView).setOnClickListener(AboutUsClickListener(this, 5))
        (aboutUsActivityBinding.contactText as TextView).setOnClickListener(AboutUsClickListener(this, 6))
        UserSession.addListener(listener)
    }

    /**
     * This builds an implicit view intent without checking that any app can handle it, and
     * startActivity throws ActivityNotFoundException when none can.
     */
    fun openUrl(url: String) {
        val intent = Intent(Intent.ACTION_VIEW)
        intent.setData(Uri.parse(url))
        startActivity(intent)
    }

    override fun onDestroy() {
        super.onDestroy()
        // This removes the instance added in onCreate, so UserSession's listener collection does
        // not keep referencing a destroyed activity.
        UserSession.listeners.remove(listener)
    }
}
