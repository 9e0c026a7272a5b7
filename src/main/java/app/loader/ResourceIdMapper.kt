/*
 * Maps an int resource id to an android.resource URI under the app's own package, but only when
 * that id resolves.
 */
package app.loader

import android.content.ContentResolver
import android.content.res.Resources
import androidx.core.net.toUri
import mapping.MappingOptions

class ResourceIdMapper : Mapper<Int, Any> {
    override fun map(model: Int, options: MappingOptions): Any? {
        val context = options.context

        // getResourceEntryName throws NotFoundException for unknown ids such as 0, which becomes a
        // null result.
        val resourceExists = try {
            context.resources.getResourceEntryName(model) != null
        } catch (e: Resources.NotFoundException) {
            false
        }
        if (!resourceExists) return null
        return "${ContentResolver.SCHEME_ANDROID_RESOURCE}://${context.packageName}/$model".toUri()
    }
}
