package com.base.subscribe.helper

import android.app.Activity
import com.base.subscribe.dialog.BaseSubDialog

/** The pay host of an activity page: the activity and the callback told of the payment result. */
open class SubBaseHelper(val activity: Activity) {
    var subCallback: BaseSubDialog.SubDialogCallback? = null
}
