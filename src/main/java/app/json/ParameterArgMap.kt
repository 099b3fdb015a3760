/*
 * Presents constructor arguments as a map keyed by KParameter, reading a value array by each
 * parameter's index. Slots holding ABSENT_VALUE count as missing for containsKey, get and entries;
 * put stores nothing and returns null.
 */
package app.json

import java.util.AbstractMap
import kotlin.reflect.KParameter

/** Marks a constructor argument that the JSON did not supply. */
internal val ABSENT_VALUE = Any()

internal class ParameterArgMap(
    private val parameterKeys: List<KParameter>,
    private val parameterValues: Array<Any?>
) : AbstractMutableMap<KParameter, Any?>() {
    override fun containsKey(key: KParameter): Boolean {
        return parameterValues[key.index] !== ABSENT_VALUE
    }

    override fun get(key: KParameter): Any? {
        val value = parameterValues[key.index]
        return if (value !== ABSENT_VALUE) value else null
    }

    // Rebuilt on every access; for example, values [1, ABSENT_VALUE] yield a single entry for the
    // first parameter.
    override val entries: MutableSet<MutableMap.MutableEntry<KParameter, Any?>>
        get() = parameterKeys.mapIndexed { index, parameter ->
            AbstractMap.SimpleEntry(parameter, parameterValues[index])
        }.filterTo(mutableSetOf()) { it.value !== ABSENT_VALUE }

    override fun put(key: KParameter, value: Any?): Any? = null
}
