package app.config2

import app.core.SharedHelper as AdItem

/**
 * Used as a () -> AdItem factory. Each call builds a new AdItem(6).
 */
object SingletonFactory : () -> AdItem {
    override fun invoke() = AdItem(6)
}
