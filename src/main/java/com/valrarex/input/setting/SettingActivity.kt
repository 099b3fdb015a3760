/*
 * Shows one settings page inside R.id.container, chosen by the setting_page_name extra of the
 * launching intent or a later one. Both onCreate and onNewIntent hand their intent to
 * showSettingPage. It maps each known name to a fragment and commits a replace transaction. Any
 * other name, or no name at all, opens the keyboard settings page.
 */
package com.valrarex.input.setting

import android.content.Intent
import android.os.Bundle
import com.valrarex.input.R
import app.expression.ExpressionFragment
import app.handwriting.settings.HandwritingSettingsFragment
import app.handwriting.settings.KeyboardSettingsFragment
import app.handwriting.settings.VoiceSettingsFragment
import v4.BaseActivity
import v4.BaseBindingFragment

class SettingActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_setting)
        val intent = intent
        showSettingPage(intent)
    }

    /**
     * Called with a new intent when a running instance is reused. A null intent leaves the current
     * page shown.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        if (intent != null) {
            showSettingPage(intent)
        }
    }

    fun showSettingPage(intent: Intent) {
        val settingPageName = intent.getStringExtra("setting_page_name")
        if (settingPageName != null) {
            when (settingPageName) {
                "expression_detail_catalog" -> {
                    val app = ExpressionFragment()
                    val name = intent.getStringExtra("expression_detail_catalog_name")
                    val parentId = intent.getIntExtra("expression_detail_catalog_parent_id", 0)
                    val subId = intent.getIntExtra("expression_detail_catalog_sub_id", 0)
                    // The catalog name extra must be present here, or the !! throws a
                    // NullPointerException. subId falls back to 0 when the extra is absent.
                    app.query = name!!
                    app.currentPage = subId
                    // Replace drops whatever fragment the container held, and nothing is added to
                    // the back stack, so each call swaps the page in place.
                    supportFragmentManager.beginTransaction().replace(R.id.container, app).commit()
                    return
                }
                "handwriting" -> {
                    val app = HandwritingSettingsFragment()
                    supportFragmentManager.beginTransaction().replace(R.id.container, app).commit()
                    return
                }
                "voice" -> {
                    val app = VoiceSettingsFragment()
                    supportFragmentManager.beginTransaction().replace(R.id.container, app).commit()
                    return
                }
                "keyboard" -> {
                    val app = KeyboardSettingsFragment()
                    supportFragmentManager.beginTransaction().replace(R.id.container, app).commit()
                    return
                }
            }
        }
        var app2: BaseBindingFragment<*> = KeyboardSettingsFragment()
        supportFragmentManager.beginTransaction().replace(R.id.container, app2).commit()
    }
}
