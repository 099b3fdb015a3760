/*
 * Names every reported event as an enum constant and carries the parameters for its next report on
 * that constant. Each constant is one shared instance, so its params stay set until the next
 * setter call. A caller therefore sets params first and then reports through an extension or
 * top-level function. Each of those functions passes the event to CoroutineHelper.logEvent.
 */
package app.analytics

import app.coroutine.CoroutineHelper

/**
 * The app's analytics events. The id sent is the lower-case name; params are set on the event
 * just before it is reported (CoroutineHelper.logEvent and its other names).
 */
enum class AnalyticsEvent {
    START, KEYBOARD_START, LEAD_SHOW, LEAD_DONE, LEAD_UNDONE, CLICK_READING_GUIDE_CLICK, CLICK_READING_GUIDE_SUCCESS,
    AD_OPENSCREEN_START_LOAD, AD_OPENSCREEN_SHOW, AD_OPENSCREEN_AD_CLICK, AD_OPENSCREEN_SHOW_FAIL, AD_OPENSCREEN_DENY_LOSED,
    AD_FULLSCREEN_START_LOAD, AD_FULLSCREEN_LOAD_SUCCESS, AD_FULLSCREEN_LOAD_FAIL, AD_FULLSCREEN_SHOW, AD_FULLSCREEN_SHOW_FAIL,
    AD_FULLSCREEN_CLICK, AD_FULLSCREEN_CLOSE,
    AD_INFORMATION_FLOW_SHOW, AD_INFORMATION_FLOW_SHOW_FAIL, AD_INFORMATION_FLOW_CLICK,
    REWARDED_AD_START_LOAD, REWARDED_AD_LOAD_SUCCESS, REWARDED_AD_LOAD_FAIL, REWARDED_AD_SHOW, REWARDED_AD_SHOW_FAIL,
    REWARDED_AD_CLICK, REWARDED_AD_CLOSE, REWARDED_AD_REWARDED,
    COMMON_PHRASE_CATALOG_CLICK, COMMON_PHRASE_CATALOG_DETAIL, COMMON_PHRASE_CATALOG_DETAIL_COPY, COURSE_PLAY,
    KEYBOARD_CHAT_BTN_CLICK, KEYBOARD_INSPIRATIONAL_CHAT_CLICK, KEYBOARD_PHRASE_BTN_CLICK, KEYBOARD_PLAY_BTN_CLICK,
    KEYBOARD_READ_BTN_CLICK, KEYBOARD_VOICE_INPUT, KEYBOARD_VOICE_LOCALISM_TYPE, KEYBOARD_AD_ICON_CLICK,
    KEYBOARD_CALCULATOR_ICON_CLICK, KEYBOARD_SETTING_ICON_CLICK, KEYBOARD_TYPE_ICON_CLICK,
    PAY_SHOW_UMENG, PAY_CLICK_UMENG, PAY_SUCCESS_UMENG, PAY_FAIL_UMENG,
    PHONE_LOGIN_SHOW, PHONE_LOGIN_SUCCESS, PHONE_LOGIN_FAILED, PHONE_LOGIN_EMS_SHOW, PHONE_LOGIN_EMS_SUCCESS,
    PHONE_LOGIN_EMS_FAILED, PHONE_LOGIN_ONE_KEY_SUCCESS, PHONE_LOGIN_ONE_KEY_FAILED,
    SKIN_USER_CLICK, SKIN_OPEN_SUCCESS, SPEECH_SCRIPT_SEARCH, SPEECH_SCRIPT_SEARCH_RESULT, SPEECH_SCRIPT_SEARCH_RESULT_COPY,
    VOICE_CURRENT_ACCENT, VOICE_CURRENT_ROLE, VOICE_SETTING_ROLE;

    /**
     * Lower-casing the constant name gives the id and keeps the underscores, e.g.
     * AD_FULLSCREEN_SHOW becomes ad_fullscreen_show.
     */
    val eventId: String get() = name.lowercase()

    /** Params of the next report; each setter replaces those of the last one. */
    var params: Map<String, Any?> = emptyMap()

    /**
     * Returns the same constant so the call can chain straight into a report, as in
     * START.setParams(map).report().
     */
    fun setParams(params: Map<String, Any?>): AnalyticsEvent {
        this.params = params
        return this
    }

    fun putParams(params: Map<String, Any?>): AnalyticsEvent = setParams(params)

    fun withParams(params: Map<String, Any?>): AnalyticsEvent = setParams(params)

    /**
     * Like every alias around it, send only stores the map and reports nothing; the event is
     * logged only when report(), log(), logEvent or trackEvent is called.
     */
    fun send(params: Map<String, Any?>): AnalyticsEvent = setParams(params)

    fun track(params: Map<String, Any?>): AnalyticsEvent = setParams(params)

    fun report(params: Map<String, Any?>): AnalyticsEvent = setParams(params)
}

/**
 * This no-argument report logs the event, unlike the member report(params), which only sets
 * params.
 */
fun AnalyticsEvent.report() = CoroutineHelper.logEvent(this)

fun AnalyticsEvent.log() = CoroutineHelper.logEvent(this)

fun logEvent(event: AnalyticsEvent) = CoroutineHelper.logEvent(event)

fun trackEvent(event: AnalyticsEvent) = CoroutineHelper.logEvent(event)
