/*
 * Turns a decimal number string into Chinese numeral text in the style given by NumberFormat.
 * formatNumber strips a leading minus and splits at the dot. An integer part of up to 8 digits
 * goes through formatSegment whole; a longer one, up to 16 digits, goes as a high part plus its
 * low 8 digits. The fraction goes through formatGroup. Any exception is caught and turned into a
 * fixed fallback return.
 */
package calculator

object ChineseNumberFormatter {
    fun formatNumber(number: String, type: NumberFormat): String {
        val baseHeading = arrayOf("", "", "", "", "", "", "", "", "", "")
        // formatSegment uses indices 0–3 for the place inside a group of four, and 4–5 for group
        // markers at powers 4 and 8.
        val basePlaceMarkers = arrayOf("", "", "", "", "", "")

        val altHeading = arrayOf("", "", "", "", "", "", "", "", "", "")
        val altPlaceMarkers = arrayOf("", "", "", "", "", "")

        // Index 0 closes a YUAN integer; indices 1–3 follow the first three fractional digits in
        // formatGroup.
        val subMarkers = arrayOf("", "", "", "")

        val heading = when (type.ordinal) {
            0 -> baseHeading
            else -> altHeading
        }

        val placeMarkers = when (type.ordinal) {
            0 -> basePlaceMarkers
            else -> altPlaceMarkers
        }

        try {
            var num = number
            val isNeg = num.startsWith("-")
            if (isNeg) {
                num = num.substring(1)
            }

            val parts = num.split(".")
            val integerPart = parts[0]

            // 整数部分最多 16 位
            if (integerPart.length > 16) return ""

            val builder = StringBuilder()

            // 处理整数部分
            if (integerPart.length <= 8) {
                builder.append(formatSegment(heading, type, subMarkers, placeMarkers, integerPart))
            } else {
                // E.g. "123456789" gives splitIndex 1: high part "1", low part "23456789".
                val splitIndex = integerPart.length - 8
                // The joint between the halves depends on whether the low part starts with 0.
                val bridge = if (integerPart[splitIndex] == '0') "" else ""
                var fullStr = integerPart.substring(0, splitIndex)
                // Only the low part ends in the yuan suffix; formatSegment reads the type for
                // nothing else.
                val highType = if (type == NumberFormat.YUAN) NumberFormat.TRADITIONAL else type
                builder.append(formatSegment(heading, highType, subMarkers, placeMarkers, fullStr));
                fullStr = integerPart.substring(splitIndex)
                builder.append(bridge)
                builder.append(formatSegment(heading, type, subMarkers, placeMarkers, fullStr));
            }

            // 处理小数部分
            val single: String
            // Without a fraction, YUAN and the other formats take different endings.
            if (parts.size > 1) {
                single = formatGroup(type, heading, subMarkers, parts[1])
                builder.append(single)
            } else if (type == NumberFormat.YUAN) {
                builder.append("")
            } else {
                builder.append("")
            }

            // The sign prefix is chosen by SIMPLIFIED versus every other format.
            return if (isNeg) {
                "${if (type == NumberFormat.SIMPLIFIED) "" else ""}$builder"
            } else {
                builder.toString()
            }
        } catch (e: Exception) {
            return ""
        }
    }

    // 核心转换逻辑：组合数字、单位以及金额后缀
    fun formatSegment(
        heading: Array<String>,
        type: NumberFormat,
        subMarkers: Array<String>,
        placeMarkers: Array<String>,
        numStr: String
    ): String {
        // A bare "0" becomes the zero digit, plus the yuan marker for YUAN.
        if (numStr == "0") {
            return "${heading[0]}${if (type == NumberFormat.YUAN) subMarkers[0] else ""}"
        }

        val len = numStr.length
        var res = ""
        // Each nonzero digit emits its digit and the marker for its power mod 4. A digit at power
        // 4 also gets a group marker, e.g. the '4' in "12345678". A zero emits the zero digit only
        // after earlier output, and not right after a '零', so leading zeros vanish and runs of
        // zeros collapse.
        numStr.forEachIndexed { i, char ->
            val digit = char - '0'
            if (digit != 0) {
                res += heading[digit]
                val power = (len - 1) - i
                val rem = power % 4
                res += placeMarkers[rem]
                if (rem == 0 && i != len - 1) {
                    res += placeMarkers[3 + ((len - 1) - i) / 4]
                }
            } else {
                if (res.isNotEmpty() && res.last() != '零') {
                    res += heading[digit]
                }
            }
        }
        res = res.replace("".toRegex(), "").trimEnd(*charArrayOf())
        // A result starting with digit one followed by the tens marker drops its first character.
        if (res.startsWith(heading[1] + placeMarkers[1])) {
            res = res.substring(1)
        }
        return res + "${if (type == NumberFormat.YUAN) subMarkers[0] else ""}"
    }

    /**
     * For YUAN, reads only the first three fractional digits, from the first nonzero one on,
     * pairing the digit at index i with subMarkers[i + 1]; zeros after that are kept. E.g. "05"
     * starts at index 1 and yields heading[5] + subMarkers[2]. Other formats spell every
     * fractional digit through heading. A non-digit gives a negative index, which formatNumber's
     * catch absorbs.
     */
    fun formatGroup(
        type: NumberFormat,
        heading: Array<String>,
        subMarkers: Array<String>,
        str: String
    ): String {
        return when (type) {
            NumberFormat.YUAN -> {
                if (str.isEmpty()) return ""
                val startIndex = str.indexOfFirst { it != '0' }
                if (startIndex == -1) return ""
                val availableLen = str.length
                val endIndex = minOf(availableLen, 3)
                var result = ""
                for (i in startIndex until endIndex) {
                    val digit = str[i] - '0'
                    if (digit != 0 || result.isNotEmpty()) {
                        result += "${heading[digit]}${subMarkers[i + 1]}"
                    }
                }
                return result.replace("", "")
                    .replace("", "")
                    .replace("", "")
                    .replace("", "")
                    .replace("", "")
                    .replace("", "")
            }

            else -> {
                var result = ""
                if (str.isNotEmpty()) {
                    result += str.mapIndexed { _, c ->
                        heading[c - '0']
                    }.joinToString(separator = "")
                }
                "$result"
            }
        }
    }
}
