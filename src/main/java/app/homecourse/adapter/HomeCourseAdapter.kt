/*
 * Binds HomeCourse entries to cards whose cover is sized to cardSize once, when each holder is
 * created, so binding only sets the name and the thumbnail. A tap reads the holder's position at
 * that moment and, for a course with a non-empty url, passes the position to clickByPosition, a
 * DispatchLambda of kind 13 over this adapter.
 */
package app.homecourse.adapter

import android.util.Size
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.subscribe.ui.DispatchLambda
import com.bumptech.glide.Glide
import com.valrarex.input.R
import com.valrarex.input.course.model.HomeCourse

/**
 * The course cards of the Courses tab: cover (cardSize) and name; a tap hands the course to
 * onItemClick (through DispatchLambda kind 13).
 */
class HomeCourseAdapter(
    var courses: List<HomeCourse>,
    private val cardSize: Size,
    onCardClick: (HomeCourse) -> Unit,
) : RecyclerView.Adapter<HomeCourseAdapter.CourseViewHolder>() {
    /**
     * items is the same list as courses, so assigning a new list to courses also changes what
     * items returns.
     */
    val items: List<HomeCourse> get() = courses
    val onItemClick: ((HomeCourse) -> Unit)? = onCardClick
    private val clickByPosition = DispatchLambda(this, 13)

    class CourseViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val cover: ImageView = view.findViewById(R.id.home_course_cover)
        val name: TextView = view.findViewById(R.id.home_course_name)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CourseViewHolder {
        val holder = CourseViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_home_course, parent, false))
        holder.cover.layoutParams = holder.cover.layoutParams.apply {
            width = cardSize.width
            height = cardSize.height
        }
        // The listener is set once per holder but reads the position at tap time, so a recycled
        // holder reports the course it shows now; NO_POSITION covers a card that is being removed.
        holder.itemView.setOnClickListener {
            val position = holder.bindingAdapterPosition
            // A placeholder card (no url yet) opens nothing.
            if (position != RecyclerView.NO_POSITION && courses[position].url.isNotEmpty()) clickByPosition(position)
        }
        return holder
    }

    override fun onBindViewHolder(holder: CourseViewHolder, position: Int) {
        val course = courses[position]
        holder.name.text = course.name
        // An empty thumb clears the image, so a recycled holder does not keep a previous course's
        // cover.
        if (course.thumb.isNotEmpty()) Glide.with(holder.cover).load(course.thumb).into(holder.cover) else holder.cover.setImageDrawable(null)
    }

    override fun getItemCount(): Int = courses.size
}
