/*
 * Holds one PointF with its Long ts. Being a data class, it gives value equality.
 */
package app.speech3

import android.graphics.PointF

data class HandWritePoint(
    val point: PointF,
    val ts: Long
)
