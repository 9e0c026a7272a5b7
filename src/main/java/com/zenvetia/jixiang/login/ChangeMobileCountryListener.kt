/*
 * Copies a picked country's region and dialing codes onto the change-mobile activity and shows the
 * code with a plus sign.
 */
package com.zenvetia.jixiang.login

class ChangeMobileCountryListener(private val activity: ChangeMobileActivity) :
    CountryCodeDialog.CountryCodeSelectListener {
    override fun onCountryCodeSelected(iosCode: String, nationCode: String) {
        activity.regionCode = iosCode
        activity.nationCode = nationCode
        activity.binding.tvPhoneNationCode.text = "+$nationCode"
    }
}
