/*
 * Mutable hooks the host sets for avatar loading, loading indicators and a WXHandler; each may
 * stay null.
 */
package com.tools.pay

import android.app.Activity
import android.widget.ImageView

data class UIBridge(
    var loadAvatar: ((ImageView) -> Unit)? = null,
    var showLoading: ((Activity) -> Unit)? = null,
    var hideLoading: ((Activity) -> Unit)? = null,
    var wxHandler: WXHandler? = null
)
