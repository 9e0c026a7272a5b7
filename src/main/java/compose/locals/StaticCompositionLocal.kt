/*
 * Concrete local key that just passes its default factory upward.
 */
package compose.locals

class StaticCompositionLocal<T>(
    defaultFactory: () -> T
): CompositionLocal<T>(defaultFactory)
