package phrase

import app.coroutine.CoroutineScope
import app.phrases.PhrasesRepository

val PrefetchLambda: suspend CoroutineScope.() -> Any? = {
    PhrasesRepository.getCategories()
}
