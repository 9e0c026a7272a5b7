/*
 * Preferences storage contract: getPreferences yields a MutablePreferences, readFrom parses one
 * from a FileInputStream, and writeTo writes T, possibly throwing IOException.
 */
package datastore

import androidx.datastore.core.SingleProcessDataStore
import androidx.datastore.preferences.core.MutablePreferences
import java.io.FileInputStream
import java.io.IOException

internal interface PreferencesSerializer<T> {
    fun getPreferences(): MutablePreferences

    @Throws(IOException::class)
    fun writeTo(t: T, output: SingleProcessDataStore.b_2)

    fun readFrom(input: FileInputStream): MutablePreferences
}
