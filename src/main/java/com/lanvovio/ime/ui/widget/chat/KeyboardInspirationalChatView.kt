/*
 * A keyboard panel that inflates the inspirational chat layout, binds its views by hand into
 * InspirationalChatKeyboardBinding, and connects a character grid, tab view, refresh and retry
 * controls to an InspirationalChatModel. Window attachment drives its lifecycle.
 * onAttachedToWindow resets the model, gives it a new coroutine scope and callbacks, and registers
 * changeObserver and networkCallback. onDetachedFromWindow clears the callbacks, cancels that
 * scope and removes both registrations. load() launches work on the model's scope, so it relies on
 * the scope set up at attach, while reset() cancels pending jobs and hides the panel.
 */
package com.lanvovio.ime.ui.widget.chat

import android.content.Context
import android.content.res.Configuration
import android.net.ConnectivityManager
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.inspirational.chat.CharacterAdapter
import chatbinding.ChatPlaceholderBinding
import chatbinding.InspirationalChatKeyboardBinding
import chatbinding.NetDiagramBinding
import chatmodel.InspirationalChatModel
import chatmodel.LoadBestsBlock
import chatui.ChatViewAction
import chatui.ChatViewClickListener
import chatui.ChatViewHandler
import chatui.LandscapeItemDecoration
import chatui.PortraitItemDecoration
import com.base.subscribe.module.product.IndexedClickListener
import com.lanvovio.chat.inspirational.ui.InspirationalChatTabView
import com.lanvovio.ime.ui.R
import app.core2.ThrottledClickListener
import common.AppEnv
import common.LoadState
import dialogs.KeyboardDialog
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import app.subscribe.ui.NetworkStateCallback
import network.NetworkMonitor
import scope.ScopeContextFactory
import java.lang.ref.WeakReference

class KeyboardInspirationalChatView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : FrameLayout(context, attrs, 0) {
    var onRequestInputListener: ((String) -> Unit)? = null
    /**
     * Dismissed and set to null on detach, so a dialog does not stay on screen after the panel
     * leaves the window.
     */
    private var dialog: KeyboardDialog? = null

    /**
     * Built once in init from views found by ID; if any required view is absent, construction
     * throws a NullPointerException carrying that view's resource name.
     */
    val binding: InspirationalChatKeyboardBinding
    val adapter: CharacterAdapter
    /**
     * Held as a single instance so that attach can drop an earlier registration of it from
     * AppEnv.observers before adding it again, and detach can remove that same instance.
     */
    private val changeObserver: ChatViewAction
    /**
     * Registered through NetworkMonitor on attach and unregistered from the ConnectivityManager on
     * detach.
     */
    private val networkCallback: NetworkStateCallback
    val viewModel: InspirationalChatModel

    /**
     * Sets a vertical grid of 2 columns in landscape and 3 in any other orientation, each with its
     * matching item decoration, then attaches adapter. Init calls it with the orientation at
     * construction time, so adapter must already be assigned.
     */
    fun initList(screenOrientation: Int) {
        if (screenOrientation == Configuration.ORIENTATION_LANDSCAPE) {
            (binding.recyclerView as RecyclerView).layoutManager =
                GridLayoutManager(context, 2, RecyclerView.VERTICAL, false)
            (binding.recyclerView as RecyclerView).addItemDecoration(LandscapeItemDecoration(this))
        } else {
            (binding.recyclerView as RecyclerView).layoutManager =
                GridLayoutManager(context, 3, RecyclerView.VERTICAL, false)
            (binding.recyclerView as RecyclerView).addItemDecoration(PortraitItemDecoration(this))
        }
        (binding.recyclerView as RecyclerView).adapter = adapter
    }

    init {
        // Inflated without attaching so the root can be added explicitly and also kept as the
        // binding's root.
        val root = LayoutInflater.from(context).inflate(R.layout.inspirational_chat_keyboard, this, false)
        addView(root)

        fun missingView(id: Int) =
            NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id))

        val close = ViewBindings.findChildViewById<ImageView>(root, R.id.back)
            ?: throw missingView(R.id.back)
        val list = ViewBindings.findChildViewById<RecyclerView>(root, R.id.keyboard_inspirational_chat_list)
            ?: throw missingView(R.id.keyboard_inspirational_chat_list)
        val placeholderView = ViewBindings.findChildViewById<View>(root, R.id.keyboard_inspirational_chat_placeholder_view)
            ?: throw missingView(R.id.keyboard_inspirational_chat_placeholder_view)
        val placeholder = ChatPlaceholderBinding.bind(placeholderView)
        val tabView = ViewBindings.findChildViewById<InspirationalChatTabView>(root, R.id.keyboard_inspirational_chat_tab_view)
            ?: throw missingView(R.id.keyboard_inspirational_chat_tab_view)
        val refresh = ViewBindings.findChildViewById<TextView>(root, R.id.keyboard_inspirational_chat_refresh)
            ?: throw missingView(R.id.keyboard_inspirational_chat_refresh)
        val divider = ViewBindings.findChildViewById<View>(root, R.id.keyboard_inspirational_chat_divider)
            ?: throw missingView(R.id.keyboard_inspirational_chat_divider)
        val mask = ViewBindings.findChildViewById<View>(root, R.id.keyboard_inspirational_chat_mask)
            ?: throw missingView(R.id.keyboard_inspirational_chat_mask)
        // Only checked for presence; the logo view is not kept in the binding.
        ViewBindings.findChildViewById<ImageView>(root, R.id.logo_image)
            ?: throw missingView(R.id.logo_image)
        val netDiagramView = ViewBindings.findChildViewById<View>(root, R.id.keyboard_inspirational_chat_net_diagram_view)
            ?: throw missingView(R.id.keyboard_inspirational_chat_net_diagram_view)
        val netDiagram = NetDiagramBinding.bind(netDiagramView)
        // The layout's root must be a ConstraintLayout, otherwise this cast throws.
        val layout = root as ConstraintLayout
        binding = InspirationalChatKeyboardBinding(
            layout, close, list, placeholder, tabView, refresh, divider, mask, netDiagram
        )

        adapter = CharacterAdapter(context, ChatViewAction(this, 2))
        changeObserver = ChatViewAction(this, 3)
        networkCallback = NetworkStateCallback(this, 2)
        viewModel = InspirationalChatModel()

        // Must follow the adapter assignment above, since initList reads adapter.
        initList(resources.configuration.orientation)

        // The network error view starts hidden.
        netDiagram.netDiagram.visibility = GONE

        layout.setOnClickListener(IndexedClickListener(10))

        close.setOnClickListener(ChatViewClickListener(this, 0))

        val clickRetry = ChatViewClickListener(this, 1)
        netDiagram.retryButton.setOnClickListener(clickRetry)
        tabView.onRequestInputListener = ChatViewAction(this, 0)
        tabView.onTabSelectListener = ChatViewHandler(this, 0)
        refresh.setOnClickListener(ThrottledClickListener(0, ChatViewAction(this, 1), 3))
    }

    /**
     * Clears the tab's badge text and cover image and refreshes its state. It then cancels the
     * bests and quota jobs only while their state is LOADING, always cancels sendJob, resets the
     * model and hides the panel.
     */
    fun reset() {
        val tabView = binding.tabView as InspirationalChatTabView
        val tabBinding = tabView.binding
        tabBinding.badgeText.setText("")
        tabBinding.coverImage.visibility = GONE
        tabView.refreshState()
        val viewModel = viewModel
        if (viewModel.bestsState == LoadState.LOADING) {
            viewModel.bestsJob?.cancel()
        }
        if (viewModel.quotaState == LoadState.LOADING) {
            viewModel.quotaJob?.cancel()
        }
        viewModel.sendJob?.cancel()
        viewModel.reset()
        visibility = GONE
    }

    /**
     * Starts a new bests load only when none is in progress. The state is set to LOADING first,
     * and any old job is cancelled and the list emptied before LoadBestsBlock is launched on the
     * main dispatcher. refreshQuota is called every time, so two quick calls launch one bests job
     * but call refreshQuota twice. The block is cast to a suspend lambda, hence the suppressed
     * unchecked-cast warning.
     */
    @Suppress("UNCHECKED_CAST")
    fun load() {
        val viewModel = viewModel
        if (viewModel.bestsState != LoadState.LOADING) {
            viewModel.updateBestsState(LoadState.LOADING)
            viewModel.bestsJob?.cancel()
            viewModel.bests.clear()
            viewModel.bestsJob = viewModel.scope.launch(
                Dispatchers.Main,
                block = LoadBestsBlock(viewModel, null) as suspend CoroutineScope.() -> Unit
            )
        }
        viewModel.refreshQuota()
    }

    /**
     * Clears old callbacks and resets the model, then installs a fresh scope in place of one a
     * previous detach cancelled, since coroutines launched in a cancelled scope do not run. The
     * callbacks are set again afterwards.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        viewModel.onExpressSelect = null
        viewModel.onUserLoginOrSwitch = null
        viewModel.onShowUpdateVersionDialog = null
        viewModel.reset()
        viewModel.scope = CoroutineScope(ScopeContextFactory.create())
        viewModel.onExpressSelect = ChatViewHandler(this, 1)
        viewModel.onUserLoginOrSwitch = ChatViewHandler(this, 2)
        viewModel.onShowUpdateVersionDialog = ChatViewHandler(this, 3)
        // Registration is skipped when the view is rendered in edit mode.
        if (!isInEditMode) {
            // 避免同一观察者重复注册
            val observers = AppEnv.observers
            if (observers.contains(changeObserver)) {
                observers.remove(changeObserver)
            }
            observers.add(changeObserver)
            NetworkMonitor.register(networkCallback)
        }
    }

    /**
     * Undoes onAttachedToWindow: the dialog is dismissed, the callbacks are cleared, the model is
     * reset, its scope is cancelled so running jobs stop, and both registrations are removed.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        dialog?.dismiss()
        dialog = null
        viewModel.onExpressSelect = null
        viewModel.onUserLoginOrSwitch = null
        viewModel.onShowUpdateVersionDialog = null
        viewModel.reset()
        viewModel.scope.cancel()
        AppEnv.observers.remove(changeObserver)
        // 缓存的 ConnectivityManager 已被回收时重新获取
        var manager = NetworkMonitor.connectivityManagerRef?.get() as ConnectivityManager?
        if (manager == null) {
            // Context.CONNECTIVITY_SERVICE is requested from the application context and cached
            // back as a weak reference for later lookups.
            manager = AppEnv.appContext().getSystemService("connectivity") as ConnectivityManager
            NetworkMonitor.connectivityManagerRef = WeakReference(manager)
        }
        // Pairs with the NetworkMonitor registration made in onAttachedToWindow.
        manager.unregisterNetworkCallback(networkCallback)
    }

    /**
     * Forwards the text to the tab view's input.
     */
    fun setInputText(text: String) {
        (binding.tabView as InspirationalChatTabView).setInputText(text)
    }

    companion object {
        const val defaultStyle = 0
    }
}
