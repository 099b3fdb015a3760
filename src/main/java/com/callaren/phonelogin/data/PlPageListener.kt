package com.callaren.phonelogin.data

/** A login page kept in ListenerRegistry; onListener asks it to close. */
interface PlPageListener {
    fun onListener()
}
