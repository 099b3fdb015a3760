package app.decoration

/** Maps each element of a decorated set to the element the set shows. */
fun interface Decorator {
    fun decorate(element: Any?): Any?
}
