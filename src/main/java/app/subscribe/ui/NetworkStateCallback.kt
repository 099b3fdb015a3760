/*
 * Routes network availability and loss events to one of several screens or state holders, chosen
 * by kind. target is cast to the type that kind expects, so a mismatched pair throws
 * ClassCastException on the first event. Screen kinds restart flow collection in the fragment's
 * lifecycleScope or post a runnable to a view. State-holder kinds set an isConnected flag, and
 * kind 1 posts both events to the main thread.
 */
package app.subscribe.ui

import android.net.ConnectivityManager
import android.net.Network
import android.os.Handler
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.lifecycle.lifecycleScope
import app.config2.NetworkState
import app.dialogue.databinding.QuaroNixSearchBinding
import app.inspirational.chat.CharacterAdapter
import app.dialogue.BubbleRunnable
import app.dialogue.HomeThemeFragment
import app.dialogue.MaterialsCallback
import app.dialogue.ReadFragment
import app.dialogue.QuaroNixSearchFragment
import app.dialogue.ThemeClickCallback
import app.coroutine.flow.CollectFlowBlock
import threading.MainThread
import app.homecourse.HomeCourseCallback
import app.homecourse.HomeCourseFragment
import app.network.NetworkStateRunnable
import com.lanvovio.ime.ui.widget.chat.KeyboardInspirationalChatView
import com.valrarex.input.InputApp
import kotlinx.coroutines.launch

/**
 * Kinds used by onAvailable: 0 is NetworkMonitor, 1 posts a NetworkStateRunnable built from this
 * callback, 2 is KeyboardInspirationalChatView, 3 has no target, 4 is HomeCourseFragment, 5 is
 * QuaroNixSearchFragment, 6 is ReadFragment, 7 is HomeThemeFragment, and anything else is
 * NetworkState. onLost reads NetworkState only for kind 8, so a NetworkState target needs kind 8
 * to see both events.
 */
class NetworkStateCallback(val target: Any, val kind: Int) : ConnectivityManager.NetworkCallback() {

    companion object {
        const val KIND_NONE = 0
    }

    override fun onAvailable(network: Network) {
        when (this.kind) {
            7 -> {
                super.onAvailable(network)
                val fragment = this.target as HomeThemeFragment
                val scope: LifecycleCoroutineScope = fragment.lifecycleScope
                val callback = ThemeClickCallback(fragment, 1)
                val action = CollectFlowBlock(callback, null)
                // Launching in lifecycleScope ties the collection to the fragment's lifecycle, so
                // it is cancelled when that lifecycle is destroyed.
                scope.launch(block = action)
                return
            }
            6 -> {
                super.onAvailable(network)
                (this.target as ReadFragment).launchCollector()
            }
            5 -> {
                super.onAvailable(network)
                val fragment = this.target as QuaroNixSearchFragment
                // Throws NullPointerException if the fragment's binding is null; onLost for kind 5
                // has the same requirement.
                val binding: QuaroNixSearchBinding = fragment.binding!!
                // Posting to the bubble view runs the runnable on that view's UI thread. onLost
                // posts the same runnable with 0 instead of 1.
                binding.bubble.post(BubbleRunnable(fragment, 1))
                val scope: LifecycleCoroutineScope = fragment.lifecycleScope
                val callback = MaterialsCallback(fragment, 1)
                val action = CollectFlowBlock(callback, null)
                scope.launch(block = action)
                return
            }
            4 -> {
                super.onAvailable(network)
                val fragment = this.target as HomeCourseFragment
                val scope: LifecycleCoroutineScope = fragment.lifecycleScope
                val callback = HomeCourseCallback(fragment, 1)
                val action = CollectFlowBlock(callback, null)
                scope.launch(block = action)
                return
            }
            3 -> {
                // Ignores target and skips the superclass call, only notifying InputApp.
                InputApp.onNetworkAvailable()
                return
            }
            2 -> {
                super.onAvailable(network)
                val chatView = this.target as KeyboardInspirationalChatView
                // The reload happens only while CharacterAdapter still has pending styles;
                // otherwise the event has no effect.
                if (CharacterAdapter.pendingStyles.isNotEmpty()) {
                    chatView.load()
                }
                return
            }
            1 -> {
                // 切换到主线程处理
                val handler: Handler = MainThread.handler()
                // true marks availability and onLost posts the same runnable with false, so both
                // events reach the main thread in the order they were posted.
                handler.post(NetworkStateRunnable(this, 0, true))
                return
            }
            0 -> {
                super.onAvailable(network)
                (this.target as NetworkMonitor).isConnected = true
            }
            else -> {
                super.onAvailable(network)
                (this.target as NetworkState).isConnected = true
            }
        }
    }

    override fun onLost(network: Network) {
        when (this.kind) {
            5 -> {
                super.onLost(network)
                val fragment = this.target as QuaroNixSearchFragment
                val binding: QuaroNixSearchBinding = fragment.binding!!
                binding.bubble.post(BubbleRunnable(fragment, 0))
                return
            }
            1 -> {
                val handler: Handler = MainThread.handler()

                val action: NetworkStateRunnable = NetworkStateRunnable(this, 0, false)
                handler.post(action)
                return
            }
            0 -> {
                super.onLost(network)
                (this.target as NetworkMonitor).isConnected = false
            }
            8 -> {
                super.onLost(network)
                (this.target as NetworkState).isConnected = false
            }
            else -> {
                // Every kind other than 0, 1, 5 and 8, including the fragment kinds 4, 6 and 7,
                // only calls the superclass on loss.
                super.onLost(network)
            }
        }
    }
}
