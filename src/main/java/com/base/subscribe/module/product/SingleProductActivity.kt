/*
 * Hosts a SingleProductFragment in the loading layout's container, started with a "source" extra.
 * On recreation it reuses the fragment the fragment manager has restored instead of adding
 * another, and it hands back presses to that fragment.
 */
package com.base.subscribe.module.product

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.base.subscribe.R
import app.subscribe.ui.ProductLoadingBinding
import util.WindowStyle

class SingleProductActivity : AppCompatActivity() {
    private var mSource: String = ""

    lateinit var viewBinding: ProductLoadingBinding
    lateinit var mFragment: SingleProductFragment

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        WindowStyle.setup(window, true)

        viewBinding = ProductLoadingBinding.inflate(layoutInflater)
        setContentView(viewBinding.root)

        mSource = intent?.getStringExtra("source") ?: ""

        // After a configuration change the fragment manager has already re-attached the fragment,
        // so adding a new one here would stack a second copy in the container.
        val restored = supportFragmentManager.findFragmentById(R.id.fragment_container) as? SingleProductFragment
        mFragment = restored ?: SingleProductFragment.newInstance(intent.extras)

        mFragment.takeIf { restored == null }?.let {
            supportFragmentManager.beginTransaction()
                .add(R.id.fragment_container, it).commit()
        }
    }

    companion object {
        /**
         * A null context launches nothing.
         */
        fun launch(context: Context?, source: String) {
            context?.let {
                val intent = Intent(context, SingleProductActivity::class.java)
                intent.putExtra("source", source)
                context.startActivity(intent)
            }
        }
    }

    /**
     * super is not called, so leaving the screen on back depends on what the fragment's
     * onBackPress does.
     */
    override fun onBackPressed() {
        mFragment?.onBackPress()
    }
}
