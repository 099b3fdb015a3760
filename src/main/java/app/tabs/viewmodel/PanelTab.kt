package app.tabs.viewmodel

/** The pages of HomeMainFragment's pager, in page order. */
enum class PanelTab { Theme, Speech, Chat, Expressions }
