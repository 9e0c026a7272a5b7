/*
 * Formats a byte count in binary steps of 1024 with two decimals.
 */
package util

import java.util.Locale

/** Byte sizes as text: 1536 gives "1.50KB", 3145728 gives "3.00MB". */
object TimeFormatter {
    @JvmStatic
    fun formatSize(size: Long): String {
        val kb = 1024.0
        return when {
            // Checks run from the largest unit down, so 1048576 stops here at "1.00MB"; Locale.US
            // keeps a dot as decimal mark, and negative sizes fall through to plain bytes.
            size >= kb * kb * kb -> String.format(Locale.US, "%.2fGB", size / (kb * kb * kb))
            size >= kb * kb -> String.format(Locale.US, "%.2fMB", size / (kb * kb))
            size >= kb -> String.format(Locale.US, "%.2fKB", size / kb)
            else -> "${size}B"
        }
    }
}
