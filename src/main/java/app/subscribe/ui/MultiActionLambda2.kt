/*
 * Single function object whose behaviour is chosen by an integer branch, with two untyped captured
 * values that each branch casts to the types it needs. Branches build SKU purchase text, handle a
 * pay click and pay success in VIP screens, copy text to the clipboard, update the calculator
 * display, toggle empty states of paged lists, and clean up by removing a runnable or
 * unregistering a listener. The secondary constructor creates branch 2 with the SKU stored first.
 * A wrong argument type for a branch throws ClassCastException.
 */
package app.subscribe.ui

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.view.View
import androidx.paging.CombinedLoadStates
import androidx.paging.LoadState
import app.deviceid.ClipboardHolder
import app.login.EventTracker
import app.dialogue.QuaroNixSearchFragment
import app.expression.ExpressionFragment
import app.paging.MessageListAdapter
import app.paging.MessageListFragment
import app.databinding.LoadStateLayoutBinding
import databinding.MessageListBinding
import v5.Dispatcher
import semaphore.segment.ListenerDispatcher
import chat.phrases.ui.PhrasesAdapter
import calculator.CalculatorEngine
import com.base.subscribe.UserManager
import com.base.subscribe.bean.ProductEntity
import com.base.subscribe.module.product.SingleProductFragment
import com.base.subscribe.module.product.dialog.VipExitDetainmentDialog
import com.tools.pay.entity.Sku
import com.lanvovio.chat.inspirational.model.Reply
import com.lanvovio.chat.inspirational.ui.InspirationalChatTabView
import com.lanvovio.ime.ui.widget.calculator.KeyboardCalculatorView
import app.analytics.AnalyticsEvent
import toast.ToastUtil
import kotlin.jvm.internal.Lambda

/**
 * 具有多种功能的lambda表达式
 */
class MultiActionLambda2(
    val branch: Int,
    val firstArg: Any?,
    val secondArg: Any?
) : Lambda<Unit>(1), Function1<Any, Unit> {

    /**
     * 支付成功后的处理
     */
    constructor(
        fragment: SingleProductFragment,
        sku: Sku?
    ) : this(2, sku, fragment)

    /**
     * The argument p1 is read only by branches 0, 3, 4, 5, 6 and 7, and the pay and cleanup
     * branches ignore it.
     */
    override fun invoke(p1: Any) {
        when (branch) {
            0 -> {
                val content = p1 as String
                val sku = firstArg as Sku?
                val skuName = sku?.name
                val skuType = sku?.skuType
                // Name, content and type are joined with no separators, and with a null SKU both
                // outer parts print as "null".
                val purchaseInfo = "$skuName$content$skuType"
                @Suppress("UNCHECKED_CAST")
                val callback = secondArg as ((String) -> Unit)?
                callback?.invoke(purchaseInfo)
            }
            1 -> {
                val dialog = firstArg as VipExitDetainmentDialog
                // Payment goes ahead only when the agreement box is ticked; otherwise the member
                // notice dialog is shown and nothing is tracked.
                if (dialog.viewBinding.agreementCheckBox.isChecked) {
                    val productEntity = secondArg as ProductEntity
                    val channel = dialog.getPayChannel(productEntity)
                    AppLogger.log("XhReport", "event = pay_click")
                    // The log line is always written, but the event reaches the tracker only when
                    // the active channel equals the current one.
                    if (EventTracker.activeChannel == EventTracker.currentChannel()) {
                        EventTracker.track("pay_click", null)
                    }
                    dialog.clickPay(productEntity, channel)
                } else {
                    dialog.showMemberNoticeDialog()
                }
            }
            // Tracks two success events under the same channel check, then shows loading and
            // refreshes user info through a handler given the fragment and SKU.
            2 -> {
                AppLogger.log("XhReport", "event = pay_success")
                if (EventTracker.activeChannel == EventTracker.currentChannel()) {
                    EventTracker.track("pay_success", null)
                }
                AppLogger.log("XhReport", "event = pay_success_a")
                if (EventTracker.activeChannel == EventTracker.currentChannel()) {
                    EventTracker.track("pay_success_a", null)
                }
                val sku = firstArg as Sku
                val fragment = secondArg as SingleProductFragment
                fragment.showLoading()
                UserManager.fetchUserInfo(VipPurchaseResultHandler(fragment, sku))
            }
            3 -> {
                val reply = p1 as Reply
                val context = firstArg as Context
                val parent = secondArg as InspirationalChatTabView
                val text = reply.reply
                // The clipboard manager is looked up once and cached in the shared holder, so
                // later copies reuse it.
                if (ClipboardHolder.clipboardManager == null) {
                    ClipboardHolder.clipboardManager = context.getSystemService("clipboard") as ClipboardManager
                }
                ClipboardHolder.clipboardManager?.setPrimaryClip(ClipData.newPlainText("", text))
                ToastUtil.show(parent, "文本已复制到剪贴板")
            }
            4 -> {
                val result = p1 as String
                val calculatorView = secondArg as KeyboardCalculatorView
                // With no pending input, the result goes to the footer in the highlight colour and
                // the title is cleared; otherwise the result replaces the title.
                if ((firstArg as CalculatorEngine).currentInput.isEmpty()) {
                    calculatorView.binding.titleText.text = ""
                    calculatorView.binding.footerText.text = result
                    calculatorView.binding.footerText.setTextColor(calculatorView.highlightColor)
                } else {
                    calculatorView.binding.titleText.text = result
                }
                // The scroll is posted to the scroll view's queue, so it runs after this update
                // rather than during it.
                calculatorView.binding.scrollView.post { calculatorView.scrollToBottom() }
            }
            5 -> {
                p1 as CombinedLoadStates
                val adapter = firstArg as PhrasesAdapter
                // The list is empty only when the refresh is idle, appending has reached its end,
                // and the adapter has no items, so an idle refresh with 3 items is not empty.
                val empty = p1.source.refresh is LoadState.NotLoading && p1.append.endOfPaginationReached && adapter.itemCount < 1
                // When empty, the empty-state view shows and the list and tip hide; the load-state
                // view is hidden in both cases.
                val fragment = secondArg as ExpressionFragment
                (fragment.binding!! as LoadStateLayoutBinding).emptyState.root.visibility = if (empty) View.VISIBLE else View.GONE
                (fragment.binding!! as LoadStateLayoutBinding).loadState.root.visibility = View.GONE
                (fragment.binding!! as LoadStateLayoutBinding).usefulExpressionDetailRv.visibility = if (empty) View.GONE else View.VISIBLE
                (fragment.binding!! as LoadStateLayoutBinding).tipTv.visibility = if (empty) View.GONE else View.VISIBLE
            }
            6 -> {
                val text = p1 as String
                val event = AnalyticsEvent.SPEECH_SCRIPT_SEARCH_RESULT_COPY
                com.baidu.mobads.sdk.internal.A_2.reportEvent("source", "页面", event, event)
                // Same cached clipboard lookup as branch 3, but using the search fragment's
                // context.
                val context = (firstArg as QuaroNixSearchFragment).requireContext()
                val view = secondArg as View
                if (ClipboardHolder.clipboardManager == null) {
                    ClipboardHolder.clipboardManager = context.getSystemService("clipboard") as ClipboardManager
                }
                ClipboardHolder.clipboardManager?.setPrimaryClip(ClipData.newPlainText("", text))
                ToastUtil.show(view, "文本已复制到剪贴板")
            }
            7 -> {
                p1 as CombinedLoadStates
                // Only the empty-state view is toggled, using branch 5's three-part test against
                // the message adapter.
                val fragment = firstArg as MessageListFragment
                (fragment.binding!! as MessageListBinding).emptyState.root.visibility = if (p1.source.refresh is LoadState.NotLoading && p1.append.endOfPaginationReached
                    && (secondArg as MessageListAdapter).itemCount < 1) View.VISIBLE else View.GONE
            }
            // 任务结束（参数为Throwable）时的清理
            else -> {
                // Cleanup branch: 8 removes the captured runnable from the dispatcher's handler,
                // and every other unmatched value unregisters the second captured value.
                when (branch) {
                    /**
                     * 这个是branch == 8的分支
                     */
                    8 -> (firstArg as Dispatcher).handler.removeCallbacks(secondArg as Runnable)
                    /**
                     * 其余分支
                     */
                    else -> (firstArg as ListenerDispatcher).unregister(secondArg)
                }
            }
        }
    }
}
