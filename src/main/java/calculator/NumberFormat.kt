package calculator

/** How ChineseNumberFormatter writes a number: plain numerals (the first), capital numerals, or as an amount of yuan. */
enum class NumberFormat {
    SIMPLIFIED,
    TRADITIONAL,
    YUAN,
}
