package com.base.subscribe.module.renewal

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.tools.pay.PaySdk

/**
 * Renewal management for a VIP: hands over to the pay SDK's subscription page (state, cancel
 * auto-renewal, records) in the given theme, and closes behind it.
 */
class RenewalManagerActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        val themeRes = intent.getIntExtra(EXTRA_THEME, 0)
        if (themeRes != 0) setTheme(themeRes)
        super.onCreate(savedInstanceState)
        if (savedInstanceState == null) PaySdk.openSubscribeInfoPage(this)
        finish()
    }

    companion object {
        private const val EXTRA_THEME = "theme"

        @JvmStatic
        @JvmOverloads
        fun launch(context: Context, themeRes: Int = 0) {
            val intent = Intent(context, RenewalManagerActivity::class.java).putExtra(EXTRA_THEME, themeRes)
            if (context !is android.app.Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }
    }
}
