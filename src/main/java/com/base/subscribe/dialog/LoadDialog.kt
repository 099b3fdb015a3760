/*
 * Loading dialog that cannot be dismissed by an outside tap and plays an asset Lottie animation on
 * an endless loop at 1.4 times normal speed.
 */
package com.base.subscribe.dialog

import android.content.Context
import android.os.Bundle

import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieDrawable
import com.base.subscribe.R

import app.subscribe.ui.SafeDialog

class LoadDialog(context: Context) : SafeDialog(context, R.style.AppDialog) {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Only outside taps are blocked; the back key can still cancel this dialog.
        setCanceledOnTouchOutside(false)
        setContentView(R.layout.loading_dialog_layout)
        val lottie = findViewById<LottieAnimationView>(R.id.upload_lottie_animate)
        lottie.setAnimation("lottie_tts_loading.json")
        lottie.repeatCount = LottieDrawable.INFINITE
        lottie.speed = 1.4f
        lottie.playAnimation()
    }

}
