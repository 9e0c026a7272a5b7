package app.login.account

import com.zenvetia.jixiang.login.LoginOperatorUtil

/**
 * 一键登录配置
 */
data class OneClickLoginConfig(
    val scene: LoginOperatorUtil.OneClickScene,

    // 页面参数
    val titleName: String? = null,
    val weChatBindingInfo: WeChatBindingInfo? = null,

    // 事件回调
    val onWxLoginClick: (() -> Unit)? = null,
    val onOtherTypeLoginClick: (() -> Unit)? = null,
)
