// Stand-in for the FunAdSdk ad mediation SDK (not served): one ad request (its slot id, size and
// options). mediaId is the name other versions of the app give the slot id.
package app.ad.core

class AdRequest {
    @JvmField
    var sid: String? = null

    var mediaId: String?
        get() = sid
        set(value) {
            sid = value
        }

    @JvmField
    var width: Int = 0

    @JvmField
    var height: Int = 0

    @JvmField
    var selectedAds: Boolean = false

    @JvmField
    var nonSkippable: Int = 0

    @JvmField
    var muted: Boolean = false

    @JvmField
    var orientation: Int = 0

    @JvmField
    var extras: Map<String, Any>? = null
}
