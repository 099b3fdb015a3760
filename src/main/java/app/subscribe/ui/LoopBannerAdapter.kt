package app.subscribe.ui

import androidx.recyclerview.widget.RecyclerView

/**
 * An adapter that repeats its real items spanCount times, so the banner can scroll on in both
 * directions; BannerDriver raises spanCount near either end.
 */
abstract class LoopBannerAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    var spanCount: Int = 3

    /** How many real items there are. */
    abstract val realCount: Int

    val isSingleItem: Boolean get() = realCount <= 1

    override fun getItemCount(): Int = if (realCount == 0) 0 else realCount * spanCount
}
