/*
 * Each key inflates a layout with an icon, a primary label and a hint label, reads its codes,
 * texts, labels and icon from XML attributes, and reports touches as KeyCode events through
 * onKeyCodeInputListener. A press plays the feedback shared by all keys and posts message 3 (long
 * press) to a MultiModeHandler after the system long-press timeout, plus message 4 after 400 ms
 * when repeat is enabled. On release, a still-pending message 3 means a short press, which becomes
 * a slide-up or a click. Otherwise the key either commits the candidate chosen in an open
 * candidatePopup or ends a long press. While the finger moves, the popup's centerIndex follows its
 * x position.
 */
package com.lanvovio.ime.ui.widget.keyboard

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.Looper
import android.os.Vibrator
import android.os.VibratorManager
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import ui.binding.SwitchRootBinding
import com.lanvovio.ime.ui.R
import app.keyboard2.FeedbackHolder
import app.keyboard.ui2.VibratorHolder
import audio.SoundHolder
import app.handler.MultiModeHandler
import app.keyboard.ui2.CandidatesPopupWindow
import app.keyboard.ui2.KeyInputTarget
import app.speech3.InputSource
import app.speech3.KeyCode
import app.skin.SkinManager
import util.filterNonPrintableCharacters
import java.util.StringTokenizer

class KeyView @JvmOverloads constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int = 0) :
    ConstraintLayout(context, attrs, defStyleAttr),
    KeyInputTarget {
    /**
     * The listener receives this view, the chosen KeyCode and the gesture that produced it; while
     * it is null, every key event is dropped.
     */
    override var onKeyCodeInputListener: ((View, KeyCode, InputSource) -> Unit)? = null

    /**
     * 长按时是否自动重复
     */
    private var repeatEnabled: Boolean = false

    /**
     * The layout is inflated directly into this view, then the three children are looked up in
     * order. missingId always holds the id being checked, so the exception names the first absent
     * child; for example, with key_icon present but key_primary_text absent, it names
     * key_primary_text.
     */
    private val binding: SwitchRootBinding = run {
        LayoutInflater.from(context).inflate(R.layout.switch_root, this)
        var missingId = R.id.key_icon
        val keyIcon = ViewBindings.findChildViewById<ImageView>(this, R.id.key_icon)
        if (keyIcon != null) {
            missingId = R.id.key_primary_text
            val keyPrimaryText = ViewBindings.findChildViewById<TextView>(this, R.id.key_primary_text)
            if (keyPrimaryText != null) {
                missingId = R.id.key_secondary_text
                val keySecondaryText = ViewBindings.findChildViewById<TextView>(this, R.id.key_secondary_text)
                if (keySecondaryText != null) {
                    return@run SwitchRootBinding(this, keyIcon, keyPrimaryText, keySecondaryText, 1)
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + resources.getResourceName(missingId))
    }

    /**
     * Filled once in init in attribute order; keyCodes returns this same list typed as read-only,
     * so it is not a copy.
     */
    private val keyCodeList: MutableList<KeyCode> = mutableListOf()
    val keyCodes: List<KeyCode>
        get() = keyCodeList

    /**
     * 表示用户点击按键时
     */
    var primaryCode: KeyCode = KeyCode(0, "")

    /**
     * 上滑时输出的KeyCode，
     * 也作为 [secondaryLabelText] 的默认显示文字。
     */
    var slideUpKeyCode: KeyCode? = null

    /**
     * 长按时输出的KeyCode
     */
    var longPressKeyCode: KeyCode? = null

    /**
     * 显示按键对应的提示text
     */
    var secondaryLabelText: CharSequence = ""
        set(value) {
            field = value
            // Only the displayed text is filtered; the field keeps the raw value, and the empty
            // check below uses that raw value.
            binding.keySecondaryText.text = value.filterNonPrintableCharacters()
            binding.keySecondaryText.visibility = if (secondaryLabelText.isNotEmpty()) View.VISIBLE else View.GONE
            // With a secondary label, the primary label is no longer pinned to the top.
            (binding.keyPrimaryText.layoutParams as? ConstraintLayout.LayoutParams)?.let { params ->
                params.topToTop = if (secondaryLabelText.isNotEmpty()) {
                    ConstraintLayout.LayoutParams.UNSET
                } else {
                    ConstraintLayout.LayoutParams.PARENT_ID
                }
                // Reassigning layoutParams makes the view request a new layout; changing topToTop
                // on the existing object alone would not be applied until some later layout pass.
                binding.keyPrimaryText.layoutParams = params
            }
        }

    /**
     * 显示按键对应的提示text的颜色
     */
    var secondaryLabelTextColor: Int = Color.GRAY
        set(value) {
            field = value
            binding.keySecondaryText.setTextColor(value)
        }

    /**
     * 显示按键对应的提示text的大小
     */
    var secondaryLabelTextSize: Float = -1.0F
        set(value) {
            field = value
            // Sizes are in pixels; the default of -1, used when the attribute is missing, leaves
            // the TextView's own size untouched.
            if (value > 0.0F) {
                binding.keySecondaryText.setTextSize(TypedValue.COMPLEX_UNIT_PX, value)
            }
        }

    /**
     * 显示按键主要text
     */
    var labelText: CharSequence = ""
        set(value) {
            field = value
            binding.keyPrimaryText.text = value.filterNonPrintableCharacters()
            // An empty label is GONE rather than INVISIBLE so it takes no space in the key.
            binding.keyPrimaryText.visibility = if (labelText.isNotEmpty()) View.VISIBLE else View.GONE
        }

    /**
     * 显示按键主要text的大小
     */
    var labelTextSize: Float = -1.0F
        set(value) {
            field = value
            if (value > 0.0F) {
                binding.keyPrimaryText.setTextSize(TypedValue.COMPLEX_UNIT_PX, value)
            }
        }

    /**
     * 显示按键主要text的颜色
     */
    var labelTextColor: Int = Color.BLACK
        set(value) {
            field = value
            binding.keyPrimaryText.setTextColor(value)
        }

    /**
     * iconRes and iconDrawable drive the same ImageView, so whichever is assigned last decides
     * what is shown; 0 hides the icon.
     */
    var iconRes: Int = 0
        set(value) {
            field = value
            binding.keyIcon.apply {
                if (value != 0) {
                    setImageResource(value)
                    visibility = View.VISIBLE
                } else {
                    visibility = View.GONE
                }
            }
        }

    var iconDrawable: Drawable? = null
        set(value) {
            field = value
            binding.keyIcon.apply {
                if (value != null) {
                    setImageDrawable(value)
                    visibility = View.VISIBLE
                } else {
                    visibility = View.GONE
                }
            }
        }

    var iconWidth: Int = 0
        set(value) {
            field = value
            // Both dimensions are written each time, with the other one taken from its current
            // field. In init iconWidth is set while iconHeight is still 0, so the height is
            // briefly 0 until the iconHeight setter runs.
            binding.keyIcon.layoutParams?.apply {
                width = field
                height = iconHeight
                binding.keyIcon.layoutParams = this
            }
        }

    var iconHeight: Int = 0
        set(value) {
            field = value
            binding.keyIcon.layoutParams?.apply {
                width = iconWidth
                height = field
                binding.keyIcon.layoutParams = this
            }
        }

    /**
     * Messages with what 3 (long press, carrying the MotionEvent) and 4 (repeat) are posted here;
     * how they are handled lives in MultiModeHandler.
     */
    private val handler: MultiModeHandler = MultiModeHandler(this, Looper.getMainLooper(), 5)
    /**
     * Y of the last ACTION_DOWN, compared on ACTION_UP to detect an upward slide.
     */
    private var touchDownY: Float = 0F
    /**
     * Half the view height, set in onSizeChanged; it stays 0 before the first layout, so any
     * release at or above the down point would count as a slide.
     */
    private var slideThreshold: Int = 0
    /**
     * This class only resets the flag to false; ACTION_UP and ACTION_CANCEL read it to decide
     * whether to send LONG_PRESS_END.
     */
    var longPressFired = false

    /**
     * No popup is assigned in this class. While one is set, ACTION_MOVE moves its selection and
     * ACTION_UP commits keyCodeList[centerIndex].
     */
    var candidatePopup: CandidatesPopupWindow? = null

    init {
        isClickable = true

        // Initialize the key feedback.
        (feedbackHolder.first as SoundHolder).let { soundHolder ->
            if (soundHolder.soundId == null) {
                // feedbackHolder lives in the companion object, so the click sound is loaded into
                // the pool only by the first key created; later keys reuse its soundId.
                soundHolder.soundId = soundHolder.soundPool.load(context, R.raw.key_click, 1)
            }
        }
        (feedbackHolder.second as VibratorHolder).let { vibratorHolder ->
            vibratorHolder.vibrator = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                (context.getSystemService(Context.VIBRATOR_MANAGER_SERVICE) as? VibratorManager)?.defaultVibrator
            } else {
                // API 31 and later get the default vibrator from VibratorManager, and older
                // versions use VIBRATOR_SERVICE; a failed cast leaves the vibrator null.
                context.getSystemService(Context.VIBRATOR_SERVICE) as? Vibrator
            }
        }

        // Read the key attributes.
        context.obtainStyledAttributes(attrs, R.styleable.KeyView).run {
            val codesValue = TypedValue()
            // codes may be an integer or a string, so the raw TypedValue is read to check its
            // type; when the attribute is absent, neither branch matches and the list stays empty.
            getValue(R.styleable.KeyView_codes, codesValue)
            val tmpCodes = run {
                var codeValues = IntArray(0)

                when (codesValue.type) {
                    TypedValue.TYPE_INT_HEX, TypedValue.TYPE_INT_DEC -> {
                        codeValues = intArrayOf(codesValue.data)
                    }

                    TypedValue.TYPE_STRING -> {
                        // Comma-separated hexadecimal codes, each with an optional 0x prefix.
                        val codesStr = codesValue.string.toString()

                        // Tokens are counted as one plus the commas found after index 0. For
                        // example, "0x41, 0x42" gives l = 2.
                        var l = 0
                        if (codesStr.isNotEmpty()) {
                            l = 1
                            var loc = codesStr.indexOf(",", 1)
                            while (loc > 0) {
                                l++
                                loc = codesStr.indexOf(",", loc + 1)
                            }
                        }
                        codeValues = IntArray(l) { 0 }
                        val st = StringTokenizer(codesStr, ",")
                        var idx = 0
                        while (st.hasMoreTokens()) {
                            try {
                                val tmpVal = st.nextToken().trim()
                                // Each token has an optional 0x/0X prefix removed and is parsed as
                                // hex, so "0x41" and "41" both give 65; a token that fails to
                                // parse leaves its slot at 0.
                                val c = tmpVal.replace("^0[xX]".toRegex(), "").toInt(16)
                                codeValues[idx] = c
                            } catch (nfe: NumberFormatException) {
                                nfe.printStackTrace()
                            }
                            // The index advances even after a parse failure, so each code stays
                            // aligned with the text at the same position in keyTexts.
                            idx++
                        }
                    }
                }

                codeValues
            }

            // keyTexts is split and counted the same way as codes, giving a parallel array matched
            // by index.
            val keyTexts = getString(R.styleable.KeyView_keyTexts) ?: ""
            val keyCodeTexts = run {
                val l = if (keyTexts.isNotEmpty()) {
                    var loc = keyTexts.indexOf(",", 1)
                    var l = 1
                    while (loc > 0) {
                        l++
                        loc = keyTexts.indexOf(",", loc + 1)
                    }
                    l
                } else {
                    0
                }
                val keyCodeTexts = Array<String>(l) { "" }

                val st = StringTokenizer(keyTexts, ",")
                var idx = 0
                while (st.hasMoreTokens()) {
                    var tmpVal = st.nextToken().trim()
                    when {
                        // A literal comma would split the token and a space would be trimmed, so
                        // they are written as \comma and \space; any token starting with these
                        // prefixes maps to the character.
                        tmpVal.startsWith("\\comma") -> tmpVal = ","
                        tmpVal.startsWith("\\space") -> tmpVal = " "
                    }
                    keyCodeTexts[idx] = tmpVal
                    idx++
                }

                keyCodeTexts
            }

            // Read the primary and slide-up codes first, as they are matched against the code list below.
            val primaryCodeValue = getInteger(R.styleable.KeyView_code, 0)
            val slideUpCodeValue = getInteger(R.styleable.KeyView_slideUpCode, 0)
            val longPressCodeValue = getInteger(R.styleable.KeyView_longPressCode, 0)
            // 0 means the key has no long-press code.
            if (longPressCodeValue != 0) {
                longPressKeyCode = KeyCode(longPressCodeValue, "")
            }

            keyCodeList.clear()
            // Each code is paired with the text at the same index, or "" when texts run out. If a
            // code appears twice, the later entry replaces primaryCode or slideUpKeyCode. With
            // codes "41,42", texts "a,b" and code 0x42, primaryCode becomes KeyCode(0x42, "b").
            for (idx in tmpCodes.indices) {
                val code = tmpCodes[idx]
                val keyText = if (idx in keyCodeTexts.indices) keyCodeTexts[idx] else ""
                val newKeyCode = KeyCode(code, keyText)
                if (code == primaryCodeValue) {
                    primaryCode = newKeyCode
                }
                if (code == slideUpCodeValue) {
                    slideUpKeyCode = newKeyCode
                }
                keyCodeList.add(newKeyCode)
            }

            // Without a valid primary code, fall back to the first code in the list.
            if ((primaryCode.code and 0xF000) shr 12 == 0 && keyCodeList.isNotEmpty()) {
                primaryCode = keyCodeList.first()
            }

            // The hint comes from keyHintText, then from the slide-up code's text, then is empty;
            // going through the setter also updates visibility and the primary label's top
            // constraint.
            secondaryLabelText = getString(R.styleable.KeyView_keyHintText) ?: slideUpKeyCode?.text ?: ""
            secondaryLabelTextSize = getDimension(R.styleable.KeyView_keyHintTextSize, -1.0F)
            secondaryLabelTextColor = getColor(R.styleable.KeyView_keyHintTextColor, Color.GRAY)

            labelText = getString(R.styleable.KeyView_keyText) ?: primaryCode.text
            labelTextSize = getDimension(R.styleable.KeyView_keyTextSize, -1.0F)
            labelTextColor = getColor(R.styleable.KeyView_keyTextColor, Color.BLACK)

            // The WRAP_CONTENT default (-2) passes through the setters unchanged as the layout
            // size.
            iconWidth = getDimensionPixelOffset(R.styleable.KeyView_keyIconWidth, ViewGroup.LayoutParams.WRAP_CONTENT)
            iconHeight = getDimensionPixelOffset(R.styleable.KeyView_keyIconHeight, ViewGroup.LayoutParams.WRAP_CONTENT)
            iconRes = getResourceId(R.styleable.KeyView_keyIcon, 0)

            repeatEnabled = getBoolean(R.styleable.KeyView_repeatEnabled, false)

            // The TypedArray must not be read after recycle().
            recycle()
        }
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        // Called after inflation, so this skin-supplied padding replaces any padding set in XML;
        // fractional pixels are truncated by toInt().
        setPaddingRelative(
            SkinManager.getInstance().getDimension(R.dimen.champion_key_padding_start).toInt(),
            SkinManager.getInstance().getDimension(R.dimen.champion_key_padding_top).toInt(),
            SkinManager.getInstance().getDimension(R.dimen.champion_key_padding_end).toInt(),
            SkinManager.getInstance().getDimension(R.dimen.champion_key_padding_bottom).toInt(),
        )
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        // actionMasked strips pointer-index bits; other actions such as ACTION_POINTER_DOWN match
        // no branch and are simply consumed.
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                feedbackHolder.playKeyboardFeedback()
                isPressed = true
                touchDownY = event.y
                longPressFired = false
                // The long-press message is delayed by the system long-press timeout; while it is
                // still queued, the press counts as short.
                handler.sendMessageDelayed(handler.obtainMessage(3, event), longPressTimeout)
                // With repeat enabled, the first code is sent right away on down, and message 4 is
                // queued for 400 ms later.
                if (repeatEnabled) {
                    handler.sendMessageDelayed(handler.obtainMessage(4), 400)
                    onKeyCodeInputListener?.invoke(this@KeyView, primaryCode, InputSource.CLICK)
                }
            }

            MotionEvent.ACTION_UP -> {
                isPressed = false
                when {
                    // A pending message 3 means the finger lifted before the long-press timeout.
                    handler.hasMessages(3) -> {
                        handler.removeMessages(3)
                        when {
                            // An upward move of at least half the height is a slide. With height
                            // 120 the threshold is 60, so down at y=100 and up at y=30 (70 ≥ 60)
                            // is a slide; without a slideUpKeyCode, nothing is sent.
                            touchDownY - event.y >= slideThreshold -> {
                                slideUpKeyCode?.let {
                                    onKeyCodeInputListener?.invoke(this@KeyView, it, InputSource.SLIDE_UP)
                                }
                            }

                            // If repeat message 4 is still pending, ACTION_DOWN already sent the
                            // code, so no second click is sent.
                            !handler.hasMessages(4) -> {
                                // Perform complete click actions. Expected behavior is to trigger [View.OnClickListener].
                                super.performClick()
                                onKeyCodeInputListener?.invoke(this@KeyView, primaryCode, InputSource.CLICK)
                            }
                        }
                    }

                    // The long press has expired and a popup is open, so the candidate under the
                    // finger is committed and the popup is released.
                    candidatePopup != null -> {
                        candidatePopup?.dismiss()
                        onKeyCodeInputListener?.invoke(
                            this@KeyView,
                            keyCodeList[candidatePopup!!.centerIndex],
                            InputSource.LONG_PRESS_SELECT
                        )
                        candidatePopup = null
                    }

                    longPressFired && longPressKeyCode != null -> {
                        onKeyCodeInputListener?.invoke(this@KeyView, longPressKeyCode!!, InputSource.LONG_PRESS_END)
                    }
                }
                // Both messages are cleared so that neither a long press nor a repeat can fire
                // after the finger lifts.
                longPressFired = false
                // remove the long press and repeat messages
                handler.removeMessages(3)
                handler.removeMessages(4)
            }

            // A cancel never produces a click or a candidate; only an active long press is ended.
            MotionEvent.ACTION_CANCEL -> {
                isPressed = false
                candidatePopup?.dismiss()
                candidatePopup = null
                if (longPressFired && longPressKeyCode != null) {
                    onKeyCodeInputListener?.invoke(this@KeyView, longPressKeyCode!!, InputSource.LONG_PRESS_END)
                }
                longPressFired = false
                // remove the long press message
                handler.removeMessages(3)
                // remove the repeat message
                handler.removeMessages(4)
            }

            MotionEvent.ACTION_MOVE -> {
                candidatePopup?.let { candidatesPopupWindow ->
                    val location = candidatesPopupWindow.location
                    // The same array is reused: this key's screen x is read as the left operand
                    // before the popup content's location overwrites it, so the order of
                    // evaluation matters.
                    getLocationOnScreen(location)
                    (location[0] - candidatesPopupWindow.contentView.run {
                        val inWindowLocation = candidatesPopupWindow.location
                        getLocationOnScreen(inWindowLocation)
                        // popupX is the finger's x in the popup's frame: a key at 300, popup at
                        // 200 and event.x of 40 give 140.
                        inWindowLocation[0]
                    } + event.x).let { popupX ->
                        candidatesPopupWindow.candidatesView.let { recyclerView ->
                            recyclerView.findChildViewUnder(popupX.toFloat(), recyclerView.height / 2F)
                                ?.let { centerView ->
                                    candidatesPopupWindow.centerIndex =
                                        candidatesPopupWindow.candidatesView.getChildAdapterPosition(centerView)
                                // Selection changes only when a candidate lies under popupX at the
                                // list's vertical middle; gaps keep the previous index.
                                recyclerView.updateSelectPosition(candidatesPopupWindow.centerIndex)
                            }
                        }
                    }
                }
            }
        }

        // Every event is consumed so this key receives the rest of the gesture.
        return true
    }

    override fun performClick(): Boolean {
        return super.performClick()
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // For example, h = 120 gives a threshold of 60 px.
        slideThreshold = (h / 2F).toInt()
    }

    companion object {
        /**
         * One holder is shared by every KeyView and by notifyCandidateClick.
         */
        val feedbackHolder: FeedbackHolder = FeedbackHolder(24)

        /** A tap on a candidate gives the same sound / vibration feedback as a key. */
        fun notifyCandidateClick() = feedbackHolder.playKeyboardFeedback()
        /**
         * Read once when the companion is initialized; it is the delay for long-press message 3.
         */
        val longPressTimeout: Long = ViewConfiguration.getLongPressTimeout().toLong()
    }
}
