package course

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import android.util.Log
import com.zenvetia.jixiang.course.api.CourseRecord
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.therouter.router.Navigator
import toast.ToastUtil
import java.net.URLEncoder

/**
 * 课程链接统一打开工具，集中管理四种 linkType 的跳转逻辑。
 */
object CourseLinkOpener {

    @JvmStatic
    fun openLink(context: Context?, courseRecord: CourseRecord?) {
        if (context == null || courseRecord == null) {
            return
        }
        when (courseRecord.linkType) {
            1 -> {
                val param = courseRecord.linkParam
                val deepLinkUrl = param?.qyAcquisitionUrl
                // A null or blank URL silently does nothing.
                if (deepLinkUrl != null && !deepLinkUrl.isBlank()) {
                    val intent = Intent(Intent.ACTION_VIEW)
                    // NEW_TASK lets the intent start from a non-Activity context.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    var mDeepLinkUrl = if (!TextUtils.isEmpty(deepLinkUrl) && (deepLinkUrl.startsWith(
                            "https://work.weixin.qq.com/ca/",
                            false
                        ) || deepLinkUrl.startsWith(
                            "http://work.weixin.qq.com/ca/",
                            false
                        ))
                    ) {
                        "weixin://biz/ww/profile/" + URLEncoder.encode(deepLinkUrl, "UTF-8")
                    } else {
                        deepLinkUrl
                    }
                    intent.data = Uri.parse(mDeepLinkUrl)
                    // startActivity throws when no app handles the URI; that case shows a toast
                    // instead of crashing.
                    try {
                        context.startActivity(intent)
                    } catch (ignored: Exception) {
                        ToastUtil.show("\u672a\u68c0\u6d4b\u5230\u5fae\u4fe1\u5ba2\u6237\u7aef\uff0c\u8bf7\u5b89\u88c5\u540e\u91cd\u8bd5\u3002")
                    }
                }
            }

            2 -> {
                val linkParam = courseRecord.linkParam
                // A missing appId falls back to an empty string before registration.
                val weixinAppId = linkParam?.appId ?: ""
                try {
                    val api = WXAPIFactory.createWXAPI(context, null)
                    api.registerApp(weixinAppId)
                    // Installation is checked before any request is built, and the method returns
                    // early if the app is absent.
                    if (!api.isWXAppInstalled) {
                        ToastUtil.show("\u672a\u68c0\u6d4b\u5230\u5fae\u4fe1\u5ba2\u6237\u7aef\uff0c\u8bf7\u5b89\u88c5\u540e\u91cd\u8bd5\u3002")
                        return
                    }

                    val req = WXLaunchMiniProgram.Req()
                    req.userName = linkParam?.miniOriginalAppId
                    var path = linkParam?.miniAppPath
                    // When a parameter list exists, "?" is added and then each pair as
                    // "&field=value", so "pages/a" with one pair id=5 becomes "pages/a?&id=5".
                    if (linkParam?.miniParamKey != null) {
                        path += "?"
                        for (paramKey in courseRecord.linkParam!!.miniParamKey!!) {
                            path += "&" + paramKey.paramField + "=" + paramKey.valueField
                        }
                    }

                    req.path = path
                    req.miniprogramType = 0
                    // sendReq returns whether the SDK accepted the request; false leads to the
                    // failure toast below.
                    val checkResult = api.sendReq(req)
                    var launchLog = "launch mini program sendReq result=$checkResult"
                    // 日志过长时按 3072 字符分段输出
                    if (!TextUtils.isEmpty(launchLog) && !TextUtils.isEmpty("jumpToMiniProgram")) {
                        if (launchLog.length > 3072) {
                            // A 7000-character message is logged as two 3072-character chunks,
                            // then the remaining 856 characters.
                            while (launchLog.length > 3072) {
                                val chunk = launchLog.substring(0, 3072)
                                launchLog = launchLog.substring(3072)
                                Log.d("jumpToMiniProgram", chunk)
                            }
                        }
                        Log.d("jumpToMiniProgram", launchLog)
                    }
                    if (!checkResult) {
                        ToastUtil.show("\u6253\u5f00\u5fae\u4fe1\u5c0f\u7a0b\u5e8f\u5931\u8d25")
                    }
                } catch (e: Exception) {
                    // Any exception from the SDK calls is logged with the same chunking, followed
                    // by the failure toast.
                    var errorLog = "launch exception =" + e.localizedMessage
                    // 日志过长时按 3072 字符分段输出
                    if (!TextUtils.isEmpty(errorLog) && !TextUtils.isEmpty("jumpToMiniProgram")) {
                        if (errorLog.length > 3072) {
                            while (errorLog.length > 3072) {
                                val chunk = errorLog.substring(0, 3072)
                                errorLog = errorLog.substring(3072)
                                Log.d("jumpToMiniProgram", chunk)
                            }
                        }
                        Log.d("jumpToMiniProgram", errorLog)
                    }
                    ToastUtil.show("\u6253\u5f00\u5fae\u4fe1\u5c0f\u7a0b\u5e8f\u5931\u8d25")
                }
            }

            3, 4 -> {
                val linkParam = courseRecord.linkParam
                // Without link parameters, nothing happens; otherwise commonH5Url and the record
                // name ride along as extras to the webview route.
                if (linkParam != null) {
                    val navigator = Navigator("http://zenvetia.com/jixiang/webview")
                    val extras = navigator.extras
                    extras.putString("loadUrl", linkParam.commonH5Url)
                    extras.putString("loadTitle", courseRecord.name)
                    navigator.navigation()
                }
            }

            else -> {
            }
        }
    }
}
