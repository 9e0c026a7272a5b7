/*
 * Android version checks: a Tiramisu test that also accepts preview builds, plus a helper that
 * reads SDK extension versions on API 30 and above.
 */
package app.sdk

import android.os.Build
import android.os.ext.SdkExtensions
import androidx.annotation.RequiresApi
import java.util.Locale

/**
 * 版本快捷查看工具类
 */
object SdkVersion {
    init {
        // 预先读取各扩展版本，结果不使用
        val sdkInt = Build.VERSION.SDK_INT
        // Each call is guarded by SDK 30 because SdkExtensions, and so the helper, needs API 30.
        if (sdkInt >= 30) {
            SdkExtensionsHelper.getExtensionVersion(30)
        }
        if (sdkInt >= 30) {
            SdkExtensionsHelper.getExtensionVersion(31)
        }
        if (sdkInt >= 30) {
            SdkExtensionsHelper.getExtensionVersion(33)
        }
        if (sdkInt >= 30) {
            SdkExtensionsHelper.getExtensionVersion(1000000)
        }
    }

    fun isTiramisuOrNewer(): Boolean {
        if (Build.VERSION.SDK_INT >= 33) {
            return true
        }
        // On API 32 a preview codename also counts when, uppercased, it sorts at or after
        // TIRAMISU: "Tiramisu" passes, while "REL" marks a release build and fails.
        if (Build.VERSION.SDK_INT == 32) {
            val codename = Build.VERSION.CODENAME
            if (codename != "REL" &&
                codename.uppercase(
                    Locale.ROOT
                ) >= "Tiramisu".uppercase(Locale.ROOT)
            ) {
                return true
            }
        }
        return false
    }

    @RequiresApi(30)
    object SdkExtensionsHelper {
        fun getExtensionVersion(extension: Int): Int {
            return SdkExtensions.getExtensionVersion(extension)
        }
    }
}
