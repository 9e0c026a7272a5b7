/*
 * Converts a T model into a V using the options, or null.
 */
package app.loader

import mapping.MappingOptions

interface Mapper<T : Any, V : Any> {
    fun map(model: T, options: MappingOptions): V?
}
