/*
 * Shows a non-cancellable spinner dialog whose icon rotates while the dialog is started and which
 * dismisses itself thirty seconds after each start. The animator is built in init, started in
 * onStart and cancelled in onStop, together with the auto-hide runnable on mainHandler.
 */
package com.tools.pay

import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import androidx.core.content.ContextCompat

internal class LoadingDialog(context: Context) : BaseDialog(context) {

	private var animator: ObjectAnimator? = null
	private val hideRunnable = Runnable { dismiss() }

	init {
		setContentView(ImageView(context).apply {
			setImageResource(PayResources.drawable.pay_sdk_loading)
			setColorFilter(ContextCompat.getColor(context, PayResources.color.pay_color_primary))

			//旋转动画对象
			animator = ObjectAnimator.ofFloat(this, View.ROTATION, 0f, 360f).apply {
				// One full turn every two seconds at constant speed, repeating until onStop
				// cancels it.
				duration = 2000L
				interpolator = LinearInterpolator()
				repeatMode = ObjectAnimator.RESTART
				repeatCount = ObjectAnimator.INFINITE
			}
		})

		window?.apply {
			setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
			setBackgroundDrawable(ColorDrawable())
			setWindowAnimations(0)
		}

		setCancelable(false)
		setCanceledOnTouchOutside(false)
	}

	override fun onStart() {
		super.onStart()
		animator?.start()

		// Removing first keeps only one pending hide when onStart runs again, so the 30-second
		// timer restarts.
		mainHandler.removeCallbacks(hideRunnable)
		//半分钟后自动关闭窗口
		mainHandler.postDelayed(hideRunnable, 30000L)
	}

	override fun onStop() {
		super.onStop()
		animator?.cancel()

		mainHandler.removeCallbacks(hideRunnable)
	}
}
