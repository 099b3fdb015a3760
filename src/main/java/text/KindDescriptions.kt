/*
 * Maps a kotlinx-serialization descriptor kind to an English phrase, with its article, for use
 * inside messages.
 */
package text

import kotlinx.serialization.descriptors.PolymorphicKind
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.SerialKind
import kotlinx.serialization.descriptors.StructureKind

/** Names a descriptor kind the way error messages show it. */
object KindDescriptions {
    /**
     * Checks run in order. CLASS and OBJECT both read as "an object", every polymorphic kind
     * shares one phrase, and any other kind, such as a contextual one, falls back to "a " plus the
     * kind's own toString.
     */
    @JvmStatic
    fun describe(kind: SerialKind): String = when (kind) {
        is StructureKind.MAP -> "a map"
        is StructureKind.CLASS -> "an object"
        is StructureKind.OBJECT -> "an object"
        is StructureKind.LIST -> "a list"
        is PrimitiveKind.STRING -> "a string"
        is PrimitiveKind.BOOLEAN -> "a boolean"
        is PrimitiveKind.BYTE -> "a byte"
        is PrimitiveKind.CHAR -> "a character"
        is PrimitiveKind.DOUBLE -> "a double"
        is PrimitiveKind.FLOAT -> "a float"
        is PrimitiveKind.INT -> "an integer"
        is PrimitiveKind.SHORT -> "a short"
        is PrimitiveKind.LONG -> "a long"
        is SerialKind.ENUM -> "an enumeration value"
        is PolymorphicKind -> "a polymorphic value"
        else -> "a $kind value"
    }
}
