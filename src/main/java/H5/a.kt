/*
 * Chooses how h produces a value: it calls a(deserializer) when the deserializer's descriptor b()
 * is true or e() holds, and e() holds unless this is a B_2. Otherwise h returns c(), which is null
 * here. b and d cast the result of i(), which throws unless a subclass overrides it.
 */
package H5

import E5.b_2
import G5.f_2
import W0.B_2

abstract class a : c {

    abstract fun g(descriptor: f_2): Int

    fun h(
        descriptor: f_2,
        deserializer: b_2<Any>
    ): Any?  =
        if (deserializer.descriptor.b() || e()) {
            this.a(deserializer)
        } else {
            c()
        }

    open fun i(): Any {
        throw E5.c("${this::class} can't retrieve untyped values")
    }

    override fun b(): Int {
        return i() as Int
    }

    override fun d(): String {
        return i() as String
    }

    override fun c(): Nothing? = null
    override fun e(): Boolean = this !is B_2
    override fun f(descriptor: f_2): a = this
}
