/*
 * Base key type that only stores a factory producing its default value.
 */
package compose.locals

abstract class CompositionLocal<T: Any?>(val defaultFactory: () -> T)
