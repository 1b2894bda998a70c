/*
 * Holds one stateless helper; each call builds its own formatter, so nothing is shared between
 * calls.
 */
package id.lanmevia.project.utils

import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale

/**
 * Converts the data sizes that the proxy reports.
 */
object DataSize {

    /**
     * Bytes to megabytes, two decimals: written with [separator] as the decimal separator and
     * read back.
     */
    @JvmStatic
    fun byteToMb(bytes: Double, separator: Char): Double {
        val symbols = DecimalFormatSymbols(Locale.ROOT).apply { decimalSeparator = separator }
        val format = DecimalFormat("0.00", symbols).apply { isGroupingUsed = false }
        // 1572864 bytes / 1048576 formats as "1.50" and parses back to 1.5; the default HALF_EVEN
        // rounding turns 0.125 into 0.12, and the same separator is used both ways, so ',' parses
        // too.
        return format.parse(format.format(bytes / (1024 * 1024))).toDouble()
    }
}
