/*
 * Formats epoch-millisecond timestamps as "HH:mm" or "yyyy-MM-dd" strings in the device's default
 * time zone.
 */
package course

import com.google.gson.GsonBuilder
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/**
 * 日期格式工具。
 */
object DateFormats {

    const val ZERO = 0

    init {
        val builder = GsonBuilder()
        builder.setDateFormat("yyyy-MM-dd HH:mm:ss")
        builder.serializeNulls()
        builder.create()
    }

    /**
     * 格式化时间（HH:mm）
     */
    fun formatTime(time: Long): String {
        // A new formatter is built on each call, so no mutable SimpleDateFormat is shared between
        // threads; 0L in a UTC+8 zone gives "08:00".
        val formatter = SimpleDateFormat("HH:mm", Locale.CHINESE)
        formatter.timeZone = TimeZone.getDefault()
        return formatter.format(Date(time))
    }

    /**
     * 格式化日期（yyyy-MM-dd）
     */
    fun formatDate(time: Long): String {
        val formatter = SimpleDateFormat("yyyy-MM-dd", Locale.CHINESE)
        formatter.timeZone = TimeZone.getDefault()
        return formatter.format(Date(time))
    }
}
