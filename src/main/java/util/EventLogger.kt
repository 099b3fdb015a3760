package util

import kotlin.math.atan2

/** Geometry helper of the bubble layout (kept under the name its caller uses). */
object EventLogger {
    /** The direction, in degrees, of the vector from (x1, y1) to (x2, y2). */
    @JvmStatic
    fun angleDegrees(x1: Float, y1: Float, x2: Float, y2: Float): Float =
        Math.toDegrees(atan2((y2 - y1).toDouble(), (x2 - x1).toDouble())).toFloat()
}
