/*
 * Hosts a phrase search screen made of a search bar and a dialogue list. At construction it wires
 * the back button, the bar's search callback and focus handler, item spacing from four dimension
 * resources, and three click handlers on the list. search logs an analytics event only for
 * non-null content and then runs the list search. If content is null, the search falls back to the
 * bar's defaultSearchField. clearSearch empties the field, refreshes the list, shows the list
 * again and hides this whole view.
 */
package com.lanvovio.ime.ui.widget.chat

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.EditText
import android.widget.FrameLayout
import androidx.core.view.isVisible
import androidx.navigation.MultiActionClickListener
import app.analytics.AnalyticsEvent
import app.chatui.ChatClickListener
import app.chatui.DialogueTextClickHandler
import app.coroutine.CoroutineHelper
import app.keyboard.ui.EventHandler
import app.subscribe.ui.DispatchLambda
import app.ui.binding.KeyboardChatSearchBinding
import com.base.subscribe.module.product.IndexedClickListener
import com.lanvovio.chat.quaronix.ui.ChatSearchView
import com.lanvovio.chat.quaronix.ui.DialogueSearchListView
import com.valrarex.input.R

class KeyboardChatSearchView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs, 0) {

    val binding = KeyboardChatSearchBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        binding.dialogueListView.setOnClickListener(IndexedClickListener(9))

        binding.backButton.setOnClickListener(MultiActionClickListener(this, 17))
        // The cast only checks that the object is a one-argument function; the CharSequence
        // parameter type is not checked at runtime.
        binding.searchBar.doOnSearchChat = DispatchLambda(this, 10) as (CharSequence) -> Unit
        binding.searchBar.onFocusChangeListener = EventHandler(this, 1)
        with(binding.dialogueListView) {
            // Start, top, end and bottom spacing come from dimension resources, which
            // getDimensionPixelSize converts to whole pixels.
            applyItemDecoration(
                resources.getDimensionPixelSize(R.dimen.chat_search_margin_start),
                resources.getDimensionPixelSize(R.dimen.chat_search_margin_top),
                resources.getDimensionPixelSize(R.dimen.chat_search_margin_end),
                resources.getDimensionPixelSize(R.dimen.chat_search_margin_bottom)
            )
            // One shared handler instance serves text clicks, while the two buttons below each get
            // a new listener built with the context and index 0 or 1.
            onDialogueTextClickListener = DialogueTextClickHandler.INSTANCE
            onFreeGetClickListener = ChatClickListener(context, 0)
            onSubscribeClickListener = ChatClickListener(context, 1)
        }
    }

    /**
     * Order matters: the field is emptied and the list refreshed before the list is set visible,
     * so it is shown already reset when this view is opened again.
     */
    fun clearSearch() {
        ((binding.searchBar as ChatSearchView).binding.searchField as EditText).text.clear()
        val dialogueListView = binding.dialogueListView
        (dialogueListView as DialogueSearchListView).refresh()
        dialogueListView.isVisible = true
        isVisible = false
    }

    /**
     * For example, search("hi") logs an event with content "hi" and then searches "hi".
     * search(null) logs nothing and searches the bar's defaultSearchField.
     */
    fun search(content: String?) {
        content?.let {
            val event = AnalyticsEvent.SPEECH_SCRIPT_SEARCH
            // The event gets the searched text and a fixed source label.
            event.putParams(mapOf("content" to it, "source" to "键盘"))
            CoroutineHelper.logEvent(event)
        }
        (binding.dialogueListView as DialogueSearchListView)
            .search(content ?: (binding.searchBar as ChatSearchView).defaultSearchField)
    }
}
