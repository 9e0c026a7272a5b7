package course

import android.util.Base64
import javax.crypto.Cipher
import javax.crypto.spec.SecretKeySpec

/**
 * Decrypts values the server sends encrypted (the user's phone number, UserInfoResponseBody.mobileEncry):
 * Base64 of AES/ECB/PKCS5Padding ciphertext under a 16-byte key.
 */
object CipherHelper {
    const val KEY = "zvJx7mobile2key0"

    /** Same key; some callers spell it this way. */
    val key: String get() = KEY

    fun decrypt(value: String, key: String): String {
        val cipher = Cipher.getInstance("AES/ECB/PKCS5Padding")
        cipher.init(Cipher.DECRYPT_MODE, SecretKeySpec(key.toByteArray(Charsets.UTF_8), "AES"))
        return String(cipher.doFinal(Base64.decode(value, Base64.DEFAULT)), Charsets.UTF_8)
    }
}
