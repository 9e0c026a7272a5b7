package image

import com.bumptech.glide.request.RequestOptions

/** Glide request options shared by image views. */
object GlideOptions {
    /** Avatars are cropped to a circle. */
    @JvmStatic
    fun avatarOptions(): RequestOptions = RequestOptions.circleCropTransform()
}
