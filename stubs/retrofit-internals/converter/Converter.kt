// Stand-in for Retrofit's Converter as the app's R8-repackaged copy of Retrofit names it; it is
// Retrofit's own interface, so converters written against it plug into the served retrofit2.
package converter

interface Converter<F, T> : retrofit2.Converter<F, T>

/** The Retrofit instance handed to converter factories: it creates the API services. */
interface ApiServiceHolder {
    fun <T> create(service: Class<T>): T
}
