/*
 * Stores the chosen region and nation codes on the bind activity and shows the nation code after a
 * plus sign, so 86 displays as +86.
 */
package com.zenvetia.jixiang.login

class LoginBindWeChatAreaCodeListener(private val activity: LoginBindWeChatActivity) :
    CountryCodeDialog.CountryCodeSelectListener {
    override fun onCountryCodeSelected(iosCode: String, nationCode: String) {
        activity.regionCode = iosCode
        activity.nationCode = nationCode
        val code = "+$nationCode"
        activity.binding.areaCodeText.text = code
    }
}
