/*
 * Single method returning the value this provider holds for a key.
 */
package compose.locals

interface ValueProvider {
    fun <T> provide(key: StaticCompositionLocal<T>): T
}
