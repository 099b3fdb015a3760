package app.feedback

import android.graphics.drawable.Drawable
import android.util.Size
import android.view.ViewGroup
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.RecyclerView

/**
 * A row of images. size.width is the item width in pixels; size.height is the dimension resource
 * of the item height (as RenewalFragment passes it).
 */
class FeedbackImageAdapter(private val data: List<Drawable?>, private val size: Size) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemCount(): Int = data.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val image = AppCompatImageView(parent.context).apply {
            layoutParams = ViewGroup.LayoutParams(size.width, parent.resources.getDimensionPixelSize(size.height))
            scaleType = ImageView.ScaleType.CENTER_CROP
        }
        return object : RecyclerView.ViewHolder(image) {}
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder.itemView as ImageView).setImageDrawable(data[position])
    }
}
