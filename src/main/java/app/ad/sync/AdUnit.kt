package app.ad.sync

/**
 * The app's ad placements: each has the sid the mediation SDK knows it by, and an alternative sid
 * that DomesticAdService uses when useAltSid is set.
 */
enum class AdUnit(val sid: String, val altSid: String) {
    DOMESTIC_APP_OPEN("domestic_app_open", "domestic_app_open_alt"),
    DOMESTIC_INTERSTITIAL("domestic_interstitial", "domestic_interstitial_alt"),
    DOMESTIC_REWARD_VIDEO("domestic_reward_video", "domestic_reward_video_alt"),
}
