package com.callaren.phonelogin.data

/** Reply of the login API: message.code 200 is success, messageInfo tells why otherwise. */
class OneKeyLoginResultBean(val message: Message? = null, val data: Data? = null) {

    class Message(val code: Int = 0, val messageInfo: String? = null) {
        override fun toString() = "Message(code=$code, messageInfo=$messageInfo)"
    }

    /** The logged-in user, present on a successful login. */
    class Data(val userId: String? = null, val phone: String? = null, val token: String? = null)

    override fun toString() = "OneKeyLoginResultBean(message=$message)"
}
