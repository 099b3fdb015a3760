package app.config2

import android.view.View
import app.handler.MultiModeClickListener
import app.net.MultiStateHolder
import com.mobile.auth.gatewayauth.AbstractPnsViewDelegate
import com.valrarex.input.R

/** Custom layout of the one-key page (index 0: one-key, 1: two-key); its close button quits the page. */
class LayoutCallback(val index: Int, val owner: MultiStateHolder) : AbstractPnsViewDelegate() {
    override fun onViewCreated(view: View) {
        view.findViewById<View>(R.id.pl_one_key_close)?.setOnClickListener(MultiModeClickListener(this, 2 + index))
    }
}
