/*
 * Titled screen for adding or editing an address, using the add-address layout.
 */
package com.zenvetia.jixiang.pay

import com.qingzhou.platform.R
import com.zenvetia.jixiang.base.BaseTitleActivity

class ConfigAddressActivity : BaseTitleActivity() {
    override fun getPageTitle() = "新增地址/修改地址"

    override fun getContentLayoutId() = R.layout.activity_add_address
}
