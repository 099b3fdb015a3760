/*
 * Panel that inflates the keyboard system config layout, wires each entry to a click listener and
 * shows the user's avatar and nickname. A listener registered with UserSession at construction
 * calls refreshUserInfo again whenever the session notifies it, and is removed when the view
 * leaves the window. Every touch is consumed, so touches don't fall through to views beneath it.
 */
package com.lanvovio.ime.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.widget.FrameLayout
import com.bumptech.glide.Glide
import com.lanvovio.ime.R
import databinding.KeyboardDialog
import app.keyboard.dialog.SettingsLauncherListener
import app.keyboard.dialog.SystemConfigClickListener
import app.user.session.UserSession
import utils.getDrawable
import utils.getString

class KeyboardSystemConfigView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : FrameLayout(context, attrs, 0) {
    companion object {
        const val INITIAL_VALUE = 0
    }

    val binding: KeyboardDialog
    /**
     * Kept in a field so the exact function instance registered in init can be handed to
     * removeListener; a new lambda would not match it.
     */
    private val configListener: (Any?) -> Any? = {
        refreshUserInfo()
    }

    init {
        // Inflated with attachToRoot false and added by hand, so the inflated root itself is
        // returned and can be bound.
        val view =
            LayoutInflater.from(context).inflate(R.layout.view_keyboard_system_config, this, false)
        addView(view)
        binding = KeyboardDialog.bind(view)

        // The integer separates entries that share a listener class: the settings launchers get 0
        // to 3, the close and personal-center entries get 0 and 1.
        binding.keyboardCloseView.setOnClickListener(SystemConfigClickListener(this, INITIAL_VALUE))
        binding.otherLayout.setOnClickListener(SettingsLauncherListener(context, this, INITIAL_VALUE))
        binding.phraseLayout.setOnClickListener(SettingsLauncherListener(context, this, 1))
        binding.myFavoritesLayout.setOnClickListener(SettingsLauncherListener(context, this, 2))
        binding.myComposeLayout.setOnClickListener(SettingsLauncherListener(context, this, 3))
        binding.personalCenterLayout.setOnClickListener(SystemConfigClickListener(this, 1))
        refreshUserInfo()

        UserSession.addListener(configListener)
    }

    fun refreshUserInfo() {
        if (UserSession.hasThirdPartyPayment()) {
            // readLocalUserInfo can return null, and then Glide receives a null model and leaves
            // the placeholder showing.
            Glide.with(context)
                .load(UserSession.readLocalUserInfo()?.avatar)
                .placeholder(
                    if (UserSession.hasThirdPartyPayment()) {
                        R.drawable.icon_permium_tip
                    } else {
                        R.drawable.icon_settings_avatar
                    },
                ).into(binding.userIcon)
            binding.userInfo.text = UserSession.getNickName()
        } else {
            // Without third-party payment Glide is skipped and the default avatar and
            // not-logged-in text are set directly.
            binding.userIcon.setImageDrawable(getDrawable(R.drawable.icon_settings_avatar))
            binding.userInfo.text = getString(com.base.subscribe.R.string.home_avatar_not_login)
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        UserSession.removeListener(configListener)
    }

    /**
     * 防止事件穿透
     */
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        return true
    }
}
