/*
 * Coroutine body that returns the phrase categories from PhrasesRepository; CategoryLoader awaits
 * its result.
 */
package phrase

import kotlinx.coroutines.CoroutineScope
import app.phrases.PhrasesRepository

val PrefetchLambda: suspend CoroutineScope.() -> Any? = {
    PhrasesRepository.getCategories()
}
