/*
 * Shows a list of phrase categories: each row has the category name above a wrapping row of chips,
 * one chip per child. onCreateViewHolder inflates the row and finds the title TextView and the
 * FlexboxLayout, and it throws at once if either is missing. onBindViewHolder rebuilds every chip
 * from scratch each time a row is bound, because recycled rows still hold the chips of an earlier
 * category. Chip tints cycle through chipColors by adapter position, and clicks on a chip go
 * through ClickDispatcher with this adapter and the child.
 */
package fenbetra.adapter

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.text.TextUtils
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.ui.binding.MultiVariantBinding
import com.base.subscribe.helper.ClickDispatcher
import com.google.android.flexbox.AlignItems
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayout
import com.google.android.flexbox.JustifyContent
import com.lanvovio.chat.fenbetra.model.PhrasesCategory
import com.google.android.flexbox.FlexboxLayout.LayoutParams as FlexItemLayoutParams

class PhrasesCategoryAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    
    /**
     * Setting this list does not notify the adapter; getItemCount and onBindViewHolder read it
     * directly, so the caller must trigger a refresh after replacing it.
     */
    var categories: List<PhrasesCategory> = ArrayList()
    var onCategoryClick: ((PhrasesCategory) -> Unit)? = null

    /**
     * Tints are picked by position modulo size; for example, position 5 with four colors uses
     * index 1.
     */
    val chipColors = arrayListOf(
        Color.parseColor("#FFE9F9FF"),  // 浅蓝色
        Color.parseColor("#FFFFF5E6"),  // 浅黄色
        Color.parseColor("#FFFFEFEF"),   // 浅粉色
        Color.parseColor("#FFFBE9FF")   // 浅紫色
    )
    
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.useful_expression_rv_item_sub_catalog, parent, false)
        // 记录当前查找的视图 ID，用于缺失时的异常信息
        var missingId = R.id.useful_expression_catalog
        val titleView = ViewBindings.findChildViewById<TextView>(view, R.id.useful_expression_catalog)
        if (titleView != null) {
            // Moves on to the second ID, so the exception names whichever view was not found.
            missingId = R.id.useful_expression_sub_catalog_flex_l
            val flexLayout = ViewBindings.findChildViewById<FlexboxLayout>(view, R.id.useful_expression_sub_catalog_flex_l)
            if (flexLayout != null) {
                // The cast assumes the inflated root is a ConstraintLayout; any other root throws
                // ClassCastException.
                val binding = MultiVariantBinding(view as ConstraintLayout, titleView, flexLayout, 6)
                val holder = CategoryViewHolder(binding.root)
                holder.titleView = titleView
                holder.flexLayout = flexLayout
                return holder
            }
        }
        // Reached only when a lookup returns null.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }
    
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder returns only CategoryViewHolder.
        val categoryHolder = holder as CategoryViewHolder
        val category = categories[position]
        
        categoryHolder.titleView.text = category.name
        
        // 清除之前的视图
        categoryHolder.flexLayout.removeAllViews()
        
        // 设置FlexLayout的属性
        categoryHolder.flexLayout.apply {
            flexWrap = FlexWrap.WRAP
            flexDirection = FlexDirection.ROW
            alignItems = AlignItems.FLEX_START
            justifyContent = JustifyContent.FLEX_START
        }
        
        // 添加子项（如果有）
        category.children?.let { children ->
            // 循环使用颜色
            val colorIndex = position % chipColors.size
            // The color is chosen once per category, so all chips in a row share a tint; a null
            // children list adds no chips.
            val bgColor = chipColors[colorIndex]
            
            children.forEach { child ->
                val params = FlexItemLayoutParams(
                    ViewGroup.LayoutParams(
                        ViewGroup.MarginLayoutParams.WRAP_CONTENT,
                        ViewGroup.MarginLayoutParams.WRAP_CONTENT
                    )
                ).apply {
                    order = 1
                    flexGrow = 0.0f
                    flexShrink = 1.0f
                    alignSelf = -1
                    flexBasisPercent = -1.0f
                    minWidth = -1
                    minHeight = -1
                    maxWidth = 16777215
                    maxHeight = 16777215
                    // The right and top margins space chips apart horizontally and between wrapped
                    // lines.
                    rightMargin = categoryHolder.flexLayout.context.resources.getDimensionPixelSize(R.dimen.space_4)
                    topMargin = categoryHolder.flexLayout.context.resources.getDimensionPixelSize(R.dimen.space_6)
                }
                
                val textView = TextView(categoryHolder.flexLayout.context).apply {
                    text = child.name
                    setSingleLine(true)
                    ellipsize = TextUtils.TruncateAt.END
                    layoutParams = params
                    // The dimension is already in pixels, so COMPLEX_UNIT_PX keeps it from being
                    // scaled a second time as sp.
                    setTextSize(
                        TypedValue.COMPLEX_UNIT_PX,
                        categoryHolder.flexLayout.context.resources.getDimensionPixelSize(R.dimen.text_size_8).toFloat()
                    )  // 明确设置为以像素为单位
                    setTextColor(Color.parseColor("#FF000000"))
                    // The background is mutated before tinting so that other chips using the same
                    // resource keep their own color; the cast assumes the drawable is a
                    // GradientDrawable.
                    setBackgroundResource(R.drawable.common_phrases_category_tip_back)
                    setPaddingRelative(
                        categoryHolder.flexLayout.context.resources.getDimensionPixelSize(R.dimen.space_5),
                        categoryHolder.flexLayout.context.resources.getDimensionPixelSize(R.dimen.space_1_4),
                        categoryHolder.flexLayout.context.resources.getDimensionPixelSize(R.dimen.space_5),
                        categoryHolder.flexLayout.context.resources.getDimensionPixelSize(R.dimen.space_1_4)
                    )
                    (background.mutate() as GradientDrawable).setColor(bgColor)
                    // The click is handed to ClickDispatcher together with this adapter and the
                    // tapped child.
                    setOnClickListener(ClickDispatcher(16, this@PhrasesCategoryAdapter, child))
                }
                // Chips are appended in the order of the children list.
                categoryHolder.flexLayout.addView(textView)
            }
        }
    }
    
    /**
     * Equals the size of the current categories list; an empty list shows no rows.
     */
    override fun getItemCount(): Int = categories.size
}
