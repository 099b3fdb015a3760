/*
 * Creates the Moshi instance with reflection-based Kotlin adapters, so Kotlin classes can be
 * mapped without generated adapters.
 */
package app.shared

import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory

internal object SharedStoreInitializer : () -> Moshi {

    override fun invoke(): Moshi {
        val builder = Moshi.Builder()
        builder.add(KotlinJsonAdapterFactory())
        return builder.build()
    }
}
