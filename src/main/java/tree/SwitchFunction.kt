package tree

import com.google.android.material.color.utilities.DynamicScheme
import com.google.android.material.color.utilities.Hct
import com.google.android.material.color.utilities.TemperatureCache
import com.google.android.material.color.utilities.TonalPalette
import java.util.function.Function

class SwitchFunction(
    val target: Any,
    val kind: Int,
) : Function<Any?, Any?> {
    override fun apply(t: Any?): Any? {
        return when (kind) {
            0 -> {
                @Suppress("UNCHECKED_CAST")
                val function = target as (Any?) -> TreeNode
                function(t)
            }
            1 -> {
                // DynamicColor.fromArgb's palette function: the same palette for any scheme.
                t as DynamicScheme
                target as TonalPalette
            }
            2 -> {
                // DynamicColor.fromArgb's tone function: the colour's own tone for any scheme.
                t as DynamicScheme
                (target as Hct).tone
            }
            // TemperatureCache's sort key: the colour's raw temperature (the cache keeps no other).
            else -> {
                target as TemperatureCache
                TemperatureCache.rawTemperature(t as Hct)
            }
        }
    }
}
