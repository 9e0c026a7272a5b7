/*
 * Holds one succeedCallback string, empty by default; @Keep preserves it under code shrinking.
 */
package com.zenvetia.jixiang.web

import androidx.annotation.Keep

@Keep
class CallBackParams {
    var succeedCallback : String = ""
}
