/*
 * Builds a new DomesticAdService on each invocation.
 */
package app.ad.sync

import app.ad.DomesticAdService

class AdFactoryLambda() : () -> DomesticAdService {
    override operator fun invoke(): DomesticAdService = DomesticAdService()
}
