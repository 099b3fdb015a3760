// Stand-in for kotlinx.coroutines.internal.Segment (internal to kotlinx-coroutines, so the app's
// R8-repackaged name `segment.Segment` cannot point at it): a node of a segmented list.
package segment

abstract class Segment(@JvmField val id: Long)
