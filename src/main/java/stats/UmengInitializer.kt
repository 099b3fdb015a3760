package stats

/** Guards Umeng's pre-initialisation so it runs once per process. */
object UmengInitializer {
    @JvmField
    val lock = Any()

    @JvmField
    var preInitialized = false
}
