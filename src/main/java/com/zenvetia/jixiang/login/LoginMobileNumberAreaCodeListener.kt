/*
 * Stores the chosen region and nation codes on the mobile-number activity and shows the nation
 * code in the subtitle after a plus sign, so 86 displays as +86.
 */
package com.zenvetia.jixiang.login

class LoginMobileNumberAreaCodeListener(private val activity: LoginMobileNumberActivity) :
    CountryCodeDialog.CountryCodeSelectListener {
    override fun onCountryCodeSelected(iosCode: String, nationCode: String) {
        activity.regionCode = iosCode
        activity.phoneCountryCode = nationCode
        val code = "+$nationCode"
        activity.binding.subtitleText.text = code
    }
}
