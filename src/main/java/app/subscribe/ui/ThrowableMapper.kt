/*
 * Kind 0 calls mapper with false and returns Unit. Otherwise the mapped throwable is kept only if
 * its message equals the original's message or toString(), and any failure gives null.
 */
package app.subscribe.ui

/** kind 为 0 时回调 false；否则转换异常，信息不一致时返回 null */
class ThrowableMapper(private val kind: Int, private val mapper: ((Any?) -> Any?)?) : Function1<Throwable, Any?> {

    override fun invoke(p1: Throwable): Any? {
        val original = p1
        if (kind != 0) {
            return runCatching {
                val mapped = mapper!!.invoke(original) as Throwable
                if (original.message != mapped.message && mapped.message != original.toString()) null else mapped
            }.getOrNull()
        }
        mapper?.invoke(false)
        return Unit
    }
}
