/*
 * Unwraps a FieldHolder by returning its value as the mapped result.
 */
package app.loader

import mapping.MappingOptions
import holder.FieldHolder

class ModelFieldMapper : Mapper<FieldHolder, Any> {
    override fun map(model: FieldHolder, options: MappingOptions) = model.value
}
