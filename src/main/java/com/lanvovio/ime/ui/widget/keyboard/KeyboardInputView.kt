/*
 * Hosts one keyboard panel at a time inside a FrameLayout and swaps panels by an integer keyboard
 * type. setKeyboardType resolves the requested type and takes that panel's binding from a per-type
 * cache, inflating it through createBinding on first use. It then attaches the panel and records
 * the current and previous types and the last primary, secondary and syllable types, which
 * KeyboardKeyHandler reads back through the public getters. createBinding wires each panel: symbol
 * strips and the symbol grid route clicks through onItemClick, key views send key codes to
 * KeyboardKeyHandler, the handwriting pad forwards strokes, and the voice panel gets its button
 * listeners and accent dialog. Outside code receives results only through the nullable listener
 * properties.
 */
package com.lanvovio.ime.ui.widget.keyboard

import app.keyboard.dialog.AccentDialog
import android.Manifest
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.children
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import app.core2.ThrottledClickListener
import app.ui.binding.CandidatesBinding
import app.ui.binding.CandidatesPanelBinding
import app.ui.binding.CandidatesSecondaryBinding
import com.valrarex.input.R
import databinding.ExtraKeysBinding
import databinding.GridCandidatesBinding
import databinding.HandwritingBinding
import app.ui.binding.KeyboardKeysBinding
import databinding.VoiceBinding
import app.deviceid.DialogHolder
import app.speech3.Candidate
import app.speech3.HandWritePoint
import app.speech3.InputSource
import app.speech3.KeyCode
import app.keyboard.ui2.KeyInputTarget
import app.keyboard.ui2.KeyboardKeyHandler
import app.keyboard.ui2.TouchDelegateGroup
import app.keyboard.ui2.VoiceLongClickListener
import app.keyboard.ui2.VoiceTouchListener
import app.keyboard.ui2.VoiceToggleAction
import app.keyboard.ui2.WaveLinePopupWindow
import app.settings.AppSettings
import app.speech.SpeechAccents

class KeyboardInputView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : FrameLayout(context, attrs) {
    /**
     * Those of these callbacks used here are called with ?.invoke when the event happens. A null
     * one drops the event, and a replacement takes effect at once, even for panels that are
     * already inflated.
     */
    var onKeyCodeInputListener: ((KeyCode, InputSource) -> Unit)? = null
    var onHandwritingInputListener: ((List<HandWritePoint>) -> Unit)? = null
    var onSyllableItemClickListener: ((Candidate) -> Unit)? = null
    var onKeyboardTypeChangedListener: ((Int) -> Unit)? = null
    var onVoiceRecognitionEventListener: ((Boolean) -> Unit)? = null
    var onVoiceAccentSelectedCallback: ((String) -> Unit)? = null
    var onToggleHandwritingScreenListener: (() -> Unit)? = null

    /**
     * Created on first access. The voice panel's detach listener dismisses it if it is showing,
     * and voiceFloatPopupWindowOf hands it to other code.
     */
    private val voiceFloatPopupWindow by lazy { WaveLinePopupWindow(context) }

    /**
     * Does nothing before the voice panel is inflated or while no popup is flagged as showing. As
     * a result, repeated calls report false to onVoiceRecognitionEventListener at most once per
     * shown popup. It only swaps the title and wave views and clears the flag; the floating popup
     * window is dismissed elsewhere.
     */
    fun hideVoicePopup() {
        mVoiceKeyboardBinding?.run {
            if (mVoicePopupShowing) {
                onVoiceRecognitionEventListener?.invoke(false)
                titleView.visibility = View.VISIBLE
                waveView.visibility = View.GONE
                mVoicePopupShowing = false
            }
        }
    }

    // Switches keyboards on function keys itself and hands every other key to onKeyCodeInputListener.
    private val mKeyCodeInputListener = KeyboardKeyHandler(this, context)

    /**
     * Forwards strokes to whatever onHandwritingInputListener holds at call time, so the
     * handwriting pad can keep this one fixed callback.
     */
    private val mHandwritingInputCallback: (List<HandWritePoint>) -> Unit = { points -> onHandwritingInputListener?.invoke(points) }

    /**
     * One binding per resolved keyboard type, and entries are only ever added. A panel and its
     * state, such as the grid category, scroll position or voice label, survive switching away and
     * back.
     */
    private val mBindingCache = HashMap<Int, ViewBinding>()
    private var mCurrentBinding: ViewBinding? = null

    fun getCurrentBinding(): ViewBinding? = mCurrentBinding
    /**
     * Non-null only while type 4's CandidatesPanelBinding is shown; every other panel yields null.
     */
    val syllables: List<Candidate>? get() = (mCurrentBinding as? CandidatesPanelBinding)?.candidatesView?.currentCandidates
    /**
     * -1 means no panel is shown yet, so the first setKeyboardType with any type of 0 or more
     * proceeds. -1 is in none of the type lists.
     */
    private var mCurrentKeyboardType = -1
    private var mPreviousKeyboardType = -1

    /**
     * Leaving any of these types records it in mLastSyllableKeyboardType. The primary and
     * secondary lists below are subsets, and they decide which last-used field a newly shown type
     * updates.
     */
    private val mSyllableKeyboardTypes = listOf(4, 3, 6, 0, 2, KeyboardType.HANDWRITING, 11)
    private val mPrimaryKeyboardTypes = listOf(4, 3, 6)
    private val mSecondaryKeyboardTypes = listOf(0, 2)

    /**
     * Each default is the first entry of its list (4, 0 and 4) and applies until a type of that
     * group has been shown.
     */
    private var mLastPrimaryKeyboardType: Int = mPrimaryKeyboardTypes.first()
    private var mLastSecondaryKeyboardType: Int = mSecondaryKeyboardTypes.first()
    private var mLastSyllableKeyboardType: Int = mSyllableKeyboardTypes.first()
    private var mVoiceActive = false

    // The keyboard state as KeyboardKeyHandler reads it.
    val currentKeyboardType: Int get() = mCurrentKeyboardType
    val previousKeyboardType: Int get() = mPreviousKeyboardType
    val primaryKeyboardTypes: List<Int> get() = mPrimaryKeyboardTypes
    val secondaryKeyboardTypes: List<Int> get() = mSecondaryKeyboardTypes
    val lastPrimaryKeyboardType: Int get() = mLastPrimaryKeyboardType
    val lastSyllableKeyboardType: Int get() = mLastSyllableKeyboardType

    // The voice key state as the voice key listeners read and set it.
    var isVoiceActive: Boolean
        get() = mVoiceActive
        set(value) { mVoiceActive = value }
    var voicePopupShowing: Boolean
        get() = mVoicePopupShowing
        set(value) { mVoicePopupShowing = value }
    private var mVoicePopupShowing = false


    /**
     * Negative types and the type already shown are ignored. Example: with 4 shown and
     * mLastSecondaryKeyboardType at 0, setKeyboardType(9) resolves to 0. Previous becomes 4, and
     * because 4 is a syllable type, mLastSyllableKeyboardType becomes 4; 0 is secondary, so
     * mLastSecondaryKeyboardType stays 0. Calling 9 again while 0 or 2 is shown returns early.
     */
    fun setKeyboardType(keyboardType: Int) {
        if (keyboardType < 0) return
        if (keyboardType == mCurrentKeyboardType) return
        // 9 switches to the last used secondary keyboard, unless one of them is already shown
        if (keyboardType == 9 && mSecondaryKeyboardTypes.contains(mCurrentKeyboardType)) {
            return
        }
        val newKeyboardType = if (keyboardType == 9) {
            mLastSecondaryKeyboardType
        } else {
            keyboardType
        }
        // The cache key is the resolved type, so 9 itself never gets a binding; inflation happens
        // only on the first request for each type.
        val newBinding = mBindingCache.computeIfAbsent(newKeyboardType) { createBinding(it) }

        // The new root is added before the old one is removed, so the container is not left empty
        // between the two calls.
        addView(newBinding.root)
        mCurrentBinding?.run {
            removeView(root)
        }
        mCurrentBinding = newBinding
        // The old value must be saved before mCurrentKeyboardType is overwritten;
        // KeyboardKeyHandler reads it through previousKeyboardType.
        mPreviousKeyboardType = mCurrentKeyboardType
        mCurrentKeyboardType = newKeyboardType
        // Checks the type being left, not the new one. After 4 → 7, the last syllable type is 4;
        // after 7 → 8 it stays 4, because 7 is not in the syllable list.
        if (mSyllableKeyboardTypes.contains(mPreviousKeyboardType)) {
            mLastSyllableKeyboardType = mPreviousKeyboardType
        }
        // Only the new type's own group is updated, so showing 7 or 8 leaves both the last primary
        // and the last secondary type unchanged.
        if (mPrimaryKeyboardTypes.contains(newKeyboardType)) {
            mLastPrimaryKeyboardType = newKeyboardType
        } else if (mSecondaryKeyboardTypes.contains(newKeyboardType)) {
            mLastSecondaryKeyboardType = newKeyboardType
        }
    }

    // Symbols carry index -1 and are typed as key code 5, as the candidate detail view sends them;
    // syllables go to onSyllableItemClickListener.
    private fun onItemClick(candidate: Candidate) {
        if (candidate.index == -1) {
            onKeyCodeInputListener?.invoke(KeyCode(5, candidate.value), InputSource.CLICK)
        } else {
            onSyllableItemClickListener?.invoke(candidate)
        }
    }

    /**
     * Builds and wires the binding for a resolved type. Branches that inflate with false pass this
     * view only as the layout parent, and setKeyboardType attaches the root itself. The tail after
     * the when runs for every branch.
     */
    private fun createBinding(type: Int): ViewBinding {
        val inflater = LayoutInflater.from(context)
        return when (type) {
            // Types 2 and 3 share the key-layout wrapper but use different layouts and the variant
            // numbers 1 and 2.
            2 -> inflateKeyboardKeys(inflater, R.layout.keyboard_keys_variant_1, 1)

            3 -> inflateKeyboardKeys(inflater, R.layout.keyboard_keys_variant_2, 2)

            4 -> {
                CandidatesPanelBinding.inflate(inflater, this, false).apply {
                    // These entries carry index -1, so a click reaches onItemClick and is typed as
                    // key code 5.
                    candidatesView.setCandidates(FIRST_ROW_SYMBOLS)
                    candidatesView.onItemClickListener = { candidate ->
                        onItemClick(candidate)
                        false
                    }
                }
            }

            KeyboardType.HANDWRITING -> {
                HandwritingBinding.inflate(inflater, this, false).apply {
                    handwritingPad.onHandwritingInputCallback = mHandwritingInputCallback
                }
            }

            6 -> {
                CandidatesSecondaryBinding.inflate(inflater, this, false).apply {
                    candidatesView.setCandidates(FIRST_ROW_SYMBOLS)
                    candidatesView.onItemClickListener = { candidate ->
                        onItemClick(candidate)
                        false
                    }
                }
            }

            7 -> {
                GridCandidatesBinding.inflate(inflater, this, false).apply {
                    // SYMBOL_CATEGORIES indexes 0 to 4 line up with ALL_SYMBOLS. A category click
                    // therefore loads the list at the same index and highlights that tab.
                    this.candidatesView.setCandidates(SYMBOL_CATEGORIES)
                    this.candidatesView.onItemClickListener = { candidate ->
                        this.gridView.setCandidates(ALL_SYMBOLS[candidate.index])
                        this.candidatesView.updateSelectPosition(candidate.index)
                        false
                    }
                    // Opens on the first category so the grid is not empty when first shown.
                    this.candidatesView.updateSelectPosition(0)
                    this.gridView.setCandidates(ALL_SYMBOLS[0])
                    // Grid items may be null and only non-null ones are passed on; as index -1
                    // symbols they are typed as key code 5.
                    this.gridView.onItemClickListener = { candidate ->
                        candidate?.let { onItemClick(it) }
                    }
                    // The left view jumps back to the top; the right view scrolls down by one
                    // visible grid height.
                    this.leftView.setOnClickListener {
                        this.gridView.scrollTo(0, 0)
                    }
                    this.rightView.setOnClickListener {
                        this.gridView.scrollBy(0, this.gridView.height)
                    }
                }
            }

            KeyboardType.NUMBER -> {
                CandidatesBinding.inflate(inflater, this, false).apply {
                    candidatesView.setCandidates(NUMBER_KEYBOARD_SYMBOLS)
                    candidatesView.onItemClickListener = { candidate ->
                        onItemClick(candidate)
                        false
                    }
                }
            }

            KeyboardType.VOICE -> {
                VoiceBinding.inflate(inflater, this, false).apply {
                    // Kept in a field so hideVoicePopup can reach the voice views even after
                    // another panel has replaced this one.
                    mVoiceKeyboardBinding = this

                    // Both requests are posted, so a fresh layout of these two views is asked for
                    // on a later turn of the UI thread, after inflation.
                    layoutView.post {
                        layoutView.requestLayout()
                    }
                    keyView.post {
                        keyView.requestLayout()
                    }

                    rootLayout.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
                        override fun onViewAttachedToWindow(v: View) {
                        }

                        // Removing this panel from the window closes the floating popup and resets
                        // the voice views, so neither stays active for a panel that is no longer
                        // shown.
                        override fun onViewDetachedFromWindow(v: View) {
                            if (voiceFloatPopupWindow.isShowing) {
                                voiceFloatPopupWindow.dismiss()
                            }
                            hideVoicePopup()
                        }
                    })

                    // The label shows the SpeechAccents.labels entry for the saved accent;
                    // onAttachedToWindow refreshes it on later attaches.
                    labelView.text = SpeechAccents.labels[AppSettings.getVoiceAccent()]

                    // The voice button gets click, long-click and touch listeners, and each
                    // receives both this view and the voice binding.
                    voiceButton.setOnClickListener(ThrottledClickListener(0, VoiceToggleAction(this, this@KeyboardInputView, 0), 3))
                    voiceButton.setOnLongClickListener(VoiceLongClickListener(this@KeyboardInputView, this))
                    voiceButton.setOnTouchListener(VoiceTouchListener(this@KeyboardInputView, this))

                    // Tapping the accent area opens AccentDialog above this view. A chosen accent
                    // updates the label at once and is passed to onVoiceAccentSelectedCallback.
                    // onConfigurationChanged reopens the dialog by clicking this same view.
                    layoutView.setOnClickListener(ThrottledClickListener(0, {
                        AccentDialog(context).apply {
                            callback = { accent ->
                                labelView.text = SpeechAccents.labels[accent]
                                onVoiceAccentSelectedCallback?.invoke(accent)
                            }
                        }.showAbove(this@KeyboardInputView)
                    }, 3))
                }
            }

            // 11 is a syllable type but is neither primary nor secondary.
            11 -> ExtraKeysBinding.inflate(inflater, this, false)

            else -> {
                // Any type without its own branch, including 0, falls back to the generic key
                // layout.
                KeyboardKeysBinding.inflate(inflater, this)
            }
        }.apply {
            // Each direct child of the root that is a KeyInputTarget sends its key codes to
            // mKeyCodeInputListener. Its touch area is also registered with a TouchDelegateGroup
            // that is set as the root's touch delegate. Targets nested deeper than the root's
            // direct children get neither.
            val targetTouchListener = TouchDelegateGroup(root)
            root.touchDelegate = targetTouchListener
            val verticalPadding = resources.getDimensionPixelSize(R.dimen.keyboard_input_vertical_padding)
            val viewGroup = root as? ViewGroup
            viewGroup?.children?.forEach { child ->
                if (child is KeyInputTarget) {
                    child.onKeyCodeInputListener = mKeyCodeInputListener
                    // Posted so setTarget runs after the current work on the UI thread instead of
                    // during inflation. The vertical padding is passed negated on two sides.
                    child.post {
                        targetTouchListener.setTarget(child, -verticalPadding, 0, 0, -verticalPadding)
                    }
                }
            }
        }
    }

    /**
     * Inflates without attaching, then checks that both halves and all 35 key IDs exist before
     * wrapping them. A layout missing any of them fails here with a NullPointerException that
     * names the ID. The key views are looked up only for this check; the binding receives the
     * root, the two halves and the variant.
     */
    private fun inflateKeyboardKeys(inflater: LayoutInflater, layoutId: Int, variant: Int): KeyboardKeysBinding {
        val view = inflater.inflate(layoutId, this, false)
        val firstChild = view.requireChild<View>(R.id.keyboard_keys_left)
        val secondChild = view.requireChild<View>(R.id.keyboard_keys_right)
        for (id in KEYBOARD_KEY_IDS) {
            view.requireChild<KeyView>(id)
        }
        return KeyboardKeysBinding(view as ConstraintLayout, firstChild, secondChild, variant)
    }

    // Looks up a required child the way generated view bindings do and fails on a missing one
    private fun <T : View> View.requireChild(id: Int): T {
        return ViewBindings.findChildViewById<T>(this, id)
            ?: throw NullPointerException("Missing required view with ID: " + this.resources.getResourceName(id))
    }

    private var mVoiceKeyboardBinding: VoiceBinding? = null

    /**
     * Re-reads the saved accent on each attach, so an accent changed while the view was detached
     * shows once the voice panel returns.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        (mCurrentBinding as? VoiceBinding)?.run {
            labelView.text = SpeechAccents.labels[AppSettings.getVoiceAccent()]
        }
    }

    /**
     * Acts only when the voice panel is shown and DialogHolder holds an accent dialog. The dismiss
     * listener is set before dismiss so that it fires for this dismissal. It clicks the accent
     * area, whose click listener builds and shows a new AccentDialog under the new configuration.
     */
    override fun onConfigurationChanged(newConfig: Configuration?) {
        super.onConfigurationChanged(newConfig)
        val binding = mCurrentBinding
        val accentDialog = DialogHolder.accentDialog
        if (binding is VoiceBinding && accentDialog != null) {
            // 在关闭之前重新创建一个
            accentDialog.setOnDismissListener {
                binding.layoutView.performClick()
            }
            accentDialog.dismiss()
        }
    }

    // 检查是否有录音权限
    fun ensureRecordAudioPermission(): Boolean {
        // Returns true at once when the permission is granted. Otherwise it launches the
        // permission activity by explicit component name and returns false, so callers must try
        // again after the user answers. FLAG_ACTIVITY_NEW_TASK is needed because the view's
        // context need not be an Activity.
        val isGranted = ContextCompat.checkSelfPermission(context, Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED
        if (!isGranted) {
            // 打开权限界面
            context.startActivity(Intent().apply {
                component =
                    ComponentName("com.valrarex.input", "com.valrarex.input.permission.PermissionRequestTransparencyActivity")
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            })
            return false
        }
        return isGranted
    }

    companion object {
        /**
         * Only types 5, 8 and 10 are named; the others appear as bare numbers. 9 is a request
         * value that setKeyboardType resolves to the last secondary type.
         */
        object KeyboardType {
            const val HANDWRITING = 5
            const val NUMBER = 8
            const val VOICE = 10
        }

        /**
         * 35 IDs in five rows of seven, with key_delete in the seventh slot. They are used only to
         * check key layouts in inflateKeyboardKeys.
         */
        private val KEYBOARD_KEY_IDS = intArrayOf(
            R.id.keyboard_key_01, R.id.keyboard_key_02, R.id.keyboard_key_03, R.id.keyboard_key_04, R.id.keyboard_key_05, R.id.keyboard_key_06, R.id.key_delete,
            R.id.keyboard_key_08, R.id.keyboard_key_09, R.id.keyboard_key_10, R.id.keyboard_key_11, R.id.keyboard_key_12, R.id.keyboard_key_13, R.id.keyboard_key_14,
            R.id.keyboard_key_15, R.id.keyboard_key_16, R.id.keyboard_key_17, R.id.keyboard_key_18, R.id.keyboard_key_19, R.id.keyboard_key_20, R.id.keyboard_key_21,
            R.id.keyboard_key_22, R.id.keyboard_key_23, R.id.keyboard_key_24, R.id.keyboard_key_25, R.id.keyboard_key_26, R.id.keyboard_key_27, R.id.keyboard_key_28,
            R.id.keyboard_key_29, R.id.keyboard_key_30, R.id.keyboard_key_31, R.id.keyboard_key_32, R.id.keyboard_key_33, R.id.keyboard_key_34, R.id.keyboard_key_35
        )

        /**
         * Index -1 marks these entries as symbols, so a click types them as key code 5. Panel
         * types 4 and 6 show them, and the companion getters below expose them.
         */
        private val FIRST_ROW_SYMBOLS = listOf(
            "，", "。", "？", "！", "*", "/", "+", "=", "-"
        ).map { Candidate(it, -1) }

        /** The floating voice popup of [view], shown while a voice key is held. */
        fun voiceFloatPopupWindowOf(view: KeyboardInputView): WaveLinePopupWindow = view.voiceFloatPopupWindow

        /** The first-row punctuation, which the syllable strip shows when there are no syllables. */
        val primaryPunctuation: List<Candidate> get() = FIRST_ROW_SYMBOLS

        /** The same first-row punctuation, shown by the candidate detail view when there are no syllables. */
        val defaultSyllableCandidates: List<Candidate> get() = FIRST_ROW_SYMBOLS

        /**
         * Shown by the NUMBER panel; every entry uses index -1, so taps are typed as symbols.
         */
        private val NUMBER_KEYBOARD_SYMBOLS =
            listOf("+", "-", "*", "/", "=", "%", "¥", "#", ":", "()").map { Candidate(it, -1) }

        /**
         * Unlike the symbols, each category carries its position 0 to 4, which the grid's category
         * click uses to pick from ALL_SYMBOLS.
         */
        private val SYMBOL_CATEGORIES =
            listOf("常用", "中文", "英文", "数字", "序号").mapIndexed { index, title -> Candidate(title, index) }

        /**
         * Every entry in this list and in the lists below uses index -1, so grid clicks reach
         * onItemClick as typed symbols.
         */
        private val COMMON_SYMBOLS = listOf(
            "\uff0c", "\u3002", "\u3001", "\uff01", "\uff1f", "\uff1a", "\uff1b", "\u201c", "\u201d", "+", "-",
            "\u2026\u2026", "\uff08", "\uff09", "@", "#", "/", "%", "=", "-"
        ).map { Candidate(it, -1) }

        private val CHINESE_SYMBOLS = listOf(
            "\uff0c", "\u3002", "\uff1f", "\uff01", "\uff5e", "\u3001", "\uff1a", "#", "\uff1b", "%", "*",
            "\u2014\u2014", "\u2026\u2026", "&", ".", "\$", "\uff08", "\uff09", "\"", "\u301d", "\u301e", "[", "]",
            "\u300e", "\u300f", "\u3014", "\u3015", "{", "}", "\u3010", "\u3011", "\uffe5", "\uffe1", "\u2640",
            "\u2016", "\u3016", "\u3017", "\u300a", "\u300b", "\u300c", "\u300d"
        ).map { Candidate(it, -1) }

        private val ENGLISH_SYMBOLS = listOf(
            ".", "@", "~", "-", ",", ":", "*", "?", "!", "_", "#", "/", "=", "+", "\ufe49", "&", "^", ";", "%",
            "\u2026", "\$", "(", ")", "\"", ".", ".", "<", ">", "|", "\u00b7", "\u00a5", "[", "]", "\"", "{", "}",
            "\u2013", "'", "\u20ac"
        ).map { Candidate(it, -1) }

        private val NUMERIC_SYMBOLS = listOf(
            "\u00d7", "\uff1d", "\uff0d", "\u00b0", "\u00b1", "\uff1c", "\uff1e", "\u2103", "\u33a1", "\u2211",
            "\u2265", "\u222b", "\u33c4", "\u22a5", "\u226f", "\u2220", "\u2234", "\u2208", "\u2227", "\u2235",
            "\u226e", "\u222a", "\u339d", "\u33d1", "\u224c", "\u339e", "\u2116", "\u00a7", "\u2109", "\u00f7",
            "\uff05", "\u2030", "\u338e", "\u338f", "\u339c", "\u33d2", "\u2299", "\u222e", "\u221d", "\u221e",
            "\u00ba", "\u00b9", "\u00b2", "\u00b3", "\u00bd", "\u00be", "\u00bc", "\u2248", "\u2261", "\u2260",
            "\u2264", "\u2266", "\u2267", "\u223d", "\u2237", "\uff0f", "\u2228", "\u220f", "\u2229", "\u2312",
            "\u221a", "\u03a8", "\u00a4", "\u2016", "\u00b6"
        ).map { Candidate(it, -1) }

        private val SERIAL_NUMBER_SYMBOLS = listOf(
            "\u2460", "\u2461", "\u2462", "\u2463", "\u2464", "\u2465", "\u2466", "\u2467", "\u2468", "\u2469",
            "\u3220", "\u3221", "\u3222", "\u3223", "\u3224", "\u3225", "\u3226", "\u3227", "\u3228", "\u3229",
            "\u2474", "\u2475", "\u2476", "\u2477", "\u2478", "\u2479", "\u247a", "\u247b", "\u247c", "\u247d",
            "\u2488", "\u2489", "\u248a", "\u248b", "\u248c", "\u248d", "\u248e", "\u248f", "\u2490", "\u2491",
            "\u2160", "\u2161", "\u2162", "\u2163", "\u2164", "\u2165", "\u2166", "\u2167", "\u2168", "\u2169"
        ).map { Candidate(it, -1) }

        // One symbol list per entry of SYMBOL_CATEGORIES, in the same order
        val ALL_SYMBOLS = listOf(
            COMMON_SYMBOLS, CHINESE_SYMBOLS, ENGLISH_SYMBOLS, NUMERIC_SYMBOLS, SERIAL_NUMBER_SYMBOLS
        )
    }
}
