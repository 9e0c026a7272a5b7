/*
 * Wraps the array in a ByteBuffer that shares its bytes rather than copying them.
 */
package app.loader

import mapping.MappingOptions
import java.nio.ByteBuffer

class ByteArrayMapper : Mapper<ByteArray, Any> {
    override fun map(model: ByteArray, options: MappingOptions) =
        ByteBuffer.wrap(model)
}
