/*
 * Chooses between a message list and a message detail fragment from the "setting_page_name" extra,
 * then places it in the container.
 */
package com.valrarex.input.message

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import com.valrarex.input.R
import app.paging.MessageDetailFragment
import app.paging.MessageListFragment
import v4.BaseActivity

class MessageActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_message)

        val navigateFragment = intent.getStringExtra("setting_page_name")
        // A null or unrecognised page name falls through to the list, so the list is the default.
        val fragment: Fragment = when (navigateFragment) {
            "message_list" -> {
                MessageListFragment()
            }
            "message_detail" -> {
                // With no message_id, onCreate returns early and no fragment is added, which
                // leaves the bare layout on screen.
                val messageId = intent.getStringExtra(
                    "message_id") ?: return
                MessageDetailFragment().apply {
                    arguments = bundleOf(
                        "message_id" to messageId
                    )
                }
            }
            else -> {
                MessageListFragment()
            }
        }
        // commit is asynchronous, so the fragment attaches after onCreate returns.
        supportFragmentManager.beginTransaction().apply {
            replace(R.id.container, fragment)
        }.commit()
    }
}
