/*
 * Hosts a single fragment chosen by subscription status. VIP users get SubFeatureFragment.
 * Everyone else gets MultProductFragment with an empty product list and a callback that only logs
 * a successful payment. The caller's source string travels through an intent extra into whichever
 * fragment is created.
 */
package com.base.subscribe.module.product

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.base.subscribe.R
import com.base.subscribe.SubCallback
import com.base.subscribe.UserManager
import com.base.subscribe.bean.ProductEntity
import app.subscribe.ui.AppLogger
import app.subscribe.ui.ProductEmptyBinding
import app.util2.SystemUtils

class MultProductActivity : AppCompatActivity() {

    companion object {
        private const val TAG = "MultProductActivity"
        fun launch(context: Context?, source: String) {
            // A null context skips the launch without any error.
            if (context == null) return
            val intent = Intent(context, MultProductActivity::class.java)
            intent.putExtra("source", source)
            context.startActivity(intent)
        }
    }

    lateinit var viewBinding: ProductEmptyBinding

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        SystemUtils.showSystemBars(window!!)
        viewBinding = ProductEmptyBinding.inflate(layoutInflater)
        setContentView(viewBinding.root)
        val isVip = UserManager.isVip()
        // A missing extra falls back to an empty source.
        val source = intent.extras?.getString("source") ?: ""
        val fragment = if (isVip) {
            SubFeatureFragment.newInstance(source)
        } else {
            MultProductFragment.newInstance(source, arrayListOf(), object : SubCallback {
                override fun paySuccess(source: String, productEntity: ProductEntity?) {
                    AppLogger.log(TAG, "支付购买成功")
                }
            })
        }
        // If newInstance returns null, nothing is attached. commitNow adds the fragment
        // synchronously, before onCreate returns.
        fragment?.let {
            supportFragmentManager.beginTransaction()
                .replace(R.id.fragment_container, it)
                .commitNow()
        }
    }
}
