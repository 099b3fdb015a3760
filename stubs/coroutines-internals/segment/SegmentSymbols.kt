// Stand-in for kotlinx.coroutines.internal's CLOSED symbol of the segmented list (internal to
// kotlinx-coroutines): the marker a closed list holds in place of its next segment.
package segment

object SegmentSymbols {
    @JvmField
    val CLOSED: Any = Any()
}
