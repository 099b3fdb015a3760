/*
 * Returns the ad manager held by AdSlotRegistry and is used as a lazy initializer; it throws
 * RuntimeException while AdEnvironment is not initialized.
 */
package app.ad

import app.ad.core.AdEnvironment
import app.ad.core.AdManager
import app.ad.serial.AdSlotRegistry

object AdServiceProvider : Function0<AdManager> {
    override fun invoke(): AdManager {
        if (!AdEnvironment.initialized) {
            throw RuntimeException("FunAdSdk not initialized, please call init first.")
        }
        return AdSlotRegistry.manager
    }
}
