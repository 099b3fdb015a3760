package app.ad.sync

import app.ad.DomesticAdService

/**
 * Holds the app's one DomesticAdService, built on first use by AdFactoryLambda. Callers reach it
 * under several names; all return the same service.
 */
object AdManagerHolder {
    private val service: DomesticAdService by lazy(AdFactoryLambda())

    @JvmStatic
    fun get(): DomesticAdService = service

    @JvmStatic
    fun getInstance(): DomesticAdService = service

    @JvmStatic
    fun getManager(): DomesticAdService = service

    @JvmStatic
    fun getAdManager(): DomesticAdService = service

    @JvmStatic
    fun getAdService(): DomesticAdService = service

    @JvmStatic
    fun domesticAdService(): DomesticAdService = service
}
