/*
 * Rewrites android.resource URIs naming a resource by type and name into the numeric-id form,
 * using the target package's resources; other URIs map to null.
 */
package app.loader

import android.content.ContentResolver
import android.net.Uri
import androidx.core.net.toUri
import mapping.MappingOptions

class AndroidResourceUriMapper : Mapper<Uri, Any> {
    override fun map(model: Uri, options: MappingOptions): Any? {
        val isAndroidResourceUri = model.scheme == ContentResolver.SCHEME_ANDROID_RESOURCE &&
            !model.authority.isNullOrBlank() &&
            model.pathSegments.size == 2

        return when {
            isAndroidResourceUri -> {
                val packageName = model.authority.orEmpty()
                val resources = options.context.packageManager.getResourcesForApplication(packageName)
                val (type, name) = model.pathSegments
                val id = resources.getIdentifier(name, type, packageName)
                // getIdentifier returns 0 when nothing matches, so an unknown name throws here
                // rather than returning null.
                check(id != 0) { "Invalid android.resource URI: $model" }
                "${ContentResolver.SCHEME_ANDROID_RESOURCE}://$packageName/$id".toUri()
            }
            else -> null
        }
    }
}
