/*
 * Tells DiffUtil how to compare push messages: the id decides whether two entries are the same
 * row, and five shown fields decide whether that row must be rebound.
 */
package app.paging

import androidx.recyclerview.widget.DiffUtil
import com.tools.pay.entity.PushMessage

class PushMessageDiffCallback: DiffUtil.ItemCallback<PushMessage>() {
    override fun areItemsTheSame(
        oldItem: PushMessage,
        newItem: PushMessage
    ): Boolean {
        // A message whose id stays the same counts as the same item, so edits to it show up as a
        // change instead of a removal plus an insert.
        return oldItem.id == newItem.id
    }

    /**
     * Comparing read means a change in read state alone counts as a content change, so the row is
     * rebound.
     */
    override fun areContentsTheSame(oldItem: PushMessage, newItem: PushMessage): Boolean {
        // 比较消息的详细内容是否相同
        return oldItem.msg == newItem.msg &&
                oldItem.title == newItem.title &&
                oldItem.noticeTime == newItem.noticeTime &&
                oldItem.msgType == newItem.msgType &&
                oldItem.read == newItem.read
    }
}
