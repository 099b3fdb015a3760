package app.ui.listeners

import android.widget.CompoundButton
import com.base.subscribe.SubPush
import com.valrarex.input.about.UserLogoutActivity
import prefs.AppPrefs

/**
 * kind 0: the user-experience-plan switch (stored as "experience_plan"); 1: About's notification
 * switch; 2: the account-deletion confirm box, which enables the delete button.
 */
class CheckedChangeListener(private val target: Any?, private val kind: Int) : CompoundButton.OnCheckedChangeListener {
    constructor(kind: Int) : this(null, kind)

    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        when (kind) {
            0 -> AppPrefs.preferences().edit().putBoolean("experience_plan", isChecked).apply()
            1 -> SubPush.setNotificationSwitch(isChecked)
            else -> (target as UserLogoutActivity).userLogoutActivityBinding.logoutButton.isEnabled = isChecked
        }
    }
}
