package app.codec

/** A part that holds state until [clear] drops it. */
interface CodecComponent {
    fun clear()
}
