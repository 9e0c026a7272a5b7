/*
 * Turns URIs for local absolute paths into File objects, returning null for android_asset URIs and
 * for anything else.
 */
package app.loader

import android.content.ContentResolver
import android.net.Uri
import mapping.MappingOptions
import java.io.File

class FileUriMapper : Mapper<Uri, Any> {
override fun map(model: Uri, options: MappingOptions): Any? {
        val isAssetUri = model.scheme == ContentResolver.SCHEME_FILE &&
            model.pathSegments.firstOrNull() == "android_asset"
        // Needs a leading slash and at least one segment, so a bare "/" or a relative path gives
        // null.
        val isLocalUri = (model.scheme == null || model.scheme == ContentResolver.SCHEME_FILE) &&
            model.path.orEmpty().startsWith('/') && model.pathSegments.firstOrNull() != null
        return when {
            !isAssetUri && isLocalUri -> {
                when {
                    model.scheme != ContentResolver.SCHEME_FILE -> File(model.toString())
                    model.path != null -> File(model.path!!)
                    else -> null // The uri is missing a path.
                }
            }
            else -> null
        }
    }
}
