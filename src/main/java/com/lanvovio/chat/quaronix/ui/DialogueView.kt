/*
 * Renders a list of DialogueItem as inflated rows and rebuilds them all on each call. The layout
 * depends on sex: 1 gives the male row, 2 the female row, and any other value the default row.
 * Taps on a row's text or speak icon are passed to the listeners with the line's content, plus its
 * index for the speak icon. resetSpeakState puts a row back into its idle speak state.
 */
package com.lanvovio.chat.quaronix.ui

import com.lanvovio.chat.R
import com.lanvovio.chat.quaronix.model.DialogueItem

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.view.isVisible

import com.airbnb.lottie.LottieAnimationView

class DialogueView @JvmOverloads constructor(context: Context, attrs: AttributeSet?) :
    LinearLayoutCompat(context, attrs) {
    private val itemMargin = resources.getDimensionPixelSize(R.dimen.chat_search_margin_end)
    private val firstItemMargin = resources.getDimensionPixelSize(R.dimen.dialogue_first_item_margin)
    var onSpeakIconClickListener: ((Int, String) -> Unit)? = null

    var onDialogueTextClickListener: ((String) -> Unit)? = null

    /**
     * Removes all old rows first, so an empty list leaves the view with no children.
     */
    fun setDialogueItemList(dialogueItemList: List<DialogueItem>) {
        removeAllViews()
        dialogueItemList.forEachIndexed { index, dialogueItem ->
            val layoutId = when (dialogueItem.sex) {
                1 -> { R.layout.item_dialogue_male }
                2 -> { R.layout.item_dialogue_female }
                else -> { R.layout.item_dialogue_default }
            }
            val contentView = LayoutInflater.from(context).inflate(layoutId, this, false)
            contentView.findViewById<TextView>(R.id.tv_content).run {
                text = dialogueItem.content
                setOnClickListener {
                    onDialogueTextClickListener?.invoke(dialogueItem.content)
                }
            }
            contentView.findViewById<ImageView>(R.id.iv_speak).run {
                setOnClickListener {
                    // index is the item's position in the list passed to this call, captured for
                    // each row.
                    onSpeakIconClickListener?.invoke(index, dialogueItem.content)
                }
            }

            val lp = LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT
            )
            // With three items, the first gets firstItemMargin on top, the others get itemMargin,
            // and only the last gets firstItemMargin below. A single item gets firstItemMargin on
            // both sides.
            lp.topMargin = if (index == 0) {
                firstItemMargin
            } else {
                itemMargin
            }
            lp.bottomMargin = if (index == dialogueItemList.size - 1) {
                firstItemMargin
            } else {
                DEFAULT_VALUE
            }
            addView(contentView, lp)
        }
    }

    companion object {
        private const val DEFAULT_VALUE = 0
    }

}

/**
 * Expects the view to contain both iv_speak and lottie_animation_view. It shows the speak icon
 * again and stops the animation only if it is visible.
 */
fun View.resetSpeakState() {
    findViewById<ImageView>(R.id.iv_speak).visibility = View.VISIBLE
    val lottieAnimationView = findViewById<LottieAnimationView>(R.id.lottie_animation_view)
    if (lottieAnimationView.isVisible) {
        lottieAnimationView.cancelAnimation()
        lottieAnimationView.visibility = View.GONE
    }
}
