/*
 * A wrap-content PopupWindow showing a WaveLineView and a title, wired by hand into a
 * MultiVariantBinding, whose wave animation is stopped whenever the popup is dismissed.
 */
package app.keyboard.ui2

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.PopupWindow
import android.widget.TextView
import androidx.viewbinding.ViewBindings
import app.ui.binding.MultiVariantBinding
import jaygoo.widget.wlv.WaveLineView

class WaveLinePopupWindow(context: Context) : PopupWindow() {

    /**
     * Assigned once in init; callers reach the wave view and title through it.
     */
    val binding: MultiVariantBinding

    init {
        // 加载布局
        val inflatedView = LayoutInflater.from(context).inflate(R.layout.multi_variant_layout, null, false)

        // 根View
        val rootView = inflatedView as FrameLayout

        // 使用 ViewBindings.findChildViewById 安全地获取子视图
        val waveView = ViewBindings.findChildViewById<WaveLineView>(inflatedView, R.id.waveView)
        // Both children are looked up under the inflated root; if both are missing, the thrown
        // error names waveView because it is checked first.
        val titleText = ViewBindings.findChildViewById<TextView>(inflatedView, R.id.titleText)

        // 检查是否找到了所有的子视图
        if (waveView == null || titleText == null) {
            // 如果某个子视图为 null，抛出异常
            throw NullPointerException("Missing required view with ID: ${inflatedView.resources.getResourceName(
                if (waveView == null) R.id.waveView else R.id.titleText
            )}")
        }

        // 绑定这些视图到 ViewBinding
        binding = MultiVariantBinding(rootView,waveView, titleText)

        // 设置 PopupWindow 的内容
        contentView = rootView

        // 设置 PopupWindow 的一些基本属性
        width = ViewGroup.LayoutParams.WRAP_CONTENT
        height = ViewGroup.LayoutParams.WRAP_CONTENT
        elevation = 6f  // 设置阴影
    }

    // 关闭时停止波形动画
    override fun dismiss() {
        // The popup is dismissed before the animation is stopped; the cast throws if the bound
        // wave view is not a WaveLineView.
        super.dismiss()
        (binding.waveView as WaveLineView).stopAnim()
    }
}
