/*
 * Packs many unrelated one-off callbacks into one Function0: kind selects the behaviour, and
 * content is the object each branch casts to. invoke either runs a side effect and returns Unit,
 * or returns a value. That value can be a dialog, a hand-built view binding, a paging source, a
 * pixel size, a ViewModelStore or an argument string. Kinds 8, 9, 10, 11, 12, 14 and 18 go through
 * runAction, which switches on kind again. Pairing a kind with the wrong content type fails with a
 * ClassCastException at the cast.
 */
package app.subscribe.ui

import android.content.ComponentName
import android.content.Intent
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.activity.ComponentActivity
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.SwitchCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelStoreOwner
import androidx.viewbinding.ViewBindings
import android.content.SharedPreferences
import dialogs.KeyboardDialog
import app.keyboard.ui2.VoiceCfgAttachRunnable
import app.ad.prefs.AdPrefs
import app.user.session.UserSession
import app.paging.MessageListFragment
import app.support.dialog.CustomerServiceDialog
import app.homecourse.HomeCourseFragment
import app.login.ReportTask
import threading.MainThread
import app.config2.PrivacyAgreementDialog
import app.config2.TextViewsBinding
import app.config2.PhoneInputBinding
import subscribe.renewal.RenewalFragment
import com.base.subscribe.R
import com.base.subscribe.module.login.ALiLoginActivity
import com.base.subscribe.module.product.SubFeatureFragment
import com.base.subscribe.module.product.dialog.AutoRenewalNoticeDialog
import com.base.subscribe.module.product.dialog.MemberNoticeDialog
import com.base.subscribe.module.renewal.frag.AutoRenewalFrag
import com.base.subscribe.module.renewal.frag.OpenRecordFrag
import com.base.subscribe.widget.banner.indictor.BaseBannerIndicator
import com.callaren.phonelogin.page.fragment.PlPhoneInputFrag
import com.callaren.phonelogin.page.fragment.PlVerifyInputFrag
import com.lanvovio.ime.ui.widget.keyboard.VoiceCfgView
import com.valrarex.input.about.AboutActivity
import com.valrarex.input.about.AboutUsActivity
import com.valrarex.input.about.UserLogoutActivity
import com.valrarex.input.component.TransparentActivity
import com.valrarex.input.guide.GuideInputSettingActivity
import quaronix.SearchPagingSource

/**
 * Both the required type of content and the type of the result depend on kind, so callers must
 * cast the returned value themselves.
 */
class MultiActionLambda(val content: Any?, val kind: Int) : Function0<Any?> {
    override fun invoke(): Any? {
        when (kind) {
            0 -> {
                val activity = content as ALiLoginActivity;
                // The checkbox is set before login(), so login runs with the box already checked.
                activity.viewBinding.cbProtocol.setChecked(true);
                activity.login();
                return Unit;
            }
            1 -> {
                // Any exception, such as requireContext on a detached fragment, yields null
                // instead of a dialog.
                try {
                    return KeyboardDialog((content as OpenRecordFrag).requireContext());
                } catch (e: java.lang.Exception) {
                    return null;
                }
            }
            2 -> {
                // Builds the member notice binding by hand. The layout is inflated without a
                // parent, and each required child is looked up by id. A missing child throws a
                // NullPointerException naming its resource.
                val inflate = (content as MemberNoticeDialog).layoutInflater.inflate(R.layout.dialog_member_notice, null as ViewGroup?, false);
                val container: ConstraintLayout? = ViewBindings.findChildViewById(inflate, R.id.container)
                if (container == null) {
                    throw NullPointerException(
                            "Missing required view with ID: " +
                                    inflate.resources.getResourceName(R.id.container)
                    );
                }
                val iv_close: AppCompatImageView? = ViewBindings.findChildViewById(inflate, R.id.iv_close);
                if (iv_close == null) {
                    throw NullPointerException(
                            "Missing required view with ID: " +
                                    inflate.resources.getResourceName(R.id.iv_close)
                    );
                }
                val title: AppCompatTextView? = ViewBindings.findChildViewById(inflate, R.id.title);
                if (title == null) {
                    throw NullPointerException(
                            "Missing required view with ID: " +
                                    inflate.resources.getResourceName(R.id.title)
                    );
                }
                val tvGoPay: AppCompatTextView? = ViewBindings.findChildViewById(inflate, R.id.tvGoPay);
                if (tvGoPay == null) {
                    throw NullPointerException(
                            "Missing required view with ID: " +
                                    inflate.resources.getResourceName(R.id.tvGoPay)
                    );
                }
                val tvMemberNoticeInfo: AppCompatTextView? = ViewBindings.findChildViewById(inflate, R.id.tvMemberNoticeInfo);
                if (tvMemberNoticeInfo == null) {
                    throw NullPointerException(
                            "Missing required view with ID: " +
                                    inflate.resources.getResourceName(R.id.tvMemberNoticeInfo)
                    );
                }
                // The root must be a ConstraintLayout, and it is the fifth constructor argument
                // here, not the first.
                return MemberNoticeBinding(iv_close, title, tvGoPay, tvMemberNoticeInfo, inflate as ConstraintLayout, container)
            }
            3 -> {
                val autoRenewalFrag = content as AutoRenewalFrag;
                autoRenewalFrag.sendCloseNet();
                return Unit;
            }
            4 -> {
                val inflate = (content as AutoRenewalNoticeDialog).layoutInflater.inflate(R.layout.dialog_auto_renewal_notice, null as ViewGroup?, false);
                val confirm: AppCompatTextView? = ViewBindings.findChildViewById(inflate, R.id.confirm);
                if (confirm == null) {
                    throw NullPointerException(
                            "Missing required view with ID: " +
                                    inflate.resources.getResourceName(R.id.confirm)
                    );
                }
                val content: LinearLayout? = ViewBindings.findChildViewById(inflate, R.id.content);
                if (content == null) {
                    throw NullPointerException(
                            "Missing required view with ID: " +
                                    inflate.resources.getResourceName(R.id.content)
                    );
                }
                val msg: AppCompatTextView? = ViewBindings.findChildViewById(inflate, R.id.msg);
                if (msg == null) {
                    throw NullPointerException(
                            "Missing required view with ID: " +
                                    inflate.resources.getResourceName(R.id.msg)
                    );
                }
                val title: AppCompatTextView? = ViewBindings.findChildViewById(inflate, R.id.title);
                if (title == null) {
                    throw NullPointerException(
                            "Missing required view with ID: " +
                                    inflate.resources.getResourceName(R.id.title)
                    );
                }
                // Unlike the member notice binding, the root is passed first here.
                return AutoRenewalNoticeBinding(
                        inflate as ConstraintLayout, confirm, content, msg, title
                )
            }
            5 -> {
                val subFeatureFragment = content as SubFeatureFragment;
                subFeatureFragment.doLogin();
                return Unit;
            }
            6 -> {
                val bannerIndicator = content as BaseBannerIndicator;
                // Posting queues the indicator work on the view's message queue instead of running
                // it inline.
                bannerIndicator.post(BannerIndicatorRunnable(bannerIndicator, 0));
                return Unit;
            }
            7 -> {
                // content must be the search query String.
                return SearchPagingSource(content as String);
            }
            // Kind 18 has no branch of its own in runAction, so it reaches that method's else
            // case.
            8, 9, 10, 11, 12, 14, 18 -> {
                runAction()
                return Unit;
            }
            13 -> {
                // getDimensionPixelOffset truncates the dimension to an Int, so the result is a
                // whole pixel count.
                return (content as HomeCourseFragment).getResources().getDimensionPixelOffset(R.dimen.chat_search_margin_end);
            }
            15 -> {
                return (content as ComponentActivity).viewModelStore;
            }
            16 -> {
                // Reading value creates the lazily held owner on first access, then its store is
                // returned.
                @Suppress("UNCHECKED_CAST")
                return (content as Lazy<ViewModelStoreOwner>).value.viewModelStore;
            }
            17 -> {
                val renewalFragment = content as RenewalFragment;
                val arguments = renewalFragment.getArguments();
                // Falls back to "unknown" when there are no arguments or no source entry.
                return arguments?.getString("source") ?: "unknown";
            }
            19 -> {
                val plPhoneInputFrag = content as PlPhoneInputFrag;
                val binding: PhoneInputBinding? = plPhoneInputFrag.binding;
                // The agreement check is marked only when both the binding and the view exist, but
                // login() runs either way.
                if (binding != null) {
                    val button: AppCompatImageView? = binding.agreementCheck;
                    if (button != null) {
                        button.setSelected(true);
                    }
                }
                plPhoneInputFrag.login();
                return Unit;
            }
            20 -> {
                val arguments = (content as PlVerifyInputFrag).getArguments();
                // Returns an empty string when the arguments are missing or hold no phone extra.
                return arguments?.getString("extra_phone", "") ?: "";
            }
            else -> {
                // Every kind outside 0–20 lands here and builds the privacy agreement binding,
                // whose root must be a FrameLayout. The views found by multi_action_first_button,
                // cancel, multi_action_second_button and tvTitle go to TextViewsBinding in that
                // order.
                val inflate = (content as PrivacyAgreementDialog).layoutInflater.inflate(R.layout.dialog_privacy_agreement, null, false);
                val firstButton: AppCompatTextView? = ViewBindings.findChildViewById(inflate, R.id.multi_action_first_button);
                if (firstButton == null) {
                    throw NullPointerException(
                            "Missing required view with ID: " +
                                    inflate.resources.getResourceName(R.id.multi_action_first_button)
                    );
                }
                val linkBtn: AppCompatTextView? = ViewBindings.findChildViewById(inflate, R.id.cancel);
                if (linkBtn == null) {
                    throw NullPointerException(
                            "Missing required view with ID: " +
                                    inflate.resources.getResourceName(R.id.cancel)
                    );
                }
                val secondButton: AppCompatTextView? = ViewBindings.findChildViewById(inflate, R.id.multi_action_second_button);
                if (secondButton == null) {
                    throw NullPointerException(
                            "Missing required view with ID: " +
                                    inflate.resources.getResourceName(R.id.multi_action_second_button)
                    );
                }
                val thirdButton: AppCompatTextView? = ViewBindings.findChildViewById(inflate, R.id.tvTitle);
                if (thirdButton == null) {
                    throw NullPointerException(
                            "Missing required view with ID: " +
                                    inflate.resources.getResourceName(R.id.tvTitle)
                    );
                }
                return TextViewsBinding(inflate as FrameLayout, firstButton, linkBtn, secondButton, thirdButton)
            }
        }
    }

    /**
     * Side-effect half of the dispatcher, reached only from invoke for kinds 8, 9, 10, 11, 12, 14
     * and 18. Kind 18 falls into the else branch.
     */
    fun runAction() {
        when (kind) {
            8 -> {
                // Kind 8 tries two prompts in order: first the incentive-expiration ad, then the
                // subscribe entry. The day comparison divides epoch milliseconds, so it uses UTC
                // days, and a stored time of 0 never matches today.
                if (AdPrefs.prefs.getBoolean("need_show_incentive_expiration_dialog", false)) {
                    val lastShowTime = AdPrefs.prefs.getLong("show_incentive_expiration_dialog_time", 0L)
                    val time = System.currentTimeMillis()
                    // 86400000 ms = one day
                    if (time / 86400000L != lastShowTime / 86400000L && !AdPrefs.isIncentiveActive) {
                        // Only users without VIP or an active trial get the ad screen. After it
                        // launches, the show time is saved and return skips the subscribe prompt.
                        if (!UserSession.isVipOrTrialActive()) {
                            val intent = Intent()
                            intent.setComponent(
                                    ComponentName(
                                            "com.valrarex.input",
                                            "com.valrarex.input.component.TransparentActivity"
                                    )
                            )
                            // NEW_TASK lets startActivity run from the view's context, which need
                            // not be an activity.
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                            intent.putExtra("show_incentive_ad", true)
                            intent.putExtra("source", "membership_expires_popups")
                            (content as VoiceCfgView).getContext().startActivity(intent)
                            val showTime = System.currentTimeMillis()
                            val editor = AdPrefs.prefs.edit()
                            editor.putLong("show_incentive_expiration_dialog_time", showTime).apply()
                            editor.apply()
                            return
                        }
                    }
                }

                // This check is reached when the ad prompt did not fire. This branch reads
                // show_first_subscribe_entry_dialog_time but never writes it.
                if (!UserSession.isVipOrTrialActive()) {
                    val lastShowTime = AdPrefs.prefs.getLong("show_first_subscribe_entry_dialog_time", 0L)
                    val time = System.currentTimeMillis();
                    if (lastShowTime / 86400000L != time / 86400000L) {
                        val voiceCfgView = content as VoiceCfgView;
                        voiceCfgView.post(VoiceCfgAttachRunnable(voiceCfgView, 1));
                    }
                }
            }
            9 -> {
                ((content as AboutActivity).aboutActivityBinding.iconView as SwitchCompat).setChecked(false);
            }
            10 -> {
                // Kind 10 inverts is_release_test_vip. When the new value is true, the incentive
                // start and expiration times are first reset to 0.
                val v = !(UserSession.prefs.value as SharedPreferences).getBoolean("is_release_test_vip", false);
                if (v) {
                    AdPrefs.setIncentiveStartTime(0L);
                    AdPrefs.setIncentiveExpirationTime(0L);
                }
                (UserSession.prefs.value as SharedPreferences).edit().putBoolean("is_release_test_vip", v).apply()
                // The report task is posted to the main thread after the flag is saved, then a
                // toast confirms the switch.
                MainThread.post(ReportTask(5));
                Toast.makeText(content as AboutUsActivity, "已切换会员状态", Toast.LENGTH_SHORT).show()
            }
            11 -> {
                val userLogoutActivity = content as UserLogoutActivity
                Toast.makeText(userLogoutActivity, "注销成功", Toast.LENGTH_SHORT).show()
                userLogoutActivity.finish()
            }
            12 -> {
                (content as TransparentActivity).finish()
            }
            // Kind 14 fires the step-two button's click handler in code, just as a tap would.
            14 -> {
                ((content as GuideInputSettingActivity).guideInputSettingActivityBinding.stepTwoButton as TextView).performClick()
            }
            else -> {
                // Kind 18 ends here: content must be a MessageListFragment, and the dialog
                // attaches to its child fragment manager under this tag.
                CustomerServiceDialog().show((content as MessageListFragment).getChildFragmentManager(), "UserCustomerServiceDialog")
            }
        }
    }
}
