package com.base.subscribe.utils

import java.math.BigDecimal

/** Prices come in fen (1/100 yuan); shown in yuan without trailing zeros, e.g. 1990 gives "19.9". */
object AmountUtil {
    @JvmStatic
    fun changeF2Y(fen: Long): String =
        BigDecimal.valueOf(fen).divide(BigDecimal(100)).stripTrailingZeros().toPlainString()

    @JvmStatic
    fun changeF2Y(fen: String): String = changeF2Y(fen.toLong())
}
