package app.inspirational.chat

/** The two modes of the inspirational-chat panel: reply to a received message, or polish what the user wants to say. */
enum class ChatTab {
    HELP_REPLY, HELP_EXPRESS
}
