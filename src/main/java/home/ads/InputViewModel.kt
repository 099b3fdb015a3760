package home.ads

import androidx.lifecycle.ViewModel

/**
 * HomeActivity's shared state: where the theme and course tabs were opened from ("keyboard" when the
 * keyboard's toolbar opened them), read by the tabs for their analytics events.
 */
class InputViewModel : ViewModel() {
    var themeSource: String = ""
    var courseSource: String = ""
}
