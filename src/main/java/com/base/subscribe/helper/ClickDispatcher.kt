/*
 * Routes clicks from many screens through one View.OnClickListener: clickType picks a branch, and
 * target and argument are cast to the types that branch expects, so a mismatched pair throws
 * ClassCastException on click. List branches read the holder's bindingAdapterPosition at click
 * time, then update the adapter's selection state or invoke a callback held by the adapter or
 * view. Nothing is stored between clicks, so one instance serves repeated taps.
 */
package com.base.subscribe.helper

import app.accent.AccentAdapter
import app.analytics.AnalyticsEvent
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.view.View
import androidx.core.content.FileProvider
import androidx.recyclerview.widget.RecyclerView
import keyboardbinding.CandidateDetailKeyboardLayoutBinding
import calculator.ResultAdapter
import calculator.TextViewHolder
import app.keyboard.ui2.CandidateViewHolder
import app.keyboard.ui2.GridCandidateViewHolder
import com.base.subscribe.R
import com.`fun`.report.sdk.AppUpgradeActivity
import com.google.android.material.snackbar.Snackbar
import com.callaren.phonelogin.page.fragment.PlPhoneInputFrag
import com.tools.pay.entity.PushMessage
import com.lanvovio.chat.fenbetra.model.PhrasesCategory
import com.lanvovio.chat.quaronix.model.DialogueItem
import com.lanvovio.chat.quaronix.ui.DialogueSearchListView
import com.lanvovio.chat.quaronix.ui.DialogueView
import com.lanvovio.ime.ui.widget.keyboard.CandidatesDetailInputView
import com.lanvovio.ime.ui.widget.keyboard.CandidatesView
import com.lanvovio.ime.ui.widget.keyboard.GridCandidatesView
import com.valrarex.input.guide.GuideOpenClickReadingActivity
import fenbetra.adapter.PhrasesCategoryAdapter
import app.core2.AppContextHolder
import app.core2.ToastHelper
import app.coroutine.CoroutineHelper
import java.io.File
import app.keyboard.dialog.AccentDialog
import app.keyboard.dialog.KeyboardTypeAdapter
import app.keyboard.dialog.KeyboardTypeViewHolder
import app.download.NetworkUtils
import paylog.PayLogger
import paylog.PayRecord
import app.config2.PhoneInputBinding
import chat.phrases.ui.CategoryAdapter
import chat.phrases.ui.CategoryTabAdapter
import chat.phrases.ui.CategoryTitleViewHolder
import chat.phrases.ui.CategoryViewHolder
import chat.phrases.ui.PhraseViewHolder
import chat.phrases.ui.PhrasesAdapter
import app.paging.MessageListAdapter
import app.paging.MessageViewHolder
import app.dialogue.ReadFragment
import app.settings.AppSettings
import toast.ToastUtil
import app.login.EventTracker

/** 点击分发器 */
class ClickDispatcher(
    private val clickType: Int,
    private val target: Any,
    private val argument: Any,
) : View.OnClickListener {

    override fun onClick(v: View) {
        when (clickType) {
            // Delegates with both the target view and the view actually clicked.
            0 -> SubDiscountHelper.handleClick(target as View, argument as SubDiscountHelper, v)
            1 -> (target as PayLogger).record(argument as PayRecord, true)
            2 -> {
                val activity = target as AppUpgradeActivity
                val filePath = argument as String
                // FLAG_ACTIVITY_NEW_TASK lets the package installer start as its own task.
                val intent = Intent(Intent.ACTION_VIEW)
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                var apkUri: Uri?
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    apkUri = FileProvider.getUriForFile(
                        activity,
                        activity.packageName + ".XuanhuFileProvider",
                        File(filePath),
                    )
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                } else {
                    apkUri = Uri.fromFile(File(filePath))
                }
                intent.setDataAndType(apkUri, "application/vnd.android.package-archive")
                activity.startActivity(intent)
                // Reported once startActivity returns, whether or not the install finishes.
                EventTracker.report("xh_ubc", null)
            }
            3 -> {
                // Snackbar's action: the listener runs, then the bar is dismissed.
                (argument as View.OnClickListener).onClick(v)
                (target as Snackbar).dismiss()
            }
            4 -> PlPhoneInputFrag.onLoginClick(
                target as PhoneInputBinding,
                argument as PlPhoneInputFrag,
                v,
            )
            5 -> {
                val viewHolder = target as CategoryViewHolder
                val adapter = argument as CategoryAdapter
                // NO_POSITION means the holder is no longer bound; such clicks are ignored.
                val adapterPosition = viewHolder.bindingAdapterPosition
                // A tap on another row moves the selection, redraws the old and new rows and
                // passes that category's id to the callback. A tap on the selected row does
                // nothing unless it is row 0: with selectedIndex 2, tapping row 2 is ignored; with
                // selectedIndex 0, tapping row 0 sends its id again.
                if (adapterPosition != RecyclerView.NO_POSITION &&
                    adapterPosition != adapter.selectedIndex
                ) {
                    // The old index is saved before overwriting so that row can be redrawn as
                    // unselected.
                    val lastIndex = adapter.selectedIndex
                    adapter.selectedIndex = adapterPosition
                    adapter.notifyItemChanged(lastIndex)
                    adapter.notifyItemChanged(adapterPosition)
                    adapter.onCategoryClick?.invoke(adapter.categories[adapterPosition].id)
                } else if (adapterPosition != RecyclerView.NO_POSITION &&
                    adapter.selectedIndex == 0
                ) {
                    adapter.onCategoryClick?.invoke(adapter.categories[adapterPosition].id)
                }
            }
            // Here the callback gets the bound position itself rather than the phrase.
            6 -> (target as PhrasesAdapter).onItemClick.invoke(
                (argument as PhraseViewHolder).bindingAdapterPosition,
            )
            7 -> {
                val viewHolder = target as CategoryTitleViewHolder
                val adapter = argument as CategoryTabAdapter
                val adapterPosition = viewHolder.bindingAdapterPosition
                // Same selection rule as branch 5; analytics are sent only when the selection
                // changes.
                if (adapterPosition != RecyclerView.NO_POSITION &&
                    adapterPosition != adapter.selectedIndex
                ) {
                    val lastIndex = adapter.selectedIndex
                    adapter.selectedIndex = adapterPosition
                    adapter.notifyItemChanged(lastIndex)
                    adapter.notifyItemChanged(adapterPosition)
                    // The catalog click event goes out before the callback and the detail event
                    // after it, both carrying the category name and source 键盘. Re-tapping row 0
                    // fires the callback without either event.
                    val clickEvent = AnalyticsEvent.COMMON_PHRASE_CATALOG_CLICK
                    clickEvent.report(
                        mapOf(
                            "type" to adapter.categories[adapterPosition].name,
                            "source" to "键盘",
                        )
                    )
                    CoroutineHelper.track(clickEvent)
                    adapter.onCategoryClick?.invoke(adapter.categories[adapterPosition].id)
                    val detailEvent = AnalyticsEvent.COMMON_PHRASE_CATALOG_DETAIL
                    detailEvent.report(
                        mapOf(
                            "type" to adapter.categories[adapterPosition].name,
                            "source" to "键盘",
                        )
                    )
                    CoroutineHelper.track(detailEvent)
                } else if (adapterPosition != RecyclerView.NO_POSITION &&
                    adapter.selectedIndex == 0
                ) {
                    adapter.onCategoryClick?.invoke(adapter.categories[adapterPosition].id)
                }
            }
            8 -> {
                val searchListView = target as DialogueSearchListView
                val context = argument as Context
                // With a validated network the saved keyword is searched again, or nothing happens
                // if it is null; otherwise the load-failure text is shown.
                if (NetworkUtils.isNetworkValidated()) {
                    searchListView.searchKeyword?.let { searchListView.search(it) }
                } else {
                    // If the foreground process is not this package, ToastUtil shows the text
                    // against the view; otherwise ToastHelper uses the context.
                    if (AppContextHolder.getForegroundProcessName(context) != context.packageName) {
                        ToastUtil.showToast(
                            searchListView,
                            AppContextHolder.getString2(R.string.read_dialogue_item_load_fail),
                        )
                    } else {
                        ToastHelper.showToast(
                            context,
                            AppContextHolder.getString2(R.string.read_dialogue_item_load_fail),
                        )
                    }
                }
            }
            // Only the item's content text reaches the listener, and only if one is set.
            9 -> (target as DialogueView).onDialogueTextClickListener?.invoke(
                (argument as DialogueItem).content,
            )
            10 -> {
                val adapter = target as KeyboardTypeAdapter
                val viewHolder = argument as KeyboardTypeViewHolder
                val item = adapter.getItem(viewHolder.adapterPosition)!!
                adapter.selectedType = item
                // notifyDataSetChanged redraws every row, which clears the old highlight without
                // tracking its position.
                adapter.notifyDataSetChanged()
                adapter.onTypeClick?.invoke(item)
            }
            11 -> (target as AccentAdapter).apply {
                val dialog = argument as AccentDialog
                // The accent is saved under voiceAccent and passed to the dialog callback only
                // when non-empty; the dialog closes either way.
                if (!selectedAccent.isNullOrEmpty()) {
                    val editor = AppSettings.preferences().edit()
                    editor.putString("voiceAccent", selectedAccent).apply()
                    editor.apply()
                    dialog.callback?.invoke(selectedAccent!!)
                }
                dialog.dismiss()
            }
            12 -> (target as ResultAdapter).apply {
                val viewHolder = argument as TextViewHolder
                // Passes the result object at the bound position, not the index, to onItemClick.
                onItemClick.invoke(results[viewHolder.bindingAdapterPosition])
            }
            13 -> (target as CandidatesDetailInputView).toggleWordsFirst(
                argument as CandidateDetailKeyboardLayoutBinding,
            )
            14 -> {
                val viewHolder = target as CandidateViewHolder
                val candidatesView = argument as CandidatesView
                val adapterPosition = viewHolder.bindingAdapterPosition
                // Because the position check comes last in the && chain, the listener is invoked
                // on every tap when set, even on the current selection. In that case its result
                // changes nothing.
                val onItemClickListener = candidatesView.onItemClickListener
                // 只有监听返回 true 且点击的不是当前选中项时才切换选中
                if (onItemClickListener != null &&
                    onItemClickListener.invoke(candidatesView.currentCandidates[adapterPosition]) &&
                    adapterPosition != candidatesView.currentSelectPosition
                ) {
                    // The tapped row is marked through v directly, so only the previous row needs
                    // notifyItemChanged.
                    v.isSelected = true
                    val lastPosition = candidatesView.currentSelectPosition
                    candidatesView.currentSelectPosition = adapterPosition
                    // NO_POSITION means nothing was selected before, so there is no row to redraw.
                    if (lastPosition != RecyclerView.NO_POSITION) {
                        candidatesView.candidatesAdapter.notifyItemChanged(lastPosition)
                    }
                }
            }
            15 -> {
                val gridCandidatesView = target as GridCandidatesView
                val viewHolder = argument as GridCandidateViewHolder
                // No selection state is kept here; the candidate at the bound position goes
                // straight to the listener.
                gridCandidatesView.onItemClickListener?.invoke(
                    gridCandidatesView.currentCandidates[viewHolder.bindingAdapterPosition],
                )
            }
            // The category object itself is the argument, so no position lookup is needed.
            16 -> (target as PhrasesCategoryAdapter).onCategoryClick?.invoke(
                argument as PhrasesCategory,
            )
            17 -> {
                val view = target as View
                val fragment = argument as ReadFragment
                CoroutineHelper.track(AnalyticsEvent.CLICK_READING_GUIDE_CLICK)
                // 打开无障碍设置，并延迟发送检查消息
                val context = view.context
                context.startActivity(Intent("android.settings.ACCESSIBILITY_SETTINGS"))
                fragment.isReady = true
                val handler = fragment.handler
                // The check message is posted after delayMillis, so the fragment can test the
                // accessibility state once the settings page has had time to open.
                handler.sendMessageDelayed(
                    handler.obtainMessage(fragment.messageWhat),
                    fragment.delayMillis,
                )
                // requireContext throws IllegalStateException on a detached fragment, so the guide
                // activity is launched after the settings page only while the fragment is added.
                if (fragment.isAdded) {
                    val intent = Intent(fragment.requireContext(), GuideOpenClickReadingActivity::class.java)
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    fragment.startActivity(intent)
                }
            }
            else -> {
                // Every clickType without its own branch, including negatives and values above 17,
                // lands here.
                val adapter = target as MessageListAdapter
                val viewHolder = argument as MessageViewHolder
                val item: PushMessage? = adapter.peek(viewHolder.bindingAdapterPosition)
                // A null from peek is ignored, so taps on rows with no loaded message do nothing.
                if (item != null) {
                    adapter.onItemClick?.invoke(item)
                }
            }
        }
    }
}
