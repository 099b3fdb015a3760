/*
 * A plain Gson record of one touch on a pay view: the down and up points, each with view-relative
 * and raw coordinates and a timestamp, then the touch's pressure, size, tool, device and source,
 * and the view's raw origin and size.
 */
package com.tools.pay.entity

import com.google.gson.annotations.SerializedName

/**
 * One touch on a pay view, from ACTION_DOWN to ACTION_UP, as reported to the event API.
 */
class ClickParam {
    @SerializedName("caseType") var caseType: String? = null
    @SerializedName("actionDownX") var actionDownX = 0f
    @SerializedName("actionDownY") var actionDownY = 0f
    @SerializedName("actionDownRawX") var actionDownRawX = 0f
    @SerializedName("actionDownRawY") var actionDownRawY = 0f
    @SerializedName("actionDownTs") var actionDownTs = 0L
    @SerializedName("actionUpX") var actionUpX = 0f
    @SerializedName("actionUpY") var actionUpY = 0f
    @SerializedName("actionUpRawX") var actionUpRawX = 0f
    @SerializedName("actionUpRawY") var actionUpRawY = 0f
    @SerializedName("actionUpTs") var actionUpTs = 0L
    @SerializedName("pressure") var pressure = 0f
    @SerializedName("size") var size = 0f
    @SerializedName("toolType") var toolType = 0
    @SerializedName("deviceId") var deviceId = 0
    @SerializedName("source") var source = 0
    @SerializedName("viewOriginRawX") var viewOriginRawX = 0
    @SerializedName("viewOriginRawY") var viewOriginRawY = 0
    @SerializedName("viewWidth") var viewWidth = 0
    @SerializedName("viewHeight") var viewHeight = 0
}
