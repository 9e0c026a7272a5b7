/*
 * Lets the user change their avatar and nickname. Album picks and camera shots both go to UCrop,
 * which crops them square. The cropped result comes back through onActivityResult, which turns its
 * URI into a File and uploads it as multipart; the returned URL is kept in avatarUrl. Pressing the
 * confirm text runs submitNickName, which sends avatarUrl with the nickname, posts the changed
 * values on LiveEventBus, stores the updated user info in AppStorage and closes the screen.
 * onCreate must run before any picture is taken, because it creates the camera target imageUri
 * that the launchers force-unwrap.
 */
package com.zenvetia.jixiang.user

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.database.Cursor
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.provider.MediaStore
import android.text.InputFilter
import android.text.TextUtils
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.FileProvider
import app.net.api.AppApiService
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.Glide
import com.jeremyliao.liveeventbus.LiveEventBus
import com.qingzhou.platform.R
import com.zenvetia.jixiang.base.BaseTitleActivity
import com.zenvetia.jixiang.user.request.UserUpdateInfoRequestBody
import com.zenvetia.jixiang.user.response.UserInfoResponseBody
import com.yalantis.ucrop.UCrop
import dialog.SimpleConfirmDialog
import network.ServiceFactory
import input.NickNameInputFilter
import java.io.File
import com.bumptech.glide.request.RequestOptions
import androidx.core.content.ContextCompat
import course.AppStorage
import toast.ToastUtil
import app.course.ui.ConfirmDialog
import app.course.ui.DispatchClickListener
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody

class UserModifyDataActivity : BaseTitleActivity() {

    override fun getPageTitle(): String = "修改个人资料"

    override fun getContentLayoutId(): Int = R.layout.activity_user_modify_data

    /**
     * FileProvider URI of a temp file made in onCreate; the camera writes the photo here and the
     * crop then reads it back from the same URI.
     */
    var imageUri: Uri? = null

    val cameraPermissionLauncher = registerForActivityResult(
        ActivityResultContracts.RequestMultiplePermissions()
    ) { permissions ->
        // The camera opens only when the last reported permission was granted
        var needCheckCamera = false
        // Only CAMERA is ever requested, so in practice the map holds a single entry; each denied
        // entry shows a toast.
        for (entry in permissions.entries) {
            val isGranted: Boolean = entry.value
            if (!isGranted) {
                ToastUtil.show("需要打开相机权限")
                needCheckCamera = false
            } else {
                needCheckCamera = true
            }
        }
        if (needCheckCamera) {
            // Opening the camera goes through this callback even when permission was already
            // granted, so both paths in onTakePhoto end here.
            takePictureLauncher.launch(imageUri!!)
        }
    }

    /**
     * On success the full photo is already in imageUri; a cancel or failure does nothing.
     */
    val takePictureLauncher =
        registerForActivityResult(ActivityResultContracts.TakePicture()) { isSuccess: Boolean ->
            if (isSuccess) {
                // A new temp file receives the crop so the photo at imageUri stays the crop source
                // while UCrop writes its output.
                val file: File = createTempImageFile(this)
                val options = UCrop.Options()
                options.setHideBottomControls(true)
                options.setCircleDimmedLayer(true)
                val destinationFile: File = file
                // Output is 1:1 and at most 500x500 pixels; the circular dimmed layer only masks
                // the preview, while the saved image stays square.
                UCrop.of(imageUri!!, Uri.fromFile(destinationFile))
                    .withOptions(options)
                    .withAspectRatio(1f, 1f)
                    .withMaxResultSize(500, 500)
                    .start(this)
            }

        }

    /**
     * GetContent hands back null when the user backs out, so nothing is cropped then.
     */
    val pickImageLauncher =
        registerForActivityResult(ActivityResultContracts.GetContent()) { uri: Uri? ->
            if (uri != null) {
                val file: File = createTempImageFile(this)
                val options = UCrop.Options()
                options.setHideBottomControls(true)
                options.setCircleDimmedLayer(true)
                val destinationFile: File = file
                UCrop.of(uri, Uri.fromFile(destinationFile))
                    .withOptions(options)
                    .withAspectRatio(1f, 1f)
                    .withMaxResultSize(500, 500)
                    .start(this)
            }
        }

    /**
     * Stays empty until an upload succeeds, so submitting without a new avatar sends an empty
     * string, and submitNickName then posts no avatar event.
     */
    var avatarUrl: String = ""

    var avatarView: ImageView? = null
    /**
     * UCrop.start(this) launches the crop screen with REQUEST_CROP, so its result arrives here
     * rather than through the launchers above.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == RESULT_OK && requestCode == UCrop.REQUEST_CROP) {
            val resultUri: Uri? = if (data != null) UCrop.getOutput(data) else null
            var avatar_file: File? = null
            if (resultUri != null) {
                // A dialog still showing from an earlier upload is closed first, then it is shown
                // again as non-cancelable so it can't be dismissed with back mid-upload.
                if (loadingDialog?.isShowing == true) {
                    loadingDialog?.dismiss()
                }
                loadingDialog?.setCancelable(false)
                loadingDialog?.show()

                // A file URI is used as a path directly, a content URI is resolved through the
                // resolver, and any other scheme gives null and the error toast.
                avatar_file = if (resultUri.scheme == "file") {
                    File(resultUri.path!!)
                } else if (resultUri.scheme == "content") {
                    val filePathColumn = arrayOf(MediaStore.Images.Media.DATA, MediaStore.Images.Media.DISPLAY_NAME)
                    var cursor: Cursor? = null
                    try {
                        cursor = contentResolver.query(resultUri, filePathColumn, null, null, null)
                        if (cursor != null && cursor.moveToFirst()) {
                            val resultUriStr = resultUri.toString()
                            // For URIs from that gallery provider the DISPLAY_NAME column is read
                            // as the path instead of DATA.
                            val columnIndex = if (resultUriStr.contains("content://com.google.android.gallery3d")) {
                                cursor.getColumnIndex(MediaStore.Images.Media.DISPLAY_NAME)
                            } else {
                                cursor.getColumnIndex(MediaStore.Images.Media.DATA)
                            }
                            if (columnIndex != -1) {
                                val path = cursor.getString(columnIndex)
                                // An empty path and an IllegalArgumentException from the query
                                // both fall back to copyUriToCache with the same URI. A SecurityException,
                                // a missing column or an empty cursor yield null, which ends in
                                // the error toast below.
                                if (!TextUtils.isEmpty(path)) {
                                    File(path)
                                } else {
                                    copyUriToCache(this, contentResolver, resultUri)
                                }
                            } else {
                                null
                            }
                        } else {
                            null
                        }
                    } catch (e: IllegalArgumentException) {
                        copyUriToCache(this, contentResolver, resultUri)
                    } catch (e: SecurityException) {
                        null
                    } finally {
                        // Runs on every branch, including the caught exceptions, so the cursor
                        // never stays open.
                        cursor?.close()
                    }
                } else {
                    null
                }
                val file1: File? = avatar_file
                if (file1 != null) {
                    val requestFile = file1.asRequestBody(
                        "multipart/form-data".toMediaType()
                    )
                    // The server receives the part under the field name file, with the local temp
                    // file's name.
                    val body = MultipartBody.Part.createFormData("file", file1.name, requestFile)
                    ServiceFactory.create<AppApiService>(
                        AppApiService::class.java, "https://api-app.example/", 60, 24
                    ).uploadImage(body)
                        .observe(this@UserModifyDataActivity) { respond ->
                            if (respond.isSuccess) {
                                if (respond.data != null) {
                                    ToastUtil.show("上传头像成功")
                                    // The URL is stored only when the call succeeds with data; the
                                    // preview shows the local cropped file, not the uploaded URL.
                                    avatarUrl = respond.data!!.url
                                    Glide.with(this@UserModifyDataActivity).asBitmap()
                                        .load(file1)
                                        .placeholder(R.mipmap.user_avatar_default_ic)
                                        .error(R.mipmap.user_avatar_default_ic)
                                        .apply(RequestOptions().transform(CircleCrop()))
                                        .into(avatarView!!)
                                }
                            }
                            // The loading dialog closes for failures too, which show no message.
                            loadingDialog?.dismiss()
                        }
                } else {
                    ToastUtil.show("该图片文件异常，请选择其它图片。")
                }
            }
        } else if (resultCode == UCrop.RESULT_ERROR && data != null) {
            // Crop errors only toast; the loading dialog was never shown for them.
            ToastUtil.show("裁剪失败: " + UCrop.getError(data))
        }
    }

    companion object {
        /**
         * Lives in the companion, so it takes the activity, the nickname field and the stored user
         * info as arguments instead of using instance state.
         */
        fun submitNickName(
            activity: UserModifyDataActivity,
            nickName: EditText,
            userInfo: UserInfoResponseBody?
        ) {
            var words = 0
            val content = nickName.text.toString()
            if (!TextUtils.isEmpty(content)) {
                val len = content.length
                var i = 0
                var words2 = 0
                // ASCII characters count as one, all others as two
                while (i < len) {
                    if (content[i].code < 0x80) {
                        words2++
                    } else {
                        words2 += 2
                    }
                    i++
                }
                words = words2
            }
            // Worked values: "a" counts 1 and is rejected, "ab" counts 2, a single CJK character
            // counts 2 and passes, and empty text counts 0.
            if (words < 2) {
                ToastUtil.show("昵称不能低于2个字符")
                return
            }

            val requestBody =
                UserUpdateInfoRequestBody(activity.avatarUrl, nickName.text.toString())

            ServiceFactory.create<AppApiService>(
                AppApiService::class.java,
                "https://api-app.example/",
                0,
                28
            )
                .updateUserInfo(requestBody)
                .observe(activity) { response ->
                    if (response.isSuccess) {
                        // Only non-empty values are posted and copied into userInfo, so an
                        // unchanged avatar keeps its old stored URL.
                        if (!TextUtils.isEmpty(activity.avatarUrl)) {
                            LiveEventBus.get<String>("event_user_avatar").post(activity.avatarUrl)
                            userInfo?.avatarUrl = activity.avatarUrl
                        }
                        // The nickname is read again when the response arrives, so it reflects the
                        // field at that moment.
                        if (!TextUtils.isEmpty(nickName.text.toString())) {
                            LiveEventBus.get<String>("event_user_name")
                                .post(nickName.text.toString())
                            userInfo?.nickName = nickName.text.toString()
                        }
                        // Persists the edited object under the key onCreate reads, so the next
                        // visit shows the saved values.
                        AppStorage.store.encode("user_info", userInfo)
                        ToastUtil.show("修改成功")
                        activity.finish()
                    }
                }
        }

        /**
         * Writes to the external cache dir when external storage is mounted, else to the internal
         * cache.
         */
        fun createTempImageFile(activity: UserModifyDataActivity): File {
            val storageDir = if (Environment.MEDIA_MOUNTED == Environment.getExternalStorageState()) {
                activity.externalCacheDir
            } else {
                activity.cacheDir
            }
            val imageFileName = "tmp_image_file" + System.currentTimeMillis()
            // createTempFile adds its own random part between the timestamped prefix and ".png",
            // so two calls in the same millisecond still get distinct files.
            val imageFile = File.createTempFile(imageFileName, ".png", storageDir)
            imageFile.createNewFile()
            imageFile.deleteOnExit()
            return imageFile
        }

        const val UNSET_REQUEST_CODE = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        avatarView = findViewById(R.id.iv_user_avatar)
        findViewById<LinearLayout>(R.id.ll_modify_avatar).setOnClickListener(
            DispatchClickListener(
                10, this
            )
        )
        val nickName: EditText = findViewById(R.id.et_user_name)
        // When nothing is stored, the name field and avatar keep their layout defaults and
        // submitNickName gets null userInfo.
        val userInfo = AppStorage.store.decodeParcelable(
            "user_info", UserInfoResponseBody::class.java
        )
        if (userInfo != null) {
            if (userInfo.nickName != null) {
                nickName.setText(userInfo.nickName)
            } else {
                nickName.setText("")
            }
            Glide.with(this)
                .load(userInfo.avatarUrl)
                .placeholder(R.mipmap.user_avatar_default_ic)
                .error(R.mipmap.user_avatar_default_ic)
                .apply(RequestOptions().transform(CircleCrop()))
                .into(avatarView!!)
        }
        // Set after setText, so the stored nickname is filled in without passing through this
        // filter; only later edits are filtered.
        nickName.filters = arrayOf<InputFilter>(NickNameInputFilter())
        val sureTxt: TextView = findViewById(R.id.tv_sure)
        sureTxt.setOnClickListener { submitNickName(this, nickName, userInfo) }

        // The authority string must match the FileProvider declared for the app, or getUriForFile
        // throws.
        val file: File = createTempImageFile(this)
        imageUri = FileProvider.getUriForFile(this, "com.qingzhou.platform.provider", file)
        if (loadingDialog != null) {
            // Sets the upload text once, before onActivityResult can show the dialog.
            loadingDialog!!.messageView?.text = "上传中"
        }
    }

    /**
     * Serves as the listener of the explanation dialog shown before the system camera permission
     * prompt. Confirming starts the system request, while cancelling only closes the dialog.
     */
    class CameraPermissionCallback(
        private val activity: UserModifyDataActivity,
        private val dialog: ConfirmDialog
    ) : ConfirmDialog.ConfirmDialogListener {
        override fun onConfirm() {
            activity.cameraPermissionLauncher.launch(arrayOf(Manifest.permission.CAMERA))
        }

        override fun onCancel() {
            dialog.dismiss()
        }
    }

    /**
     * An inner class so it can reach this activity's launchers. Album picks go straight to the
     * picker. Camera picks first explain the camera permission when it is not granted; otherwise
     * they request it at once, since the permission callback is what opens the camera.
     */
    inner class AvatarSourceCallback : SimpleConfirmDialog.ConfirmCallback {
        override fun onPickFromAlbum() {
            pickImageLauncher.launch("image/*")
        }

        override fun onTakePhoto() {
            if (ContextCompat.checkSelfPermission(
                    this@UserModifyDataActivity, Manifest.permission.CAMERA
                ) != PackageManager.PERMISSION_GRANTED) {
                val dialog = ConfirmDialog(this@UserModifyDataActivity)
                dialog.setDialogContent("相机权限使用说明", "用于拍摄照片作为头像，请您授予拍摄照片权限", "允许", "取消")
                val callback = CameraPermissionCallback(this@UserModifyDataActivity, dialog)
                dialog.listener = callback
                dialog.show()
            } else {
                cameraPermissionLauncher.launch(arrayOf(Manifest.permission.CAMERA))
            }
        }
    }
}
