/*
 * A non-cancelable dialog fragment shows a notice text whose three link titles are made bold,
 * colored and tappable, plus two clickable views. onCreateView inflates the layout and builds the
 * binding, onViewCreated then uses that binding to wire the views, and onStart sizes the window.
 * Clicks on the two views go through ClickRouter to the listeners the host sets on this dialog.
 * Taps on link titles go through LinkClickAction to openLink, which starts a VIEW intent for the
 * page's URL.
 */
package privacy

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.StyleSpan
import android.util.DisplayMetrics
import android.view.Display
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.ScrollView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import app.dialog2.BaseDialogFragment
import app.dialog2.ColorClickableSpan
import app.dialog2.TapLinkMovementMethod
import app.core2.AppContextHolder
import app.ui.binding.CardLayoutBinding
import com.valrarex.input.R

class PrivacyDialog : BaseDialogFragment() {
    /**
     * Assigned only in onCreateView, once all five child views are found; onViewCreated reads it,
     * so it must not be touched before the view exists.
     */
    lateinit var userDataComplianceBinding: CardLayoutBinding
    /**
     * ClickRouter with action 0 calls this; while it is null the click does nothing.
     */
    var privacyClickListener: View.OnClickListener? = null
    /**
     * ClickRouter with any non-zero action calls this; while it is null the click does nothing.
     */
    var agreementClickListener: View.OnClickListener? = null

    init {
        // Back presses and taps outside do not dismiss the dialog, so it closes only when code
        // dismisses it.
        this.isCancelable = false
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val layoutInflater: LayoutInflater = LayoutInflater.from(requireContext())
        // The container is ignored; the root is inflated unattached and returned for the fragment
        // to attach.
        val root = layoutInflater.inflate(R.layout.dialog_privacy, null, false)
        // id of the child view being looked up, reported if it is missing
        var missingId = R.id.msg
        // The lookups run in a fixed order: msg, scroll view, second text view, confirm button,
        // then title. missingId moves ahead before each lookup, so the first absent view is the
        // one reported.
        val firstTextView = ViewBindings.findChildViewById<TextView>(root, R.id.msg)
        if (firstTextView != null) {
            missingId = R.id.privacy_scroll_view
            val scrollView = ViewBindings.findChildViewById<ScrollView>(root, R.id.privacy_scroll_view)
            if (scrollView != null) {
                missingId = R.id.privacy_second_text_view
                val secondTextView = ViewBindings.findChildViewById<TextView>(root, R.id.privacy_second_text_view)
                if (secondTextView != null) {
                    missingId = R.id.confirm_button
                    val thirdTextView = ViewBindings.findChildViewById<TextView>(root, R.id.confirm_button)
                    if (thirdTextView != null) {
                        missingId = R.id.title
                        val fourthTextView = ViewBindings.findChildViewById<TextView>(root, R.id.title)
                        if (fourthTextView != null) {
                            userDataComplianceBinding = CardLayoutBinding(
                                root as ConstraintLayout,
                                firstTextView,
                                scrollView,
                                secondTextView,
                                thirdTextView,
                                fourthTextView,
                                4
                            )
                            return userDataComplianceBinding.root
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null. For example, if msg exists but the scroll view
        // does not, missingId still holds privacy_scroll_view.
        val resourceName = root.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onStart() {
        super.onStart()
        // The double-bang operators throw NullPointerException if the fragment has no dialog or
        // the dialog has no window.
        val window: Window = dialog!!.window!!

        // ColorDrawable(0) is fully transparent, so the default dialog frame does not show behind
        // the layout.
        window.setBackgroundDrawable(ColorDrawable(0))
        val windowManager: WindowManager =
            requireContext().getSystemService(Activity.WINDOW_SERVICE) as WindowManager
        val display: Display = windowManager.defaultDisplay
        val metrics = DisplayMetrics()
        display.getMetrics(metrics)
        // Width is 80% of the display width, truncated: a 1080 px display gives 864 px. Height
        // wraps the content.
        window.setLayout((metrics.widthPixels * 0.8f).toInt(), WindowManager.LayoutParams.WRAP_CONTENT)
        window.setGravity(Gravity.CENTER)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Action 0 routes this view's clicks to privacyClickListener, and action 1 routes the next
        // view's clicks to agreementClickListener.
        userDataComplianceBinding.tertiaryView.setOnClickListener(ClickRouter(this@PrivacyDialog, 0))
        userDataComplianceBinding.secondaryView.setOnClickListener(ClickRouter(this@PrivacyDialog, 1))

        // notice text with placeholders for the three link titles
        val args = getString(R.string.privacy_dialog_notice)
        // The three names fill the notice's format placeholders in the order user, privacy,
        // service.
        val result = String.format(args, getString(R.string.privacy_dialog_user_name), getString(R.string.privacy_dialog_privacy_name), getString(
            R.string.privacy_dialog_service_name))
        val tv = userDataComplianceBinding.iconView as TextView
        val spannable = SpannableStringBuilder(result)
        val u = getString(R.string.privacy_dialog_user_name)
        val userColor = AppContextHolder.getColor(R.color.privacy_link_color)
        // Index 1 opens the user agreement page, index 0 the privacy policy page, and index 2 the
        // third page.
        val userAction = LinkClickAction(this@PrivacyDialog, 1)


        val p = getString(R.string.privacy_dialog_privacy_name)
        val privateColor = AppContextHolder.getColor(R.color.privacy_link_color)
        val privateAction = LinkClickAction(this@PrivacyDialog, 0)

        val s = getString(R.string.privacy_dialog_service_name)
        val serviceColor = AppContextHolder.getColor(R.color.privacy_link_color)
        val serviceAction = LinkClickAction(this@PrivacyDialog, 2)

        // indexOf finds only the first occurrence, so if a name also appears earlier in the
        // notice, the link is placed there.
        val uIndex = result.indexOf(u)
        val pIndex = result.indexOf(p)
        val sIndex = result.indexOf(s)
        // Spans are set only when every string is non-blank and every name is found. Otherwise the
        // notice shows as plain text with no links. Checking for blank names also keeps an empty
        // name from matching at index 0.
        if (result.isNotBlank()
            && u.isNotBlank()
            && p.isNotBlank()
            && s.isNotBlank()) {
            if (uIndex >= 0 && pIndex >= 0 && sIndex >= 0) {
                // Each link title gets a clickable color span and a bold span over the same range.
                // With exclusive-exclusive flags, text inserted at either edge is not pulled into
                // the link.
                spannable.setSpan(
                    ColorClickableSpan(userAction, userColor, 2),
                    uIndex,
                    uIndex + u.length,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                spannable.setSpan(
                    StyleSpan(Typeface.BOLD),
                    uIndex,
                    uIndex + u.length,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )


                spannable.setSpan(
                    ColorClickableSpan(privateAction, privateColor, 3),
                    pIndex,
                    pIndex + p.length,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                spannable.setSpan(
                    StyleSpan(Typeface.BOLD),
                    pIndex,
                    pIndex + p.length,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )


                spannable.setSpan(
                    ColorClickableSpan(serviceAction, serviceColor, 4),
                    sIndex,
                    sIndex + s.length,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                spannable.setSpan(
                    StyleSpan(Typeface.BOLD),
                    sIndex,
                    sIndex + s.length,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
        }
        // The text is assigned even when no spans were set.
        tv.text = spannable
        // A TextView passes taps to clickable spans only through a movement method, so without
        // this the links would not respond.
        tv.movementMethod = TapLinkMovementMethod(1)
        // A transparent highlight stops a tinted box from being drawn over a link while it is
        // tapped.
        tv.highlightColor = Color.TRANSPARENT
    }

    companion object {

        /**
         * The system resolves the URL to an app; startActivity is called on the fragment, so the
         * fragment must be attached to a host when this runs.
         */
        fun openLink(
            owner: PrivacyDialog,
            url: String
        ) {
            val intent = Intent()
            intent.action = "android.intent.action.VIEW"
            intent.data = Uri.parse(url)
            owner.startActivity(intent)
        }
    }
}
