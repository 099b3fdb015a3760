package registry

/** The one registry of result configs. */
class Registries private constructor() {
    companion object {
        @JvmField
        val instance = Registries()
    }
}
