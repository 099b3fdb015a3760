/*
 * Hosts the keyboard's top bar and input area, and forwards events from its child views to the
 * public callback properties that the owner sets. Those child views are the input view, the
 * candidate strip, the candidate detail panel, the inspirational chat views and the full-screen
 * pad. The keyboardType setter is the central switch: it remembers the last non-chat type, updates
 * the tool-bar selection and label, pushes a mapped code into the input view, refreshes the
 * full-screen pad and then notifies the owner with the old and new types. showMatchResult redraws
 * the candidates and decides whether the shared top area shows the candidate strip, the tool group
 * or the clipboard suggestion. The clipboard listener is added in onAttachedToWindow and removed
 * in onDetachedFromWindow, using the ClipboardManager cached in ClipboardHolder, and touches are
 * swallowed while the guide dialog in voiceCfg is non-null.
 */
package app.keyboard.ui2

import app.analytics.AnalyticsEvent
import android.content.ClipboardManager
import android.content.Context
import android.view.LayoutInflater
import android.view.MotionEvent
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.doOnAttach
import androidx.core.view.isVisible
import app.core2.HandwritingConfig
import app.deviceid.ClipboardHolder
import app.settings.AppSettings
import app.speech3.Candidate
import app.speech3.HandWritePoint
import app.speech3.InputSource
import app.speech3.KeyCode
import app.speech3.MatchResult2
import app.ui.binding.CandidatesPanelBinding
import app.ui.binding.KeyboardMainBinding
import com.baidu.mobads.sdk.internal.A_2
import com.lanvovio.ime.R
import com.lanvovio.ime.ui.widget.keyboard.KeyboardInputView

/**
 * 手写键盘主视图：候选栏、工具栏、键盘类型选择、剪贴板提示与全屏手写板。
 *
 * 键盘类型取值：1 英文，2 全键拼音，4 九键拼音，8 笔画，16 手写，32 灵感聊天。
 */
class HandwritingKeyboardView(context: Context) : FrameLayout(context, null, DEFAULT_FLAG) {

    /**
     * Outgoing callbacks set by the owner; while one is null, the forwarding lambdas installed in
     * init call nothing and the event is dropped.
     */
    var onKeyCodeInputListener: ((KeyCode, InputSource) -> Unit)? = null
    var onHandwritingInputListener: ((List<HandWritePoint>) -> Unit)? = null
    var onCandidateViewClickListener: ((Candidate) -> Unit)? = null
    var onSyllableItemClickListener: ((Candidate) -> Unit)? = null
    var onVoiceRecognitionEventListener: ((Boolean) -> Unit)? = null
    var onVoiceAccentSelectedCallback: ((String) -> Unit)? = null
    var onClipboardContentClickCallback: ((String) -> Unit)? = null
    /**
     * Invoked last in the keyboardType setter with (old, new), after every view has been updated
     * for the new type.
     */
    var onKeyboardTypeChangedListener: ((Int, Int) -> Unit)? = null
    var onHandwritingClearCallback: (() -> Unit)? = null
    var onWritingDoneCallback: (() -> Unit)? = null

    /**
     * Assigned once in init from the inflated layout; every other member reaches the child views
     * through it.
     */
    val binding: KeyboardMainBinding
    /**
     * Type to return to when leaving inspirational chat (32); it never holds 32, and it starts at
     * 16 to match keyboardType.
     */
    private var lastKeyboardType = 16

    /**
     * The initializer writes the backing field directly without running this setter, so the views
     * are first synced only on the first assignment.
     */
    var keyboardType: Int = 16
        set(value) {
            // Types 32 and unknown values map to a blank name, so switching to them calls no
            // reportEvent.
            val keyboardTypeName = when (value) {
                1 -> "english_26"
                2 -> "pinyin_26"
                4 -> "pinyin_9"
                8 -> "stroke"
                16 -> "handwriting"
                else -> ""
            }
            if (keyboardTypeName.isNotBlank()) {
                val event = AnalyticsEvent.KEYBOARD_TYPE_ICON_CLICK
                A_2.reportEvent("type", keyboardTypeName, event, event)
            }
            // Captured before the field is overwritten so the listener below can receive both
            // values.
            val oldKeyboardType = field
            field = value
            // 灵感聊天不计入上一个键盘类型
            if (value != 32) {
                // Example: going from 2 to 32 leaves lastKeyboardType at 2, so leaving chat
                // returns to full-key pinyin.
                lastKeyboardType = value
            }
            with(binding) {
                tvToolRight.setSelected(value != 32)
                tool2Mic.setSelected(value == 32)
                // The label follows lastKeyboardType rather than value, so in chat mode it still
                // names the keyboard that chat will return to.
                val keyboardName = when (lastKeyboardType) {
                    1 -> R.string.keyboard_name_english
                    2 -> R.string.keyboard_name_26_ime
                    4 -> R.string.keyboard_name_9_ime
                    16 -> R.string.keyboard_name_handwriting_ime
                    8 -> R.string.keyboard_name_stroke_ime
                    else -> 0
                }
                tvToolRight.setText(keyboardName)
                // Passes the mapped code, not the raw type; for example, type 2 becomes code 3.
                keyboardInputView.setKeyboardType(mapKeyboardTypeToCode(value))
            }
            // With needEifficiency false the pad sits at elevation 0; for any type other than 16,
            // the pad is set to GONE.
            updateFullScreenHandwritingPad(needEifficiency = false)
            onKeyboardTypeChangedListener?.invoke(oldKeyboardType, value)
        }

    /**
     * Arrow drawables for the closed and open selector, loaded on first use and then reused.
     */
    private val keyboardSelectorHiddenDrawable by lazy {
        resources.getDrawable(R.drawable.keyboard_selector_drawable_hidden, context.theme)
    }
    private val keyboardSelectorShownDrawable by lazy {
        resources.getDrawable(R.drawable.keyboard_selector_drawable_shown, context.theme)
    }

    init {
        // The layout is inflated with attachToRoot false and then added explicitly, so the root
        // view is available for bind().
        val view = LayoutInflater.from(context).inflate(R.layout.keyboard_main, this, false)
        addView(view)
        binding = KeyboardMainBinding.bind(view)

        // 事件绑定
        with(binding) {

            // An empty listener still makes the view clickable, so taps on the background are
            // consumed here.
            backgroundView.setOnClickListener {
            }

            // 初始化 KeyboardInputView，并绑定事件监听器
            keyboardInputView.apply {
                this.onKeyCodeInputListener = { code, source ->
                    this@HandwritingKeyboardView.onKeyCodeInputListener?.invoke(code, source)
                }
                this.onHandwritingInputListener = { points ->
                    this@HandwritingKeyboardView.onHandwritingInputListener?.invoke(points)
                }
                this.onSyllableItemClickListener = { candidate ->
                    this@HandwritingKeyboardView.onSyllableItemClickListener?.invoke(candidate)
                }
                // The 中/英 key reports the type to switch to, as the type selector does.
                val typeAdapter = KeyboardCallbackAdapter(this@HandwritingKeyboardView, 9)
                // One adapter instance is created above and captured here, so every type report
                // from the input view goes through it.
                this.onKeyboardTypeChangedListener = { type -> typeAdapter(type) }
            }

            inspirationalChatInputView.setOnClickListener {
            }
            // The strip starts with position 0 selected; a tapped candidate is forwarded to
            // onCandidateViewClickListener, and the lambda answers false.
            variantBinding.titleView.apply {
                this.currentSelectPosition = 0
                addItemDecoration(
                    CandidateItemDecoration(
                        context,
                        binding.variantBinding
                    )
                )
                onItemClickListener = { candidate ->
                    this@HandwritingKeyboardView.onCandidateViewClickListener?.invoke(candidate)
                    false
                }
            }
            // With composing text the button opens the candidate detail panel filled with the
            // current candidates; otherwise it ends the writing.
            variantBinding.clearOrShowMore.setOnClickListener(ToolbarClickListener(this@HandwritingKeyboardView, 2))
            // The detail panel forwards the same key, candidate and syllable events as the strip
            // and the input view, so the owner handles both sources alike.
            candidatesDetailView.apply {
                this.onKeyCodeInputListener = { code, source ->
                    this@HandwritingKeyboardView.onKeyCodeInputListener?.invoke(code, source)
                }
                this.onCandidateViewClickListener = { candidate ->
                    this@HandwritingKeyboardView.onCandidateViewClickListener?.invoke(candidate)
                }
                this.onSyllableItemClickListener = { candidate ->
                    this@HandwritingKeyboardView.onSyllableItemClickListener?.invoke(candidate)
                }
            }
            toolLogo.setOnClickListener {
                // Goes through the setter, so tapping the logo performs the full switch to chat,
                // including the listener call.
                this@HandwritingKeyboardView.keyboardType = 32
            }
            // Applies the closed-arrow drawable; hideKeyboardTypeSelector and
            // toggleKeyboardTypeSelector swap it afterwards.
            tvToolRight.setCompoundDrawablesRelative(
                null,
                null,
                keyboardSelectorHiddenDrawable,
                null
            ) // 默认隐藏状态
            tvToolRight.setOnClickListener {
                toggleKeyboardTypeSelector(this@HandwritingKeyboardView)
            }
            keyboardTypeSelector.apply {
                // 手写、九键拼音、全键拼音、笔画、英文
                setSupportedKeyboardTypes(
                    listOf(
                        16,
                        4,
                        2,
                        8,
                        1
                    )
                )
                // A selection in the type selector is handed to its own adapter, created with 0
                // rather than the 9 used for the input view.
                val selectAdapter = KeyboardCallbackAdapter(this@HandwritingKeyboardView, 0)
                typeSelectListener = { type -> selectAdapter(type) }
            }
            tool2Delete.setOnClickListener {
                // Only notifies the owner; this view changes no state of its own on delete.
                onHandwritingClearCallback?.invoke()
            }
            keyboardInputView.apply {
                this.onVoiceRecognitionEventListener = { permissionDenied ->
                    this@HandwritingKeyboardView.onVoiceRecognitionEventListener?.invoke(permissionDenied)
                }
                this.onVoiceAccentSelectedCallback = { result ->
                    this@HandwritingKeyboardView.onVoiceAccentSelectedCallback?.invoke(result)
                }
                // Goes through the setter, so the pad and the input-view code are refreshed for
                // handwriting.
                this.onToggleHandwritingScreenListener = {
                    this@HandwritingKeyboardView.keyboardType = 16
                }
            }
            // 在灵感聊天与上一个键盘之间切换
            tool2Mic.setOnClickListener {
                // Example: at type 4, a tap switches to 32; a second tap goes back to 4 because
                // lastKeyboardType kept 4.
                this@HandwritingKeyboardView.keyboardType = if (this@HandwritingKeyboardView.keyboardType == 32) lastKeyboardType else 32
            }
            tool2FullScreen.setOnClickListener {
                // Flips the persisted flag first, because the refresh below reads it: in
                // handwriting mode the input-view code then changes between 5 and 11.
                AppSettings.setFullScreenHandwriting(!AppSettings.isFullScreenHandwriting())
                updateFullScreenHandwritingPad(false)
            }
            // Opens and loads the inspirational chat panel; its own input then asks for type 32.
            toolInspirationalChat.setOnClickListener(ToolbarClickListener(this@HandwritingKeyboardView, 0))
            tool2Settings.setOnClickListener {
                // The selector is closed before the menu panel opens, so both never show together.
                hideKeyboardTypeSelector()
                // The settings icon opens the keyboard menu panel.
                ToolbarClickListener(this@HandwritingKeyboardView, 6).onClick(it)
            }
            inspirationalChatInputView.apply {
                // Finishing chat input restores the keyboard that was active before chat.
                this.onFinishInputListener = {
                    this@HandwritingKeyboardView.keyboardType = lastKeyboardType
                }
                // While the chat input is visible, the pad is raised to elevation 1 so it draws
                // above other views; when it hides, the pad drops back to 0.
                this.onVisibilityChangedListener = { visible ->
                    updateFullScreenHandwritingPad(visible)
                }
                this.onTouchedListener = { updateFullScreenHandwritingPad(needEifficiency = false) }
            }
            // 绑定外部回调到灵感聊天
            inspirationalChatView.apply {
                this.onRequestInputListener = {
                    this@HandwritingKeyboardView.keyboardType = 32
                }
            }
            fullScreenHandwritingPad.apply {
                // Strokes from the full-screen pad reach the same owner callback as strokes from
                // the input view.
                this.onHandwritingInputCallback = { points ->
                    this@HandwritingKeyboardView.onHandwritingInputListener?.invoke(points)
                }
                // A true status means writing is done, and false is reported to the owner as a
                // clear.
                this.onWritingStatusCallback = { writing ->
                    if (writing) {
                        onWritingDoneCallback?.invoke()
                    } else {
                        onHandwritingClearCallback?.invoke()
                    }
                }
                // Set once here; what it does is decided by the pad itself.
                shouldDismissOnClick = true
            }
            tvFragmentTitle.apply {
                setOnClickListener {
                    // Passes the suggestion text currently shown, then hides the suggestion so it
                    // is used once.
                    onClipboardContentClickCallback?.invoke(text.toString())
                    hideClipboardSuggestion()
                }
            }
            topContainer.setOnClickListener {
            }
            // Closing the clip from voiceCfg hides the suggestion through the same path.
            voiceCfg.doOnCloseClipClick = {
                hideClipboardSuggestion()
            }
        }
    }

    private val candidatesCloseDrawable by lazy {
        resources.getDrawable(R.drawable.candidates_close_drawable, context.theme)
    }
    private val candidatesClearDrawable by lazy {
        resources.getDrawable(R.drawable.candidates_clear_drawable, context.theme)
    }

    /**
     * Restores the closed arrow and removes the selector from layout.
     */
    fun hideKeyboardTypeSelector() {
        binding.tvToolRight.setCompoundDrawablesRelative(null, null, keyboardSelectorHiddenDrawable, null)
        binding.keyboardTypeSelector.visibility = GONE
    }

    fun clearCandidates() = binding.keyboardInputView.hideVoicePopup()

    fun hideClipboardSuggestion() {
        // Returns early when the suggestion is not showing, so repeated calls do nothing and leave
        // the tool group untouched.
        if (binding.clipBoardGroup.visibility != VISIBLE) return
        with(binding) {
            toolGroup.visibility = VISIBLE
            // The chat shortcut stays hidden while the chat input is open, so the two never show
            // together.
            toolInspirationalChat.visibility = if (inspirationalChatInputView.isVisible) GONE else VISIBLE
            // INVISIBLE rather than GONE keeps the group's space in the layout.
            clipBoardGroup.visibility = INVISIBLE
            voiceCfg.updateViewVisibility()
        }
    }

    fun showClipboardSuggestion() {
        // The visibility swap runs only when the suggestion is not yet shown, but the text below
        // is refreshed on every call.
        if (binding.clipBoardGroup.visibility != VISIBLE) {
            // 隐藏候选与工具区域，显示剪贴板提示
            binding.statusText.visibility = INVISIBLE
            binding.variantBinding.root2.visibility = INVISIBLE
            binding.toolGroup.visibility = INVISIBLE
            binding.clipBoardGroup.visibility = VISIBLE
            val voiceCfg = binding.voiceCfg
            // doOnAttach runs at once if voiceCfg is already attached, otherwise after it
            // attaches.
            voiceCfg.doOnAttach {
                voiceCfg.binding.clipboard.visibility = VISIBLE
                voiceCfg.binding.contentLayout.visibility = INVISIBLE
                // The subscribe area is GONE rather than INVISIBLE when not needed, so it frees
                // its space.
                voiceCfg.binding.subscribeArea.visibility = if (voiceCfg.isSubscribeAreaNeeded()) VISIBLE else GONE
            }
        }
        // Shows the cached last clipboard text, which may be null and then shows as empty.
        binding.tvFragmentTitle.text = ClipboardHolder.lastText
    }

    /**
     * 切换键盘类型选择器的显示与隐藏状态。
     *
     * - 当前为灵感聊天时，切回上一个键盘类型。
     * - 选择器可见时，调用 [hideKeyboardTypeSelector] 隐藏。
     * - 否则切换右侧箭头图标，设置当前键盘类型并显示选择器。
     */
    internal fun toggleKeyboardTypeSelector(view: HandwritingKeyboardView) {
        // In chat mode the right-hand button leaves chat instead of opening the selector.
        if (view.keyboardType == 32) {
            view.keyboardType = view.lastKeyboardType
            return
        }
        view.binding.keyboardTypeSelector.apply {
            if (visibility == VISIBLE) {
                hideKeyboardTypeSelector()
            } else {
                // 显示键盘类型选择器
                view.binding.tvToolRight.setCompoundDrawablesRelative(null, null, keyboardSelectorShownDrawable, null)
                // The selector receives the current type so it can mark it before it becomes
                // visible.
                setCurrentKeyboardType(view.keyboardType)
                visibility = VISIBLE
            }
        }
    }


    /**
     * 从窗口分离时隐藏剪贴板提示并注销剪贴板监听。
     */
    override fun onDetachedFromWindow() {
        // Hides the suggestion, then gets the cached manager, creating and caching one if needed,
        // and removes the same listener object that was added on attach.
        super.onDetachedFromWindow()
        hideClipboardSuggestion()
        val clipboardManager =
            ClipboardHolder.clipboardManager ?: (context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).also {
                ClipboardHolder.clipboardManager = it
            }
        clipboardManager.removePrimaryClipChangedListener(clipboardListener)
    }

    /**
     * 持续监听 ClipboardManager 的变化，以便在用户复制新内容时能及时得到通知
     */
    private val clipboardListener = ClipboardChangeListener(context, this)

    /**
     * 添加到窗口时注册剪贴板监听；非首次打开键盘时检查一次剪贴板内容。
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow() // 首先调用父类方法
        // Adds the listener each time the view is attached; the matching removal is in
        // onDetachedFromWindow.
        clipboardListener.let { listener ->
            val clipboardManager =
                ClipboardHolder.clipboardManager ?: (context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).also {
                    ClipboardHolder.clipboardManager = it
                }
            clipboardManager.addPrimaryClipChangedListener(listener)
            // 立即手动检查一次剪贴板，以捕获初始内容
            if (!AppSettings.getPrefs().getBoolean("first_open_keyboard", true)) {
                // Takes only the first clip item, coerced to text; it is null if there is no
                // manager, no clip or zero items.
                val clipboardText =
                    ClipboardHolder.clipboardManager?.primaryClip?.run {
                        if (itemCount > 0) getItemAt(0).coerceToText(context).toString() else null
                    }
                // 仅在内容与上次记录不同时显示
                val newText = if (ClipboardHolder.lastText != clipboardText) {
                    // Recording the text here means that reopening the keyboard without a new copy
                    // finds the same text, yields null and shows nothing.
                    ClipboardHolder.lastText = clipboardText
                    clipboardText
                } else {
                    null
                }
                // Both null (unchanged clip) and empty text skip the suggestion.
                if (!newText.isNullOrEmpty()) {
                    showClipboardSuggestion()
                    binding.tvFragmentTitle.text = newText
                }
            }
        }
    }

    /**
     * 引导弹窗显示时，拦截触摸事件并关闭弹窗。
     */
    override fun onInterceptTouchEvent(event: MotionEvent): Boolean {
        // 检查是否有引导弹窗正显示
        return binding.voiceCfg.clickReadingKeyboardGuideDialog?.let {
            // Dismisses the dialog and returns true, so the touch that closed it never reaches any
            // child.
            it.dismiss()
            // 返回 true 来消费这个事件，阻止它传递给子 View
            true
        } ?: super.onInterceptTouchEvent(event) // 如果没有弹窗，则按常规流程处理
    }

    /**
     * 引导弹窗显示时消费触摸事件。
     */
    override fun onTouchEvent(event: MotionEvent): Boolean {
        // 检查是否有弹窗，如果有，消费事件但不采取进一步行动
        if (binding.voiceCfg.clickReadingKeyboardGuideDialog != null) {
            // Touches that reach this view while the dialog reference is set are consumed without
            // any action.
            return true
        }
        return super.onTouchEvent(event)
    }

    /**
     * 根据键盘类型与全屏手写设置更新全屏手写板的显示与层级。
     */
    fun updateFullScreenHandwritingPad(needEifficiency: Boolean) {
        // Only type 16 uses the pad; the code is sent again because the full-screen setting may
        // have changed since the last switch, which moves it between 5 and 11.
        if (keyboardType == 16) { // 检查当前输入模式是否为“手写”
            binding.keyboardInputView.setKeyboardType(mapKeyboardTypeToCode(keyboardType))
            val isFullScreen = AppSettings.isFullScreenHandwriting()

            if (isFullScreen) {
                // Elevation is changed only when the pad has ConstraintLayout params; otherwise it
                // stays as it was.
                val params = binding.fullScreenHandwritingPad.layoutParams as? ConstraintLayout.LayoutParams
                params?.let {
                    if (needEifficiency) {
                        // 让手写板绘制在其他控件之上
                        binding.fullScreenHandwritingPad.elevation = 1.0f
                    } else {
                        binding.fullScreenHandwritingPad.elevation = 0.0f
                    }
                    // The same params object is assigned back to the pad.
                    binding.fullScreenHandwritingPad.layoutParams = it
                }
            }

            // Visibility follows the setting even when the params cast above failed.
            binding.fullScreenHandwritingPad.isVisible = AppSettings.isFullScreenHandwriting()

        } else {
            // Any non-handwriting type removes the pad from layout.
            binding.fullScreenHandwritingPad.visibility = GONE
        }
    }


    /**
     * Hides the clipboard suggestion first, because the candidate strip uses the same top area.
     */
    fun showMatchResult(matchResult: MatchResult2) {
        hideClipboardSuggestion()
        val candidates = matchResult.candidateWords
        val inputText = matchResult.input

        // 多变体view
        val multiVariantBinding = binding.variantBinding
        with(multiVariantBinding) {
            // The strip hides only when both lists are empty; for example, no candidates with
            // input text still shows the strip and hides the tool group.
            root2.visibility =
                if (candidates.isEmpty() && inputText.isEmpty()) INVISIBLE else VISIBLE
            val multiVariantVisible = root2.visibility == VISIBLE
            // 控制顶部工具区域
            binding.toolGroup.visibility = if (multiVariantVisible) INVISIBLE else VISIBLE
            binding.toolInspirationalChat.visibility =
                if (!multiVariantVisible && !binding.inspirationalChatInputView.isVisible) VISIBLE else GONE
            // 按设置读取候选词字号
            val index = AppSettings.getPrefs().getInt("handwritingCandidatesTextSizeLevel", 2)
            // An index at or beyond the array size is ignored and the previous text size is kept;
            // the default level is 2.
            val textSizeIds = HandwritingConfig.textSizeResIds
            if (index < textSizeIds.size) {
                titleView.textSize = resources.getDimension(textSizeIds[index])
            }
            titleView.setCandidates(candidates)
            // 更新键盘视图中的候选词
            val syllables = matchResult.candidateSyllables
            // The syllable panel is updated only while the input view's current binding is a
            // CandidatesPanelBinding; an empty syllable list falls back to primaryPunctuation.
            binding.keyboardInputView.run {
                (getCurrentBinding() as? CandidatesPanelBinding)?.let { panelBinding ->
                    // 如果列表为空，则使用主标点作为后备
                    panelBinding.candidatesView.setCandidates(syllables.takeIf { it.isNotEmpty() } ?: KeyboardInputView.primaryPunctuation)
                }
            }

            // 更新状态文本
            binding.statusText.run {
                text = inputText
                // Returning true consumes every touch on the status text.
                setOnTouchListener { _, _ -> true } // 去除方块点击
                visibility = if (inputText.isEmpty()) INVISIBLE else VISIBLE
            }
            // 清除 / 更多按钮
            clearOrShowMore.run {
                // The background depends on whether there is input, but visibility depends only on
                // candidates, so the button is GONE with input and no candidates.
                background = if (inputText.isEmpty()) candidatesClearDrawable else candidatesCloseDrawable
                visibility = if (candidates.isNotEmpty()) VISIBLE else GONE
            }
            // logo and menu view
            binding.toolLogo.visibility = if (candidates.isNotEmpty()) INVISIBLE else VISIBLE

            // 候选词详情面板可见时同步更新，输入为空则隐藏
            val candidateDetailInputView = binding.candidatesDetailView
            // An open detail panel follows each result: empty input hides it, otherwise it is
            // refilled with the current keyboardType.
            if (candidateDetailInputView.visibility == VISIBLE) {
                if (inputText.isEmpty()) {
                    candidateDetailInputView.visibility = INVISIBLE
                } else {
                    candidateDetailInputView.setCandidates(
                        candidates,
                        syllables,
                        keyboardType
                    )
                }
            }
        }
    }

    /**
     * Holds the type-to-code mapping used by the setter and by the pad refresh.
     */
    companion object {

        /**
         * Passed as the defStyleAttr argument of FrameLayout; 0 means no default style attribute.
         */
        private const val DEFAULT_FLAG = 0

        /**
         * 将 HandwritingKeyboardView 的键盘类型映射为 KeyboardInputView 使用的键盘代码。
         * @param typeSelectorKeyboardType HandwritingKeyboardView 中定义的键盘类型。
         * @return 对应的键盘代码，未知类型返回 0。
         */
        @JvmStatic
        fun mapKeyboardTypeToCode(typeSelectorKeyboardType: Int): Int {
            // AppSettings is read on every call, so type 16 gives 11 with full-screen handwriting
            // and 5 without; for example 1 gives 9, and any unlisted type gives 0.
            return when (typeSelectorKeyboardType) {
                1 -> 9 // 英文
                4 -> 4 // 九键拼音
                2 -> 3 // 全键拼音
                16 -> if (AppSettings.isFullScreenHandwriting()) 11 else 5 // 手写
                8 -> 6 // 笔画
                32 -> 10 // 灵感聊天
                else -> 0
            }
        }
    }


}
