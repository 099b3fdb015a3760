/*
 * Shows a two-tab panel, reply and express, over one inflated screen binding, with placeholder
 * views and a reply list. Construction labels the tabs, applies reply-tab styling, wires click
 * listeners that share one class and differ only by an integer selector, and attaches the adapter.
 * Each select method records currentTab, swaps the tint, text color and size between the two tab
 * headers, hides the list and picks footer wording by orientation. It then shows or hides
 * placeholders depending on whether badgeText already holds text. setInputText writes that text
 * and adjusts visibility for the current tab, and refreshState reapplies the current tab's
 * styling.
 */
package com.lanvovio.chat.inspirational.ui

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.Configuration
import android.graphics.Color
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.recyclerview.widget.LinearLayoutManager
import ui.binding.ScreenBinding
import app.inspirational.chat.ChatTab
import app.inspirational.chat.PasteClickListener
import app.inspirational.chat.ReplyAdapter
import app.inspirational.chat.TabViewClickListener
import com.lanvovio.chat.R
import kotlin.Unit
import kotlin.jvm.JvmOverloads
import app.subscribe.ui.MultiActionLambda2

/**
 * Lint's SetTextI18n check is suppressed because the tab labels and footer hints are set from
 * string literals.
 */
@SuppressLint("SetTextI18n")
class InspirationalChatTabView @JvmOverloads constructor(
    context: Context, attributeSet: AttributeSet?)
    : FrameLayout(context, attributeSet, 0) {
    /**
     * Inflating with attachToParent true makes the screen's views children of this FrameLayout,
     * and every method reaches them through this binding.
     */
    val binding: ScreenBinding = ScreenBinding.inflate(LayoutInflater.from(context), this, true)
    /**
     * Starts as HELP_REPLY and changes only inside the two select methods, which keeps it matched
     * to the styling on screen.
     */
    var currentTab: ChatTab = ChatTab.HELP_REPLY
        private set
    var onTabSelectListener: Function0<Boolean>? = null
    var onRequestInputListener: ((String) -> Unit)? = null
    /**
     * Property initializers run before the init block below, so the adapter exists when init
     * assigns it to listView.
     */
    val adapter = ReplyAdapter(MultiActionLambda2(3, context, this))

    init {
        binding.replyTab.labelView.text = "帮我回复"
        binding.expressTab.labelView.text = "帮我表达"
        // Applies reply styling at once so the first frame matches the default value of
        // currentTab.
        selectReplyTab()
        // The second argument selects which action the listener performs
        val tabViewClickListener = TabViewClickListener(this, 0)
        binding.replyTab.rootLayout.setOnClickListener(tabViewClickListener)
        val viewClickListener2 = TabViewClickListener(this, 1)
        binding.expressTab.rootLayout.setOnClickListener(viewClickListener2)
        binding.footerLayout.setOnClickListener(PasteClickListener(context, this, 0))
        binding.subtitleView.setOnClickListener(PasteClickListener(context, this, 1))
        // The cover image, title and badge each get their own selector value, so one listener
        // class handles five different targets.
        binding.coverImage.setOnClickListener(TabViewClickListener(this, 2))
        binding.titleView.setOnClickListener(TabViewClickListener(this, 3))
        binding.badgeText.setOnClickListener(TabViewClickListener(this, 4))
        binding.listView.adapter = adapter
        binding.listView.layoutManager = LinearLayoutManager(context,LinearLayoutManager.VERTICAL,false)
    }

    fun selectExpressTab() {
        currentTab = ChatTab.HELP_EXPRESS
        with(binding) {
            replyTab.iconView.visibility = View.GONE
            expressTab.iconView.visibility = View.VISIBLE
            listView.visibility = View.GONE

            // If the drawable lookup returns null, ?.run yields null and the tab background is
            // cleared.
            val bkg = ContextCompat.getDrawable(context, R.drawable.highlight_background)?.run {
                DrawableCompat.wrap(this).apply {
                    DrawableCompat.setTint(this, Color.parseColor("#EDF4FF"))
                }
            }
            replyTab.root.background = bkg

            val bkg1 = ContextCompat.getDrawable(context, R.drawable.highlight_background)?.run {
                DrawableCompat.wrap(this).apply {
                    DrawableCompat.setTint(this, Color.parseColor("#75B3FF"))
                }
            }
            expressTab.root.background = bkg1
            // Both text colors are the reverse of those set in selectReplyTab.
            replyTab.labelView.setTextColor(resources.getColor(R.color.suggest_panel_highlight))
            expressTab.labelView.setTextColor(resources.getColor(R.color.suggest_panel))
            // getDimension already returns pixels, so the PX unit keeps the size from being scaled
            // a second time.
            replyTab.labelView.setTextSize(
                TypedValue.COMPLEX_UNIT_PX,
                resources.getDimension(R.dimen.context_tip_size_hl)
            )
            expressTab.labelView.setTextSize(
                TypedValue.COMPLEX_UNIT_PX,
                resources.getDimension(R.dimen.context_tip_size)
            )
            // Orientation is read on every call, so calling refreshState after a rotation updates
            // the hint.
            footerText.text = when (context.resources.configuration.orientation) {
                Configuration.ORIENTATION_LANDSCAPE -> "点击右侧的语气帮你表达润色"
                else -> "点击下方的语气帮你表达润色"
            }
        }
        // When badgeText is empty, the express tab shows only titleView as its placeholder and
        // hides the thumbnail and subtitle.
        if (binding.badgeText.text.isNotEmpty()) {
            binding.badgeText.visibility = View.VISIBLE
            binding.coverImage.visibility = View.VISIBLE
        } else {
            binding.badgeText.visibility = View.GONE
            binding.coverImage.visibility = View.GONE
            binding.thumbnailImage.visibility = View.GONE
            binding.subtitleView.visibility = View.GONE
            binding.subtitleView.visibility = View.GONE
            binding.titleView.visibility = View.VISIBLE
        }
    }

    fun selectReplyTab() {
        currentTab = ChatTab.HELP_REPLY
        with(binding) {
            expressTab.iconView.visibility = View.GONE
            replyTab.iconView.visibility = View.VISIBLE
            listView.visibility = View.GONE
            val bkg = ContextCompat.getDrawable(context, R.drawable.highlight_background)?.run {
                DrawableCompat.wrap(this).apply {
                    DrawableCompat.setTint(this, Color.parseColor("#75B3FF"))
                }
            }
            replyTab.root.background = bkg
            val bkg1 = ContextCompat.getDrawable(context, R.drawable.highlight_background)?.run {
                DrawableCompat.wrap(this).apply {
                    DrawableCompat.setTint(this, Color.parseColor("#EDF4FF"))
                }
            }
            expressTab.root.background = bkg1
            replyTab.labelView.setTextColor(resources.getColor(R.color.suggest_panel))
            expressTab.labelView.setTextColor(resources.getColor(R.color.suggest_panel_highlight))
            replyTab.labelView.setTextSize(
                TypedValue.COMPLEX_UNIT_PX,
                resources.getDimension(R.dimen.context_tip_size)
            )
            expressTab.labelView.setTextSize(
                TypedValue.COMPLEX_UNIT_PX,
                resources.getDimension(R.dimen.context_tip_size_hl)
            )
            footerText.text = when (context.resources.configuration.orientation) {
                Configuration.ORIENTATION_LANDSCAPE -> "点击右侧的语气帮你生成回复"
                else -> "点击下方的语气帮你生成回复"
            }
        }
        // When badgeText is empty, the reply tab shows the thumbnail, subtitle and footer and
        // hides titleView, the reverse of the express tab.
        if (binding.badgeText.text.isNotEmpty()) {
            binding.badgeText.visibility = View.VISIBLE
            binding.coverImage.visibility = View.VISIBLE
        } else {
            binding.badgeText.visibility = View.GONE
            binding.coverImage.visibility = View.GONE
            binding.titleView.visibility = View.GONE
            binding.thumbnailImage.visibility = View.VISIBLE
            binding.subtitleView.visibility = View.VISIBLE
            binding.footerLayout.visibility = View.VISIBLE
        }
    }

    /** Shows the current tab again, its placeholders following the input text. */
    fun refreshState() {
        // Any tab value other than HELP_REPLY gets express styling.
        if (currentTab == ChatTab.HELP_REPLY) selectReplyTab() else selectExpressTab()
    }

    /**
     * Hidden views use INVISIBLE rather than GONE, so they keep their layout space. For example,
     * with "" on the reply tab, the badge and cover turn invisible and the thumbnail and subtitle
     * become visible.
     */
    fun setInputText(text: String) {
        binding.badgeText.text = text
        val empty = text.isEmpty()
        binding.badgeText.visibility = if (empty) View.INVISIBLE else View.VISIBLE
        binding.coverImage.visibility = if (empty) View.INVISIBLE else View.VISIBLE

        when (currentTab) {
            ChatTab.HELP_EXPRESS -> {
                binding.titleView.visibility = if (empty) View.VISIBLE else View.INVISIBLE
            }
            ChatTab.HELP_REPLY -> {
                binding.thumbnailImage.visibility = if (empty) View.VISIBLE else View.INVISIBLE
                binding.subtitleView.visibility = if (empty) View.VISIBLE else View.INVISIBLE
            }
            else -> {}
        }
    }


    companion object {
        /**
         * Compile-time constant that can be read without an instance of this view.
         */
        const val DEFAULT_TAB_INDEX = 0
    }
}
