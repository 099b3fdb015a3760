/*
 * Routes renewal page button clicks by type: 0 opens renewal management, and any other value goes
 * to the fragment's close handler.
 */
package subscribe.renewal

import android.view.View

/**
 * 续费页按钮的点击事件
 */
class RenewalClickListener(val fragment: RenewalFragment,val type:Int) : View.OnClickListener {
    
    override fun onClick(v: View) {
        when(type){
            0 -> fragment.goRenewalManager()
            else -> fragment.onCloseClicked()
        }
    }
}
