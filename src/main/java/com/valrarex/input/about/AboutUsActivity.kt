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
import v4.BaseActivity

class AboutUsActivity : BaseActivity() {

    lateinit var aboutUsActivityBinding: RequestBodies
    var timestamp: Long = 0
    var mode = 1

    val listener = DispatchLambda(this, 12)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val view = LayoutInflater.from(this).inflate(2131558429, null, false)

        // A required child view that is absent aborts with its resource name
        fun missingView(id: Int): Nothing =
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

        val backButton = ViewBindings.findChildViewById<ImageView>(view, 2131361928)
            ?: missingView(2131361928)
        val nameText = ViewBindings.findChildViewById<TextView>(view, 2131361929)
            ?: missingView(2131361929)
        val versionText = ViewBindings.findChildViewById<TextView>(view, 2131361930)
            ?: missingView(2131361930)
        val closeButton = ViewBindings.findChildViewById<ImageView>(view, 2131361962)
            ?: missingView(2131361962)
        val contactText = ViewBindings.findChildViewById<TextView>(view, 2131362324)
            ?: missingView(2131362324)
        val contactDetailText = ViewBindings.findChildViewById<TextView>(view, 2131362325)
            ?: missingView(2131362325)
        val privacyItem = ViewBindings.findChildViewById<ConstraintLayout>(view, 2131363327)
            ?: missingView(2131363327)
        if (ViewBindings.findChildViewById<ConstraintLayout>(view, 2131363616) == null) {
            missingView(2131363616)
        }
        val termsItem = ViewBindings.findChildViewById<ConstraintLayout>(view, 2131363774)
            ?: missingView(2131363774)
        val licenseItem = ViewBindings.findChildViewById<ConstraintLayout>(view, 2131363782)
            ?: missingView(2131363782)
        val paymentItem = ViewBindings.findChildViewById<ConstraintLayout>(view, 2131363787)
            ?: missingView(2131363787)
        val root = view as ConstraintLayout

        aboutUsActivityBinding = RequestBodies(
            root, backButton, nameText, versionText, closeButton, contactText, contactDetailText,
            privacyItem, termsItem, licenseItem, paymentItem, 1
        )
        setContentView(root)

        (aboutUsActivityBinding.versionText as TextView).text = "1.2.0(212)"

        val shouldShowPayment = UserSession.hasThirdPartyPayment()
        aboutUsActivityBinding.paymentItem.visibility = if (shouldShowPayment) View.VISIBLE else View.GONE

        (aboutUsActivityBinding.closeButton as ImageView).apply {
            setOnClickListener(AboutUsClickListener(this@AboutUsActivity, 0))
        }
        aboutUsActivityBinding.termsItem.setOnClickListener(AboutUsClickListener(this, 1))
        aboutUsActivityBinding.privacyItem.setOnClickListener(AboutUsClickListener(this, 2))
        aboutUsActivityBinding.licenseItem.setOnClickListener(AboutUsClickListener(this, 3))
        aboutUsActivityBinding.paymentItem.setOnClickListener(AboutUsClickListener(this, 4))
        (aboutUsActivityBinding.backButton as ImageView).setOnClickListener(AboutUsClickListener(this, 5))
        (aboutUsActivityBinding.contactText as TextView).setOnClickListener(AboutUsClickListener(this, 6))
        UserSession.addListener(listener)
    }

    fun openUrl(url: String) {
        val intent = Intent(Intent.ACTION_VIEW)
        intent.setData(Uri.parse(url))
        startActivity(intent)
    }

    override fun onDestroy() {
        super.onDestroy()
        UserSession.listeners.remove(listener)
    }
}
