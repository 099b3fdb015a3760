package app.speech3

/** A handwriting sample as the pad records it; a (-1, -1) point ends a stroke. */
typealias Stroke = HandWritePoint
