/*
 * A functional interface that supplies a y_2 value, so a lambda can implement it.
 */
package app.loadmore

import ff.y_2

fun interface ScopeProvider {
    fun getScope(): y_2
}
