/*
 * Shows a permission prompt layout and at once requests RECORD_AUDIO. onCreate checks that two
 * TextViews exist, binds them and sets the content view before launching the request. The grant
 * result goes to the DelegatingCallback registered at construction. If either view is missing, the
 * activity throws with the name of the absent id instead of showing anything.
 */
package com.valrarex.input.permission

import android.Manifest
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import app.ui.binding.MultiVariantBinding
import app.ui.DelegatingCallback
import com.valrarex.input.R
import v4.BaseActivity

/**
 * 申请透明权限提示
 */
class PermissionRequestTransparencyActivity : BaseActivity() {
    /**
     * Registered as a field initializer, so the launcher exists before the activity reaches
     * STARTED, which registerForActivityResult requires.
     */
    private val permissionLauncher: ActivityResultLauncher<String> = registerForActivityResult(ActivityResultContracts.RequestPermission(),
        @Suppress("UNCHECKED_CAST") (DelegatingCallback(this, 3) as ActivityResultCallback<Boolean>)
    )

    companion object {
        const val DEFAULT_VALUE = 0
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val view: View = LayoutInflater.from(this).inflate(R.layout.activity_permission_request, null, false)
        // 记录缺失的控件id，用于异常提示
        var missingId = R.id.msg
        val cancelBtn = ViewBindings.findChildViewById<TextView>(view, R.id.msg)
        if (cancelBtn != null) {
            missingId = R.id.title
            val okBtn = ViewBindings.findChildViewById<TextView>(view, R.id.title)
            if (okBtn != null) {
                val binding = MultiVariantBinding(view as ConstraintLayout, cancelBtn, okBtn, 5)
                setContentView(binding.root)

                // Launched right after the content view is set, so the system dialog appears over
                // this prompt.
                permissionLauncher.launch(Manifest.permission.RECORD_AUDIO)//请求录音权限
                // The early return is the only path that skips the exception below.
                return
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }
}
