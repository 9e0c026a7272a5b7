/*
 * Copies a picked country's region and dialing codes onto the half-screen login dialog and shows
 * the code with a plus sign.
 */
package com.zenvetia.jixiang.login

class HalfLoginCountryListener(private val dialog: HalfLoginBottomDialog) :
    CountryCodeDialog.CountryCodeSelectListener {
    override fun onCountryCodeSelected(iosCode: String, nationCode: String) {
        dialog.regionCode = iosCode
        dialog.phoneCountryCode = nationCode
        dialog.binding.tvCountryCode.text = "+$nationCode"
    }
}
