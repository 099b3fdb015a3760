/*
 * Extension accessors over ExoPlayer's TrackSelectionView that read and write its private
 * selection state by field name through Java reflection, plus one that runs its private
 * updateViewStates. Each access looks the field or method up again and makes it accessible, so
 * nothing is cached between calls, and a field name the view lacks throws NoSuchFieldException at
 * the call.
 */
package app.handler

import android.widget.CheckedTextView
import com.google.android.exoplayer2.Tracks
import com.google.android.exoplayer2.source.TrackGroup
import com.google.android.exoplayer2.trackselection.TrackSelectionOverride
import com.google.android.exoplayer2.ui.TrackSelectionView

// The selection state of ExoPlayer's TrackSelectionView under the short names the click listener
// (mode 1) uses; the view keeps it private, so it is reached by field name.
private fun TrackSelectionView.field(name: String): Any? =
    TrackSelectionView::class.java.getDeclaredField(name).apply { isAccessible = true }.get(this)

/**
 * Returns the view's own overrides map rather than a copy, so putting into or removing from it
 * changes the view's selection directly.
 */
@Suppress("UNCHECKED_CAST")
internal val TrackSelectionView.g: MutableMap<TrackGroup, TrackSelectionOverride>
    get() = field("overrides") as MutableMap<TrackGroup, TrackSelectionOverride>
internal val TrackSelectionView.c: CheckedTextView get() = field("disableView") as CheckedTextView
internal val TrackSelectionView.d: CheckedTextView get() = field("defaultView") as CheckedTextView
/**
 * This is the only writable accessor: the setter looks the isDisabled field up again and writes it
 * with setBoolean, because the getter's lookup is not kept.
 */
internal var TrackSelectionView.l: Boolean
    get() = field("isDisabled") as Boolean
    set(value) = TrackSelectionView::class.java.getDeclaredField("isDisabled").let { it.isAccessible = true; it.setBoolean(this, value) }
internal val TrackSelectionView.i: Boolean get() = field("allowMultipleOverrides") as Boolean
internal val TrackSelectionView.h: Boolean get() = field("allowAdaptiveSelections") as Boolean
@Suppress("UNCHECKED_CAST")
internal val TrackSelectionView.f: List<Tracks.Group> get() = field("trackGroups") as List<Tracks.Group>
/**
 * Any exception thrown inside updateViewStates reaches the caller wrapped in
 * InvocationTargetException.
 */
internal fun TrackSelectionView.a() {
    TrackSelectionView::class.java.getDeclaredMethod("updateViewStates").apply { isAccessible = true }.invoke(this)
}
