/*
 * Push notification record that Gson fills from JSON and that can move between Android components
 * as a Parcelable or through Java serialization. The Parcel constructor reads fields in exactly
 * the order writeToParcel writes them.
 */
package com.tools.pay.entity

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import java.io.Serializable

class PushMessage() : Parcelable,Serializable {
    @SerializedName("id")
    var id = ""

    @SerializedName("title")
    var title: String? = null

    @SerializedName("msg")
    var msg: String? = null

    @SerializedName("msgType")
    var msgType: String? = null

    @SerializedName("noticeTime")
    var noticeTime: String? = null

    @SerializedName("isRead")
    var read = 0 //1已读

    /**
     * A null id read back becomes an empty string, keeping id non-null.
     */
    constructor(parcel: Parcel) : this() {
        id = parcel.readString() ?: ""
        title = parcel.readString()
        msg = parcel.readString()
        msgType = parcel.readString()
        noticeTime = parcel.readString()
        read = parcel.readInt()
    }

    /**
     * Only 1 counts as read; 0, the default, and other values mean unread.
     */
    fun isRead(): Boolean {
        return read == 1
    }

    /**
     * Field order must match the Parcel constructor, or values land in wrong fields.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(title)
        parcel.writeString(msg)
        parcel.writeString(msgType)
        parcel.writeString(noticeTime)
        parcel.writeInt(read)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Named CREATOR so Android finds it when rebuilding instances from a Parcel.
     */
    companion object CREATOR : Parcelable.Creator<PushMessage> {
        override fun createFromParcel(parcel: Parcel): PushMessage {
            return PushMessage(parcel)
        }

        override fun newArray(size: Int): Array<PushMessage?> {
            return arrayOfNulls(size)
        }
    }

}
