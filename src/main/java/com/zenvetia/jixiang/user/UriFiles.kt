package com.zenvetia.jixiang.user

import android.content.ContentResolver
import android.content.Context
import android.net.Uri
import java.io.File

/** Copies the content behind [uri] into a file of the cache folder; null when it can't be read. */
fun copyUriToCache(context: Context, resolver: ContentResolver, uri: Uri): File? = try {
    resolver.openInputStream(uri)?.use { input ->
        File.createTempFile("uri_", ".img", context.cacheDir).also { file ->
            file.outputStream().use { input.copyTo(it) }
        }
    }
} catch (e: Exception) {
    null
}
