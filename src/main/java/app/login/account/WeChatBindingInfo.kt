package app.login.account

/**
 * 微信绑定信息
 */
data class WeChatBindingInfo(
    val unionId: String,
    val headImgUrl: String?,
    val nickName: String?,
    val allowSkipBinding: Boolean,
)
