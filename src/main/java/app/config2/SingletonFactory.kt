package app.config2

import app.core.SharedHelper

/**
 * Used as a () -> SharedHelper factory. Each call builds a new SharedHelper(6).
 */
object SingletonFactory : () -> SharedHelper {
    override fun invoke() = SharedHelper(6)
}
