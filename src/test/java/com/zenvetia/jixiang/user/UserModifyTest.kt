/*
 * Tests the profile edit page against StandIn.server. A nickname is checked and saved, and an
 * avatar goes from an album pick through UCropActivity and an upload into the user's record.
 * Activity results are fed back by hand through Robolectric's shadows, the album pick first and
 * the crop second, since no real picker or cropper returns them.
 */
package com.zenvetia.jixiang.user

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.qingzhou.platform.R
import com.yalantis.ucrop.UCropActivity
import com.yalantis.ucrop.view.UCropView
import com.zenvetia.jixiang.mine.PayMineSupport
import com.zenvetia.jixiang.mine.PayMineSupport.waitFor
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import testsupport.StandIn
import testsupport.toast

@RunWith(RobolectricTestRunner::class)
class UserModifyTest {

    @Before
    fun setUp() = PayMineSupport.start()

    @Test
    fun emptyNicknameIsRefusedAndAValidOneIsSaved() {
        val page = Robolectric.buildActivity(UserModifyDataActivity::class.java).setup().get()
        val name = page.findViewById<EditText>(R.id.et_user_name)
        // The field starts with the signed-in user's nickname.
        assertEquals("小明", name.text.toString())
        name.setText("")
        page.findViewById<View>(R.id.tv_sure).performClick()
        waitFor { toast() == "昵称不能低于2个字符" }
        // The refused name leaves the page open.
        assertFalse(page.isFinishing)

        name.setText("小红")
        page.findViewById<View>(R.id.tv_sure).performClick()
        waitFor { page.isFinishing }
        assertEquals("小红", StandIn.server.find("users", "stuId", "10001").get("nickName").asString)
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun anAlbumImageIsCroppedUploadedAndBecomesTheAvatar() {
        val page = Robolectric.buildActivity(UserModifyDataActivity::class.java).setup().get()
        page.findViewById<View>(R.id.ll_modify_avatar).performClick()
        // Finds the option by its text among the dialog's views; single() fails unless exactly one
        // view matches.
        val album = ArrayList<View>().also { ShadowDialog.getLatestDialog().window!!.decorView.findViewsWithText(it, "从相册选择", View.FIND_VIEWS_WITH_TEXT) }
        album.single().performClick()
        val image = File(page.cacheDir, "photo.png")
        // An 80 by 60 solid red PNG in the cache is the image the album returns.
        image.outputStream().use { Bitmap.createBitmap(80, 60, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.RED) }.compress(Bitmap.CompressFormat.PNG, 100, it) }
        shadowOf(page).receiveResult(shadowOf(page).nextStartedActivityForResult.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(image)))

        // Receiving the album result makes the page start the crop for a result.
        val crop = shadowOf(page).nextStartedActivityForResult.intent
        val cropPage = Robolectric.buildActivity(UCropActivity::class.java, crop).setup().get()
        val cropView = cropPage.findViewById<UCropView>(R.id.ucrop).cropImageView
        // Cropping waits until the image is shown and laid out.
        waitFor { cropView.drawable != null && !cropView.isLayoutRequested }
        shadowOf(cropPage).clickMenuItem(R.id.menu_crop)
        waitFor { cropPage.isFinishing }
        // Hands the crop page's result back to the profile page.
        shadowOf(page).receiveResult(crop, shadowOf(cropPage).resultCode, shadowOf(cropPage).resultIntent)
        waitFor { toast() == "上传头像成功" }

        page.findViewById<TextView>(R.id.tv_sure).performClick()
        waitFor { page.isFinishing }
        val upload = StandIn.server.list("uploads").last().asJsonObject
        // The saved avatar URL is that of the last upload.
        assertEquals(upload.get("url"), StandIn.server.find("users", "stuId", "10001").get("avatarUrl"))

        // the mine tab shows it, fetched from that URL: red, not the grey placeholder
        val mine = PayMineSupport.mineTab()
        waitFor {
            val avatar = (mine.binding.ivAvatar.drawable as? BitmapDrawable)?.bitmap
            // Checks the centre pixel only: red above 200 and green below 60.
            avatar != null && Color.red(avatar.getPixel(avatar.width / 2, avatar.height / 2)) > 200
                && Color.green(avatar.getPixel(avatar.width / 2, avatar.height / 2)) < 60
        }
    }
}
