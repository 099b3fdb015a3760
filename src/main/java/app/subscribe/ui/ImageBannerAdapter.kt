/*
 * Shows one full-size, center-cropped image per banner page, mapping repeated page positions back
 * onto the real items.
 */
package app.subscribe.ui

import android.view.ViewGroup
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.RecyclerView
import com.base.subscribe.bean.BannerInfo

/** The benefits banner: each page shows one BannerInfo's image, repeated for looping. */
class ImageBannerAdapter(val items: List<BannerInfo>) : LoopBannerAdapter() {

    override val realCount: Int get() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val image = AppCompatImageView(parent.context).apply {
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            scaleType = ImageView.ScaleType.CENTER_CROP
        }
        // A bare holder suffices, since binding only uses itemView.
        return object : RecyclerView.ViewHolder(image) {}
    }

    /**
     * With 3 items and spanCount 3 there are 9 pages, and page 7 shows item 7 % 3 = 1; empty items
     * give no pages, so this modulo is never reached with zero.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder.itemView as ImageView).setImageResource(items[position % items.size].imgRes)
    }
}
