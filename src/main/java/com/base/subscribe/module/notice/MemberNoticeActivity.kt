/*
 * Shows a notice screen. onCreate makes the system bars visible, inflates the binding, sizes the
 * status spacer from the window insets and wires the back button to close the screen.
 */
package com.base.subscribe.module.notice

import android.os.Bundle
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.ViewCompat
import androidx.core.view.updateLayoutParams
import common.ActivityMemberNoticeBinding
import app.util2.SystemUtils

class MemberNoticeActivity : AppCompatActivity() {

    companion object {}

    lateinit var viewBinding: ActivityMemberNoticeBinding

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        SystemUtils.showSystemBars(window!!)

        viewBinding = ActivityMemberNoticeBinding.inflate(layoutInflater)
        setContentView(viewBinding.root)

        // This must run after setContentView, because it reads viewBinding.
        initStatus()

        viewBinding.back.setOnClickListener {
            finish()
        }
    }

    private fun initStatus() {
        // 适配状态栏高度
        ViewCompat.setOnApplyWindowInsetsListener(viewBinding.viewStatus) { v, insets ->
            v.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                // The spacer's height follows the top system inset, so the content starts below
                // the status bar. It is updated again whenever the insets change.
                height = insets.systemWindowInsetTop
            }
            insets
        }
    }
}
