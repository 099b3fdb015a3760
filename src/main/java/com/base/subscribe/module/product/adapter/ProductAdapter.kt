/*
 * Shows the product cards and keeps a mutable copy of the products, the selection as both a
 * position and a product, and countdown controllers keyed by sku tag. Binding fills each card,
 * with price texts set through PaySdkManager callbacks, and starts a countdown for skus with a
 * positive interval. A tap updates the selection, redraws all cards, then runs the click callback
 * and, if the selection changed, the select callback. When a countdown ends, the listeners drop
 * the product through removeData, which notifies the list and runs resetAdapterCallback.
 * cancelTimer stops every controller and empties the map.
 */
package com.base.subscribe.module.product.adapter

import android.graphics.Paint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.subscribe.ui.CountDownController
import app.subscribe.ui.ProductItemViewBinding
import com.base.subscribe.PaySdkManager
import com.base.subscribe.bean.ProductEntity

/**
 * The product cards of a product page: title, price, original price, badge and, for timed skus, a
 * countdown; a tap selects the card. A product whose countdown ends is dropped from the list.
 */
class ProductAdapter(
    items: List<ProductEntity>,
    private val style: ProductItemStyle?,
    private val isUseDefaultLayout: Boolean
) : RecyclerView.Adapter<ProductAdapter.BaseProductViewHolder>() {

    /**
     * A copy, so removals here never change the caller's list.
     */
    val products: MutableList<ProductEntity> = items.toMutableList()

    /** Countdown controllers by sku tag. */
    val mTimerMap = HashMap<String, Any?>()

    /**
     * Position starts at 0 but the product at null, so no card shows as selected until a setter
     * runs.
     */
    private var selectPos = 0
    private var selectProduct: ProductEntity? = null

    var mSelectPos: Int
        get() = selectPos
        set(value) {
            // An index out of range keeps that position but sets the product to null, via
            // getOrNull.
            selectPos = value
            selectProduct = products.getOrNull(value)
        }

    var mSelectProduct: ProductEntity?
        get() = selectProduct
        set(value) {
            selectProduct = value
            // A product not in the list becomes the selected product while the position stays as
            // it was.
            val index = products.indexOf(value)
            if (index != -1) selectPos = index
        }

    private var clickCallback: ((ProductEntity, Int, BaseProductViewHolder) -> Unit)? = null
    private var selectCallback: ((ProductEntity, Int, BaseProductViewHolder) -> Unit)? = null
    private var resetAdapterCallback: (() -> Any?)? = null

    val onSelectProductCallback: ((ProductEntity, Int, BaseProductViewHolder) -> Unit)? get() = selectCallback

    fun setOnClickProductCallback(callback: ((ProductEntity, Int, BaseProductViewHolder) -> Unit)?) {
        clickCallback = callback
    }

    fun setOnSelectProductCallback(callback: ((ProductEntity, Int, BaseProductViewHolder) -> Unit)?) {
        selectCallback = callback
    }

    /** Runs after a product was dropped, so the host can lay the list out for the new count. */
    fun setResetAdapterCallback(callback: (() -> Any?)?) {
        resetAdapterCallback = callback
    }

    abstract class BaseProductViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        abstract val binding: ProductItemViewBinding

        fun showRightBadge(show: Boolean) {
            binding.ivRightBadge.visibility = if (show) View.VISIBLE else View.GONE
        }
    }

    class ProductViewHolder(val viewBinding: ProductItemViewBinding) : BaseProductViewHolder(viewBinding.root) {
        override val binding get() = viewBinding
    }

    class ProductTwoViewHolder(val viewBinding: ProductItemViewBinding) : BaseProductViewHolder(viewBinding.root) {
        override val binding get() = viewBinding
    }

    /**
     * Every position gets the same type. isUseDefaultLayout true picks the two-view layout, false
     * picks the plain one.
     */
    override fun getItemViewType(position: Int): Int = if (isUseDefaultLayout) TYPE_TWO else TYPE_ONE

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseProductViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return if (viewType == TYPE_TWO) ProductTwoViewHolder(ProductItemViewBinding.inflateTwo(inflater, parent, false))
        else ProductViewHolder(ProductItemViewBinding.inflate(inflater, parent, false))
    }

    override fun getItemCount(): Int = products.size

    override fun onBindViewHolder(holder: BaseProductViewHolder, position: Int) {
        val entity = products[position]
        val binding = holder.binding
        // Style colours are applied only when the style gives them, so a recycled card keeps any
        // colour an earlier bind set.
        applyStyle(binding)
        binding.root.isSelected = entity == selectProduct
        binding.tvTitle.text = entity.sku.name
        // The price is cleared first, so a recycled card does not show the last product's price
        // before the callback fills it in.
        binding.tvPrice.text = ""
        PaySdkManager.getShowPrice(entity.sku) { binding.tvPrice.text = it }
        // The flag is OR-ed in, so binding again does not change it.
        binding.tvOriginalPrice.paintFlags = binding.tvOriginalPrice.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
        // INVISIBLE keeps the original price's space for skus that need the placeholder. The text
        // itself comes from the callback.
        binding.tvOriginalPrice.visibility = if (PaySdkManager.isNeedOriginalPricePlaceholder(entity.sku)) View.VISIBLE else View.INVISIBLE
        PaySdkManager.getOriginalPrice(entity.sku) { binding.tvOriginalPrice.text = it }
        val badge = entity.external?.getSkuTopScript().orEmpty()
        binding.tvBadge.visibility = if (badge.isBlank()) View.GONE else View.VISIBLE
        binding.tvBadge.text = badge
        binding.ivRightBadge.visibility = View.GONE
        val external = entity.external
        // A countdown runs only when there is an external config with interval above 0.
        // isNotTimerSku is true for 0 or less.
        if (external != null && !external.isNotTimerSku) {
            binding.tvCountdown.visibility = View.VISIBLE
            // The two-view holder starts its timer through TwoViewTimerStarter. The plain holder
            // gets the tag and calls startTimer.
            when (holder) {
                is ProductTwoViewHolder -> PaySdkManager.getTimerTag(entity.sku, PaySdkManager.PAGE_MULTIPLE, TwoViewTimerStarter(this, entity, holder))
                is ProductViewHolder -> PaySdkManager.getTimerTag(entity.sku, PaySdkManager.PAGE_MULTIPLE) { tag -> startTimer(tag, entity, holder) }
            }
        } else {
            binding.tvCountdown.visibility = View.GONE
        }
        binding.root.setOnClickListener {
            // The position is read at click time, because removals shift positions after the bind.
            // A holder that is no longer in the list is ignored.
            val pos = holder.bindingAdapterPosition
            if (pos == RecyclerView.NO_POSITION) return@setOnClickListener
            val product = products[pos]
            // Worked out before mSelectPos changes the selection, so tapping the selected card
            // again runs only the click callback, with no redraw.
            val changed = product != selectProduct
            mSelectPos = pos
            if (changed) notifyDataSetChanged()
            clickCallback?.invoke(product, pos, holder)
            if (changed) selectCallback?.invoke(product, pos, holder)
        }
    }

    private fun startTimer(skuTag: String, entity: ProductEntity, holder: ProductViewHolder) {
        (mTimerMap[skuTag] as? CountDownController)?.timer?.cancel()
        // Remaining time comes from the tag and the sku's interval, with 0 when there is no
        // external config.
        val remaining = com.base.subscribe.manager.ProductDownTimeManager.getAllRemainderTime(skuTag, entity.external?.interval ?: 0)
        val controller = CountDownController(remaining, 10L)
        mTimerMap[skuTag] = controller
        controller.start(ViewHolderCountdownListener(this, entity, skuTag, holder))
    }

    private fun applyStyle(binding: ProductItemViewBinding) {
        val style = style ?: return
        binding.root.setBackgroundResource(style.productItemBackground)
        style.productTitleTextColor?.let { binding.tvTitle.setTextColor(it) }
        style.productPriceTextColor?.let { binding.tvPrice.setTextColor(it) }
        style.productOriginalPriceTextColor?.let { binding.tvOriginalPrice.setTextColor(it) }
        style.productItemBadge?.let { binding.tvBadge.background = it }
        style.productItemBadgeTextColor?.let { binding.tvBadge.setTextColor(it) }
        style.countdownBackground?.let { binding.tvCountdown.background = it }
        style.countdownTextColor?.let { binding.tvCountdown.setTextColor(it) }
    }

    /** Drops [product] from the list, then runs [onRemoved]. */
    fun removeData(product: ProductEntity, onRemoved: () -> Unit) {
        // A product that is not found changes nothing and does not run resetAdapterCallback, but
        // onRemoved still runs.
        val index = products.indexOf(product)
        if (index != -1) {
            products.removeAt(index)
            notifyItemRemoved(index)
            resetAdapterCallback?.invoke()
        }
        onRemoved()
    }

    fun cancelTimer() {
        // Controllers are cancelled before the map is cleared. After that, no tag has a timer
        // until a card binds again.
        mTimerMap.values.forEach { (it as? CountDownController)?.timer?.cancel() }
        mTimerMap.clear()
    }

    private companion object {
        const val TYPE_ONE = 0
        const val TYPE_TWO = 1
    }
}
