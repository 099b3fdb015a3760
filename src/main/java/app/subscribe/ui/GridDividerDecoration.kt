/*
 * Draws grid dividers for a RecyclerView driven by a GridLayoutManager or
 * StaggeredGridLayoutManager. getItemOffsets reserves the gaps and onDraw paints the divider
 * drawable into them, both splitting dividerSize across the spans so each item gives up the same
 * width while neighbouring items stay dividerSize apart. The type read from ThemeDrawableHolder
 * decides which of its two pixel values becomes the divider size and which becomes the orientation
 * flag. Any other layout manager gets zero offsets and no drawing, and a null drawable disables
 * both methods.
 */
package app.subscribe.ui

import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import app.util2.CommonUtils2

/** 网格列表的分割线 */
class GridDividerDecoration(holder: ThemeDrawableHolder) : RecyclerView.ItemDecoration() {
    /**
     * The background drawable doubles as the divider; when it is null no space is reserved and
     * nothing is drawn.
     */
    private var divider: Drawable? = holder.background
    /**
     * The 1dp value is only a starting value, since the init block always replaces it.
     */
    private var dividerSize = CommonUtils2.dpToPx(1)
    /**
     * getItemOffsets tests this for 1 and onDraw tests it for 0, so a value of 1 takes onDraw's
     * else branch, 0 takes getItemOffsets' else branch, and any other value takes both else
     * branches.
     */
    private var orientation = 1

    init {
        val type = holder.type
        // Type 0 takes the size from strokePx and the orientation from insetPx; any other type
        // swaps the two.
        dividerSize = if (type == 0) holder.strokePx else holder.insetPx
        orientation = if (type == 0) holder.insetPx else holder.strokePx
    }

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        if (divider == null) return

        // 获取 spanCount
        val layManager = parent.layoutManager
        // Only grid managers have spans; -1 marks any other manager and leads to zero offsets
        // below.
        val spanCount = if (layManager is GridLayoutManager) {
            layManager.spanCount
        } else if (layManager is StaggeredGridLayoutManager) {
            layManager.spanCount
        } else {
            -1
        }
        val splitCount = spanCount - 1
        // 计算分割出来的
        val splitDivider = splitCount * dividerSize / spanCount
        if (spanCount < 0) {
            // This is Rect.set(0, 0, 0, 0) through Kotlin's indexed-set operator, so non-grid
            // items get no gap.
            outRect[0, 0, 0] = 0
            return
        }

        // 计算分割显示
        val total = parent.adapter?.itemCount?:0
        // The column is taken as position % spanCount, which matches the grid only when every item
        // occupies a single span.
        val position = (view.layoutParams as RecyclerView.LayoutParams).viewLayoutPosition
        if (orientation == 1) {
            val rest = total % spanCount
            val complete = total / spanCount

            // x marks the last row, which gets no bottom gap: with 7 items in 3 spans rest is 1
            // and only position 6 qualifies; with 6 items rest is 0 and positions 3 to 5 qualify.
            val x: Boolean = if (rest > 0) {
                position + 1 > complete * spanCount
            } else if (rest == 0) {
                position + 1 > (complete - 1) * spanCount
            } else {
                false
            }

            if (x) {
                // Left grows by dividerSize - splitDivider per column: with spanCount 3 and
                // dividerSize 3 the columns get left/right 0/2, 1/1 and 2/0, so each adjacent pair
                // ends up 3 px apart.
                val a = (dividerSize - splitDivider) * (position % spanCount)
                outRect.left = a
                outRect.top = 0
                outRect.right = splitDivider - a
                outRect.bottom = 0
            } else {
                val a = (dividerSize - splitDivider) * (position % spanCount)
                outRect.left = a
                outRect.top = 0
                outRect.right = splitDivider - a
                outRect.bottom = dividerSize
            }
        } else {
            // Here the spans run vertically: the same split goes to top and bottom, and every
            // item, including the last one in its column, gets dividerSize on its right.
            outRect.left = 0
            val a = (dividerSize - splitDivider) * (position % spanCount)
            outRect.top = a
            outRect.right = dividerSize
            outRect.bottom = splitDivider - a
        }
    }

    override fun onDraw(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        // 获取spanCount
        val layoutManager = parent.layoutManager
        val spanCount = if (layoutManager is GridLayoutManager) {
            layoutManager.spanCount
        } else if (layoutManager is StaggeredGridLayoutManager) {
            layoutManager.spanCount
        } else {
            -1
        }
        // Returning before canvas.save keeps the save and restore calls paired.
        if (spanCount < 0) return

        canvas.save()
        val divider = divider
        // Holds the full dividerSize, used as the width of the strip along each item's right or
        // bottom edge.
        val halfDivider = dividerSize
        // One Rect is reused and filled per child by getDecoratedBoundsWithMargins, so drawing
        // allocates nothing per item.
        val bounds = this.bounds
        if (orientation == 0) {
            if (divider != null) {
                val splitDivider = (spanCount - 1) * halfDivider / spanCount

                val size = parent.childCount
                for (i in 0 until size) {
                    parent.getDecoratedBoundsWithMargins(parent.getChildAt(i), bounds)
                    // 计算每一个 child 的位置
                    when {
                        // The first span paints splitDivider along its bottom plus the right strip
                        // above it, the last span paints splitDivider along its top, and middle
                        // spans put splitDivider/2 at top and bottom; with spanCount 3 and
                        // dividerSize 3 that is 2, 2 and 1+1 px, matching getItemOffsets. With
                        // spanCount 1 every child takes this case and splitDivider is 0.
                        i % spanCount == 0 -> {
                            // 最左边的item
                            divider.setBounds(
                                bounds.left, bounds.bottom - splitDivider,
                                bounds.right, bounds.bottom
                            )
                            divider.draw(canvas)

                            divider.setBounds(
                                bounds.right - halfDivider, bounds.top,
                                bounds.right, bounds.bottom - splitDivider
                            )
                            divider.draw(canvas)
                        }

                        (i + 1) % spanCount == 0 -> {
                            // 最右边的item
                            divider.setBounds(
                                bounds.left, bounds.top, bounds.right,
                                bounds.top + splitDivider
                            )
                            divider.draw(canvas)
                            divider.setBounds(
                                bounds.right - halfDivider, bounds.top + splitDivider,
                                bounds.right, bounds.bottom
                            )
                            divider.draw(canvas)
                        }

                        else -> {
                            // 中间的item
                            divider.setBounds(
                                bounds.left, bounds.top, bounds.right,
                                bounds.top + splitDivider / 2
                            )
                            divider.draw(canvas)
                            divider.setBounds(
                                bounds.left, bounds.bottom - splitDivider / 2,
                                bounds.right, bounds.bottom
                            )
                            divider.draw(canvas)
                            divider.setBounds(
                                bounds.right - halfDivider,
                                bounds.top + splitDivider / 2,
                                bounds.right, bounds.bottom - splitDivider / 2
                            )
                            divider.draw(canvas)
                        }
                    }

                    when {
                        // A last child that does not end its run of spans also gets a strip below
                        // its bounds, outside its own decorated area.
                        i == size - 1 -> {
                            // 最后一个 item
                            if ((i + 1) % spanCount != 0) {
                                divider.setBounds(
                                    bounds.left, bounds.bottom, bounds.right,
                                    bounds.bottom + splitDivider
                                )
                                divider.draw(canvas)
                            }
                        }
                    }
                }
            }
        } else if (divider != null) {
            val splitDivider = (spanCount - 1) * halfDivider / spanCount
            // With no adapter the total is taken as zero.
            val adapter = parent.adapter
            val total = adapter?.itemCount ?: 0
            val size = parent.childCount
            for (i in 0 until size) {
                val child = parent.getChildAt(i)
                val layoutParams = child.layoutParams as RecyclerView.LayoutParams
                val position = layoutParams.viewLayoutPosition
                parent.getDecoratedBoundsWithMargins(child, bounds)
                // x stays true unless the child is in the last row, by the same rule as
                // getItemOffsets; it decides whether the bottom strip is drawn.
                var x = true
                when {
                    i % spanCount == 0 -> {
                        // 最上边的item
                        when {
                            total % spanCount > 0 -> {
                                if (position + 1 > total / spanCount * spanCount) {
                                    x = false
                                }
                            }

                            total % spanCount == 0 -> {
                                if (position + 1 > (total / spanCount - 1) * spanCount) {
                                    x = false
                                }
                            }
                        }
                        if (x) {
                            // The bottom strip is dividerSize tall, matching the bottom offset of
                            // every row but the last.
                            divider.setBounds(
                                bounds.left, bounds.bottom - halfDivider,
                                bounds.right, bounds.bottom
                            )
                            divider.draw(canvas)
                        }

                        // The first column paints splitDivider on its right, the last column
                        // paints it on its left and middle columns put half on each side; with
                        // spanCount 3 and dividerSize 3 that is 2, 2 and 1+1 px, matching the
                        // reserved left/right offsets.
                        divider.setBounds(
                            bounds.right - splitDivider,
                            bounds.top, bounds.right, bounds.bottom
                        )
                        divider.draw(canvas)
                    }

                    (i + 1) % spanCount == 0 -> {
                        // 最下边的item
                        when {
                            total % spanCount > 0 -> {
                                if (position + 1 > total / spanCount * spanCount) {
                                    x = false
                                }
                            }

                            total % spanCount == 0 -> {
                                if (position + 1 > (total / spanCount - 1) * spanCount) {
                                    x = false
                                }
                            }
                        }
                        if (x) {
                            divider.setBounds(
                                bounds.left, bounds.bottom - halfDivider,
                                bounds.right, bounds.bottom
                            )
                            divider.draw(canvas)
                        }
                        divider.setBounds(
                            bounds.left, bounds.top, bounds.left + splitDivider,
                            bounds.bottom
                        )
                        divider.draw(canvas)
                    }

                    else -> {
                        when {
                            total % spanCount > 0 -> {
                                if (position + 1 > total / spanCount * spanCount) {
                                    x = false
                                }
                            }

                            total % spanCount == 0 -> {
                                if (position + 1 > (total / spanCount - 1) * spanCount) {
                                    x = false
                                }
                            }
                        }

                        if (x) {
                            divider.setBounds(
                                bounds.left, bounds.bottom - halfDivider,
                                bounds.right, bounds.bottom
                            )
                            divider.draw(canvas)
                        }

                        divider.setBounds(
                            bounds.left, bounds.top, bounds.left + splitDivider / 2,
                            bounds.bottom
                        )
                        divider.draw(canvas)

                        divider.setBounds(
                            bounds.right - splitDivider / 2,
                            bounds.top, bounds.right, bounds.bottom
                        )
                        divider.draw(canvas)
                    }
                }

                when {
                    // An unfinished last row gets one more strip of width splitDivider to the
                    // right of its last child.
                    i == size - 1 -> {
                        // 最后一个 item
                        if ((i + 1) % spanCount != 0) {
                            divider.setBounds(
                                bounds.right, bounds.top,
                                bounds.right + splitDivider, bounds.bottom
                            )
                            divider.draw(canvas)
                        }
                    }
                }
            }
        }
        canvas.restore()
    }

    /**
     * Declared after the init block but only read while drawing, by which time it is set.
     */
    private val bounds = Rect()

    companion object {
        val ATTRS = intArrayOf(android.R.attr.listDivider)
    }
}
