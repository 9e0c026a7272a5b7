/*
 * Reports true when any of the receiver's f, d or c is non-null.
 */
package app.text

import n1.h_2

fun h_2.hasSpanContent(): Boolean =
    f != null || d != null || c != null
