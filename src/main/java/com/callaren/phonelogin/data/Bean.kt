package com.callaren.phonelogin.data

/** Marker of the phone-login library's own classes (helper, pages, fragments). */
interface Bean
