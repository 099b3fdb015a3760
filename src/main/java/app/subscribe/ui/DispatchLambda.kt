/*
 * A single callback class holds many unrelated one-argument handlers. The integer `kind`, fixed at
 * construction, picks which branch runs, and each branch casts `owner` to the type it expects.
 * `invoke(Any?)` is the entry point: it casts the argument and either acts at once or forwards to
 * `onPositionSelected`, `onMaterialsLoaded`, `onUserInfoUpdated` or the `String` overload, and
 * each of these switches on `kind` again. The only state is the two constructor values plus global
 * objects such as `ClipboardHolder` and `OneKeyLoginState`, so each `kind` must be paired with the
 * right `owner` type or the cast throws `ClassCastException`. Most branches return `Unit`, but
 * kinds 3, 11, 26 and the fallback return a `TreeChild`, a Boolean, a `String` and the owner
 * itself.
 */
package app.subscribe.ui

import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import androidx.viewpager2.widget.ViewPager2
import app.analytics.AnalyticsEvent
import app.config2.PhoneLoginLog
import app.coroutine.CoroutineHelper
import app.homecourse.adapter.HomeCourseAdapter
import app.dialogue.DialogueFragment
import app.dialogue.HomeMainFragment
import app.dialogue.ReadFragment
import app.deviceid.AppAccessor
import app.deviceid.ClipboardHolder
import app.expression.ExpressionFragment
import app.databinding.ReadFragmentBinding
import app.home.HomeMineFragment
import app.inspirational.chat.CharacterAdapter
import app.inspirational.chat.ReplyAdapter
import app.keyboard.dialog.FeatureRightsDialog
import app.login3.OneKeyLoginState
import app.paging.MessageDetailFragment
import app.paging.MessageListFragment
import app.phonelogin.callback.PhoneLoginCallback
import app.speech3.Candidate
import app.speech3.VoiceInputController
import app.tabs.viewmodel.PanelTab
import app.theme.ui.ThemeAdapter
import app.theme.ui.ThemeViewHolder
import com.valrarex.input.R
import databinding.GridCandidatesBinding
import app.user.session.UserSession
import toast.ToastUtil
import com.base.subscribe.bean.BannerInfo
import com.base.subscribe.bean.UserInfo
import com.base.subscribe.module.product.MultProductFragment
import com.base.subscribe.module.product.dialog.AutoRenewalNoticeDialog
import com.callaren.phonelogin.PhoneLoginHelper
import com.callaren.phonelogin.page.PlNoteLoginActivity
import com.tools.pay.entity.PushMessage
import com.lanvovio.chat.fenbetra.model.PhrasesCategory
import com.lanvovio.chat.quaronix.ui.ChatSearchView
import com.lanvovio.ime.ui.widget.KeyboardSystemConfigView
import com.lanvovio.ime.ui.widget.KeyboardTypeSelectView
import com.lanvovio.ime.ui.widget.calculator.KeyboardCalculatorView
import com.lanvovio.ime.ui.widget.chat.KeyboardChatSearchView
import com.lanvovio.ime.ui.widget.keyboard.KeyView
import com.lanvovio.ime.ui.widget.keyboard.KeyboardInputView
import com.valrarex.input.InputApp
import com.valrarex.input.about.AboutUsActivity
import com.valrarex.input.guide.GuideOpenClickReadingActivity
import com.valrarex.input.home.HomeActivity
import com.valrarex.input.requester.model.Materials
import com.valrarex.input.setting.SettingActivity
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.jvm.internal.Lambda
import tree.TreeChild
import tree.TreeNode

// Shared one-argument callback: [kind] selects the behaviour, [owner] is the captured receiver.
class DispatchLambda(val owner: Any?, val kind: Int) : Lambda<Any?>(1), Function1<Any?, Any?> {
    /**
     * Routes a list position from kinds 4, 5, 7, 8, 13 and 16 to the owner's click callback. Kind
     * 16 has no case of its own, so it lands in the `ThemeAdapter` fallback. The index must be
     * inside the list it reads, or the lookup throws.
     */
    fun onPositionSelected(index: Int) {
        when (kind) {
            4 -> {
                val adapter = owner as CharacterAdapter
                // The style is read from the differ's current list, so the index must match what
                // the adapter is showing now.
                val style = adapter.differ.currentList[index]
                val callback = adapter.onStyleSelected
                if (callback != null) {
                    // The selection moves only when the callback returns true. If the callback is
                    // null, the click has no effect.
                    if (callback.invoke(style) as Boolean) {
                        adapter.selectedPosition = index
                    }
                }
            }

            5 -> {
                val adapter = owner as ReplyAdapter
                adapter.onReplyClick?.invoke(adapter.replies[index])
            }

            7 -> {
                (owner as KeyboardTypeSelectView).typeSelectListener?.invoke(index)
            }

            // Kind 8 ignores the index and rebinds the dialog views and their feature content.
            8 -> {
                val dialog = owner as FeatureRightsDialog
                dialog.bindViews()
                dialog.applyFeatureContent()
            }

            13 -> {
                val adapter = owner as HomeCourseAdapter
                adapter.onItemClick?.invoke(adapter.items[index])
            }

            else -> {
                val adapter = owner as ThemeAdapter
                adapter.onThemeClick?.invoke(adapter.themes[index])
            }
        }
    }

    /**
     * Kind 15 feeds the guide activity and kind 19 feeds `ReadFragment`. Each branch loads a
     * thumbnail with Glide, then gives the video URL to the ExoPlayer instance the owner holds.
     */
    fun onMaterialsLoaded(materials: Materials?) {
        when (kind) {
            15 -> {
                val pointReadingVideoList = materials?.pointReadingVideoList
                // The guide uses the second video, so a list of one item skips everything. For
                // example, size 1 fails `size > 1` and nothing loads.
                if ((pointReadingVideoList != null) && (pointReadingVideoList.size > 1)) {
                    val course = pointReadingVideoList[1]
                    (owner as GuideOpenClickReadingActivity).run {
                        com.bumptech.glide.Glide
                            .with(this)
                            .load(course.thumb)
                            .into(binding.coverImage as ImageView)
                        // `player` may be null, and the safe calls then skip the media setup
                        // without failing.
                        val mediaItem = com.google.android.exoplayer2.MediaItem.fromUri(course.url)
                        this.player?.setMediaItem(mediaItem)
                        this.player?.prepare()
                        // Unlike the `ReadFragment` branch, the guide starts playback at once,
                        // without checking which screen is on top.
                        this.player?.play()
                    }
                }
            }

            else -> {
                if (materials != null) {
                    val pointReadingVideoList = materials.pointReadingVideoList
                    if (pointReadingVideoList != null) {
                        // The first video is used. An empty list gives null, so nothing is loaded.
                        val course = pointReadingVideoList.firstOrNull()
                        if (course != null) {
                            (owner as ReadFragment).run {
                                // `requireContext` throws on a detached fragment, so all the work
                                // is skipped when the fragment is no longer added.
                                if (this.isAdded) {
                                    com.bumptech.glide.Glide
                                        .with(this.requireContext())
                                        .load(course.thumb)
                                        .into((binding as ReadFragmentBinding).coverImage)
                                    val mediaItem = com.google.android.exoplayer2.MediaItem.fromUri(course.url)
                                    this.player?.setMediaItem(mediaItem)
                                    this.player?.prepare()
                                    val app = InputApp.Companion.instance
                                    // The last entry of the activity stack is taken as the screen
                                    // now in front.
                                    val currentActivity =
                                        AppAccessor
                                            .getApp()
                                            .activityStack
                                            .lastOrNull()
                                    // Playback starts only when `HomeActivity` is on top and this
                                    // fragment is resumed. Otherwise `wasPaused` is set and the
                                    // player is paused, so video does not play behind another
                                    // screen.
                                    if ((currentActivity is HomeActivity) &&
                                        this.isResumed
                                    ) {
                                        this.player?.play()
                                    } else {
                                        this.wasPaused = true
                                        this.player?.pause()
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Kinds 6 and 12 have their own cases, and kind 22 falls through to `HomeMineFragment`. None
     * of the branches takes the new user info as an argument; each re-reads what it needs.
     */
    fun onUserInfoUpdated() {
        when (kind) {
            6 -> {
                (owner as KeyboardSystemConfigView).run {
                    refreshUserInfo()
                }
            }

            12 -> {
                val hasPayment = UserSession.hasThirdPartyPayment()
                // The payment entry is visible (0, `View.VISIBLE`) only when the session reports a
                // third-party payment, and gone (8, `View.GONE`) otherwise.
                if (hasPayment) {
                    (owner as AboutUsActivity).aboutUsActivityBinding.paymentEntry.visibility = 0
                } else {
                    (owner as AboutUsActivity).aboutUsActivityBinding.paymentEntry.visibility = 8
                }
            }

            else -> {
                (owner as HomeMineFragment).run {
                    updateUserPanel()
                }
            }
        }
    }

    /**
     * Casts `p1` to the type the current kind expects, then handles it or forwards it to a helper
     * above or below.
     */
    override fun invoke(p1: Any?): Any? =
        when (kind) {
            0 -> {
                (owner as AutoRenewalNoticeDialog).dismiss()
            }

            // `p1` is a banner index, and the title and description are taken from the same entry
            // of `getBannerInfos()`.
            1 -> {
                val intValue = p1 as Int
                (owner as MultProductFragment).run {
                    viewBinding.tvSubFeatureTitle.text = (getBannerInfos()[intValue] as BannerInfo).title
                    viewBinding.tvSubFeatureDescribe.text = (getBannerInfos()[intValue] as BannerInfo).describe
                }
            }

            // Here the owner is a nullable no-argument function. A null owner does nothing, and
            // the branch always yields `Unit`.
            2 -> {
                @Suppress("UNCHECKED_CAST")
                (owner as (() -> Unit)?)?.invoke()
                Unit
            }

            // Builds and returns a new `TreeChild` whose parent is the owner node and whose text
            // is the argument.
            3 -> {
                val s = p1 as String
                TreeChild(owner as TreeNode, s)
            }

            4 -> {
                onPositionSelected(p1 as Int)
            }

            5 -> {
                onPositionSelected(p1 as Int)
            }

            // The `UserInfo` argument is cast but not passed on, because `onUserInfoUpdated` reads
            // the state itself.
            6 -> {
                val info = p1 as UserInfo
                onUserInfoUpdated()
            }

            7 -> {
                onPositionSelected(p1 as Int)
            }

            8 -> {
                onPositionSelected(p1 as Int)
            }

            // Goes to the `String` overload, which handles kinds 9 and 14.
            9 -> {
                invoke(p1 as String)
            }

            // Voice input is reset and search focus is cleared before searching. An empty current
            // field falls back to the view's default field.
            10 -> {
                VoiceInputController.resetState()
                (owner as KeyboardChatSearchView).run {
                    val searchView = binding.searchBar as ChatSearchView
                    searchView.clearFocus()
                    val currentSearchField = searchView.currentSearchField
                    search(
                        if (currentSearchField.isEmpty()) {
                            searchView.defaultSearchField
                        } else {
                            currentSearchField
                        },
                    )
                }
                Unit
            }

            11 -> {
                val candidate = p1 as Candidate
                // The tap gives the key feedback before the symbol page changes. candidate.index
                // selects the page from KeyboardInputView.ALL_SYMBOLS.
                KeyView.notifyCandidateClick()
                (owner as ViewBinding).run {
                    (this as GridCandidatesBinding).gridView.setCandidates(KeyboardInputView.ALL_SYMBOLS[candidate.index])
                }
                // Kind 11 is the only branch whose result is a Boolean.
                true
            }

            12 -> {
                val info = p1 as UserInfo?
                onUserInfoUpdated()
            }

            13 -> {
                onPositionSelected(p1 as Int)
            }

            14 -> {
                invoke(p1 as String)
            }

            15 -> {
                onMaterialsLoaded(p1 as Materials?)
            }

            16 -> {
                onPositionSelected(p1 as Int)
            }

            // The clicked view is ignored. `bindingAdapterPosition` is read at click time, so it
            // reflects moves since binding; RecyclerView reports `NO_POSITION` (-1) when the
            // holder is unbound.
            17 -> {
                val view = p1 as View
                val holder = owner as ThemeViewHolder
                holder.onClick?.invoke(holder.bindingAdapterPosition)
                Unit
            }

            // A null tab is ignored. Otherwise the previously selected label gets its normal style
            // back before the new tab is styled.
            18 -> {
                val tab = p1 as PanelTab?
                if (tab != null) {
                    (owner as HomeMainFragment).run {
                        val label = this.selectedLabel
                        if (label != null) {
                            // Unit 0 is `TypedValue.COMPLEX_UNIT_PX`, which matches
                            // `getDimension`, as that already returns pixels.
                            label.setTextSize(
                                0,
                                this.resources.getDimension(R.dimen.character_emoji_size),
                            )
                            label.setTextColor(this.requireContext().getColor(R.color.character_label_text_color))
                            label.paint.isFakeBoldText = false
                        }
                        // Tab ordinals 0 to 3 map to the pager page with the same index. Any other
                        // ordinal only resets the old label.
                        when (tab.ordinal) {
                            0 -> {
                                val currentItem =
                                    (
                                        this.homeMainFragmentBinding.viewPager as ViewPager2
                                    ).currentItem
                                val defaultTab = PanelTab.Theme
                                // The page is set only when it differs, which avoids a page change
                                // the user would see as redundant.
                                if (currentItem != 0) {
                                    (this.homeMainFragmentBinding.viewPager as ViewPager2).setCurrentItem(0)
                                }
                                // Marks the theme tab view as selected.
                                HomeMainFragment.updateTabStyle(
                                    this,
                                    this.homeMainFragmentBinding.theme as TextView,
                                )
                            }

                            1 -> {
                                val currentItem =
                                    (
                                        this.homeMainFragmentBinding.viewPager as ViewPager2
                                    ).currentItem
                                val defaultTab = PanelTab.Theme
                                if (currentItem != 1) {
                                    (this.homeMainFragmentBinding.viewPager as ViewPager2).setCurrentItem(1)
                                }
                                // Marks the read tab view as selected.
                                HomeMainFragment.updateTabStyle(
                                    this,
                                    this.homeMainFragmentBinding.read as TextView,
                                )
                            }

                            2 -> {
                                val currentItem =
                                    (
                                        this.homeMainFragmentBinding.viewPager as ViewPager2
                                    ).currentItem
                                val defaultTab = PanelTab.Theme
                                if (currentItem != 2) {
                                    (this.homeMainFragmentBinding.viewPager as ViewPager2).setCurrentItem(2)
                                }
                                // Marks the chat tab view as selected.
                                HomeMainFragment.updateTabStyle(
                                    this,
                                    this.homeMainFragmentBinding.chat as TextView,
                                )
                            }

                            3 -> {
                                val currentItem =
                                    (
                                        this.homeMainFragmentBinding.viewPager as ViewPager2
                                    ).currentItem
                                val defaultTab = PanelTab.Theme
                                if (currentItem != 3) {
                                    (this.homeMainFragmentBinding.viewPager as ViewPager2).setCurrentItem(3)
                                }
                                // Marks the useful-expressions tab view as selected.
                                HomeMainFragment.updateTabStyle(
                                    this,
                                    this.homeMainFragmentBinding.usefulExpressions as TextView,
                                )
                            }
                        }
                    }
                }
                Unit
            }

            19 -> {
                onMaterialsLoaded(p1 as Materials?)
            }

            20 -> {
                // Two analytics events are logged with the same type and source before navigating.
                // They are logged even when the fragment is not added and no activity starts.
                val category = p1 as PhrasesCategory
                val clickEvent = AnalyticsEvent.COMMON_PHRASE_CATALOG_CLICK
                clickEvent.setParams(
                    mapOf(
                        "type" to category.name,
                        "source" to "页面",
                    ),
                )
                CoroutineHelper.trackEvent(clickEvent)
                val name = category.name
                val id = category.id
                // The sub id is given the same value as the parent id.
                val subId = category.id
                val detailEvent = AnalyticsEvent.COMMON_PHRASE_CATALOG_DETAIL
                detailEvent.setParams(mapOf("type" to category.name, "source" to "页面"))
                CoroutineHelper.trackEvent(detailEvent)
                (owner as DialogueFragment).run {
                    if (this.isAdded) {
                        val context = this.requireContext()
                        val intent = Intent(context, SettingActivity::class.java)
                        // These extras tell `SettingActivity` which page to open and which catalog
                        // to show.
                        intent.putExtra("setting_page_name", "expression_detail_catalog")
                        intent.putExtra("expression_detail_catalog_name", name)
                        intent.putExtra("expression_detail_catalog_parent_id", id)
                        intent.putExtra("expression_detail_catalog_sub_id", subId)
                        this.startActivity(intent)
                    }
                }
                Unit
            }

            21 -> {
                val message = p1 as PushMessage
                // The detail fragment is added on top of the list in the parent's container, not
                // in place of it. The back-stack entry lets Back pop it and reveal the list again.
                val transaction = (owner as MessageListFragment).parentFragmentManager.beginTransaction()
                val fragment = MessageDetailFragment()
                fragment.arguments =
                    Bundle().apply {
                        // The detail page gets the message id as its only argument.
                        putString("message_id", message.id)
                    }
                transaction.add(R.id.container, fragment).addToBackStack("").show(fragment)
                transaction.commit()
                Unit
            }

            22 -> {
                val info = p1 as UserInfo?
                onUserInfoUpdated()
            }

            // On a failed one-key login, the stored phone-login callback gets fixed failure codes
            // and the error is logged. The flow then opens the note login screen and finally
            // closes the authorization page.
            23 -> {
                val error = p1 as Throwable
                val callback = PhoneLoginHelper.mPlCallback
                if (callback != null) {
                    (callback as PhoneLoginCallback).onLoginFailed(
                        "one_key_login",
                        "-1",
                        "-1",
                        "net_err",
                    )
                }
                PhoneLoginLog.logInfo("失败 = " + error.message + " ")
                // The owner may be a null activity, and in that case no fallback screen is opened.
                val context = owner as Activity?
                val isShowAliLogin = OneKeyLoginState.isLoginRunning
                if (context != null) {
                    val intent = Intent(context, PlNoteLoginActivity::class.java)
                    // Passes on whether the one-key login was still running, so the note login
                    // screen can act on it.
                    intent.putExtra("is_show_ali_login", isShowAliLogin)
                    intent.putExtra("open_type", "dire_open")
                    context.startActivity(intent)
                }
                val authHelper = OneKeyLoginState.authHelper
                authHelper?.quitLoginPage()
                Unit
            }

            24 -> {
                // The throwable is not used. The continuation is resumed with `Unit`, so the
                // waiting coroutine continues just as it would on success.
                val throwable = p1 as Throwable
                @Suppress("UNCHECKED_CAST")
                val continuation: Continuation<Unit> = owner as Continuation<Unit>
                continuation.resume(Unit)
            }

            25 -> {
                // Releases one permit of the owner semaphore whatever the throwable was.
                val throwable = p1 as Throwable
                (owner as kotlinx.coroutines.sync.Semaphore).release()
                Unit
            }

            26 -> {
                // Formats an element as "name: serialName". For example, an element `id` whose
                // descriptor is named `kotlin.Int` gives "id: kotlin.Int".
                val intValue = p1 as Int
                (owner as kotlinx.serialization.descriptors.SerialDescriptor).run {
                    "${this.getElementName(intValue)}: ${this.getElementDescriptor(intValue).serialName}"
                }
            }

            else -> {
                // Any kind not matched above returns the owner cast to a serializer.
                owner as kotlinx.serialization.KSerializer<*>
            }
        }

    /**
     * Kind 9 updates the calculator display and kind 14 copies phrase text.
     */
    fun invoke(s: String) {
        when (kind) {
            9 -> {
                // An empty string leaves the display text and color unchanged, but the runnable
                // below is still posted.
                if (s.length > 0) {
                    (owner as KeyboardCalculatorView).run {
                        binding.displayText.setTextColor(normalColor)
                        binding.displayText.text = s
                    }
                }
                val calculatorView = owner as KeyboardCalculatorView
                // Posting to the container queues the runnable on the view's message queue, so it
                // runs after the current frame's work.
                calculatorView.binding.container.post(
                    androidx.constraintlayout.helper.widget.PostedRunnable(calculatorView, 25),
                )
            }

            else -> {
                (owner as ExpressionFragment).run {
                    // Both the context and the view must still exist, so nothing is copied after
                    // the fragment has lost its view.
                    val context = this.context
                    if (context != null) {
                        val view = this.view
                        if (view != null) {
                            // The clipboard manager is fetched once and kept in `ClipboardHolder`
                            // for later calls.
                            if (ClipboardHolder.clipboardManager == null) {
                                ClipboardHolder.clipboardManager =
                                    context
                                        .getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                            }
                            val clipboard = ClipboardHolder.clipboardManager
                            // The clip has an empty label and holds only the plain text.
                            clipboard?.setPrimaryClip(ClipData.newPlainText("", s))
                            ToastUtil.show(view, "文本已复制到剪贴板")
                            // The copy event records the copied text along with the fixed source
                            // label.
                            val copyEvent = AnalyticsEvent.COMMON_PHRASE_CATALOG_DETAIL_COPY
                            copyEvent.setParams(
                                mapOf(
                                    "common_phrase_catalog_detail_copy" to s,
                                    "source" to "页面",
                                ),
                            )
                            CoroutineHelper.trackEvent(copyEvent)
                        }
                    }
                }
            }
        }
    }
}
