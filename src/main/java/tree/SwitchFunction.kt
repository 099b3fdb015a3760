package tree

import com.google.android.material.color.utilities.DynamicColor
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
                DynamicColor.b(
                    target as TonalPalette,
                    t as DynamicScheme,
                )
            }
            2 -> {
                DynamicColor.a(
                    target as Hct,
                    t as DynamicScheme,
                )
            }
            else -> TemperatureCache.a(
                target as TemperatureCache,
                t as Hct,
            )
        }
    }
}
