package result

/** Hands a result to its callback; [config] names the registry entry the result belongs to. */
class ResultDispatcher(@JvmField val config: Config) {
    class Config(@JvmField val key: String)
}
