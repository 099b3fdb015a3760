package app.filter

import app.decoration.Decorator

/** Runs [decorators] in order, each on the result of the one before. */
class MessageAdapter(private val decorators: List<Decorator>) : Decorator {
    override fun decorate(element: Any?): Any? = decorators.fold(element) { value, decorator -> decorator.decorate(value) }
}
