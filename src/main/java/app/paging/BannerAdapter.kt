/*
 * Feeds a RecyclerView a single banner row, inflated from SimpleRootBinding, whose click handling
 * sits in BannerViewHolder.
 */
package app.paging

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import ui.binding.SimpleRootBinding

class BannerAdapter(val contentProvider:()-> Any?) : RecyclerView.Adapter<BannerViewHolder>() {
    
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BannerViewHolder {
        return BannerViewHolder(this,SimpleRootBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }
    
    /**
     * Left empty because the lone row carries no per-position data; all its setup happens when the
     * holder is created.
     */
    override fun onBindViewHolder(holder: BannerViewHolder, position: Int) {
    }
    
    override fun getItemCount(): Int = 1 // 只显示1个Banner
}
