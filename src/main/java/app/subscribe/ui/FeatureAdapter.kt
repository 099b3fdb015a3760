/*
 * Binds a fixed list of FeatureInfo items into rows, each showing an icon loaded by Glide and a
 * message in one shared text color. The adapter has a single view type, so onBindViewHolder casts
 * every holder to ItemViewHolder without checking.
 */
package app.subscribe.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.base.subscribe.R
import com.base.subscribe.bean.FeatureInfo
import com.bumptech.glide.Glide

internal class FeatureAdapter(
    private val features: List<FeatureInfo>, private val textColor: Int
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemCount() = features.size
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        ItemViewHolder(ItemViewBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as ItemViewHolder).bind(features[position])
    }

    private inner class ItemViewHolder(val binding: ItemViewBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(feature: FeatureInfo) {

            // Row width depends on the size of the whole list, not on the item. With five or more
            // features each row is fixed to the sub_dp_70 dimension, otherwise it fills the
            // parent. Both branches set the width explicitly, so the result never falls back to
            // the inflated layout's default.
            if (features.size >= 5) {
                val itemWidth = itemView.context.resources.getDimension(R.dimen.sub_dp_70).toInt()
                binding.layout.layoutParams.width = itemWidth
                binding.layout.requestLayout()
            } else {
                binding.layout.layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
                binding.layout.requestLayout()
            }

            Glide.with(itemView.context)
                .load(feature.icon)
                .into(binding.ivIcon)
            binding.tvMsg.setTextColor(textColor)
            binding.tvMsg.text = feature.msg
        }
    }
}
