/*
 * Parses the string into a Uri with no scheme or format check.
 */
package app.loader

import androidx.core.net.toUri
import mapping.MappingOptions

class StringUriMapper : Mapper<String, Any> {
    override fun map(model: String, options: MappingOptions) = model.toUri()
}
