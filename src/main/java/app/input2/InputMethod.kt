package app.input2

/** The Rime schema each keyboard composes with; [schemaId] is handed to Rime.selectRimeSchema. */
enum class InputMethod(val schemaId: String) {
    PINYIN_26("pinyin_26"),
    PINYIN_9("pinyin_9"),
    STROKE("stroke"),
}
