/*
 * Passes only load starts on to a Coil AsyncImagePainter, handing over the drawable, which may be
 * null; success and error do nothing.
 */
package app.image

import android.graphics.drawable.Drawable
import app.image2.ImageLoadListener
import coil.compose.AsyncImagePainter

class ImagePainterListener(val painter: AsyncImagePainter) : ImageLoadListener {
    override fun onLoadStarted(drawable: Drawable?) {
        with(painter) {
            k(AsyncImagePainter.a_2.c_2(drawable?.j()))
        }
    }

    override fun onSuccess() {

    }

    override fun onError() {

    }

}
