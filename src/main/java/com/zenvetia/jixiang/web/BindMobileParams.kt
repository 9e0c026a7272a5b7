package com.zenvetia.jixiang.web

import androidx.annotation.Keep

/** Parameters of the H5 bridge call navigateToBindMobile: the bind page's title. */
@Keep
class BindMobileParams {
    var title: String? = null
}
