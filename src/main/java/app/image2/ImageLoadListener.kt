/*
 * Callbacks reporting an image load's start with an optional placeholder, its success and its
 * error.
 */
package app.image2

import android.graphics.drawable.Drawable

interface ImageLoadListener {
    fun onLoadStarted(placeholder: Drawable?)
    fun onSuccess()
    fun onError()
}
