package ec

import com.zenvetia.jixiang.login.response.CountryCodeResponseBody
import com.zenvetia.jixiang.view.wheel.WheelView

/** Shows each dialing code on the wheel as "name +code". */
class CountryCodeAdapter(private val countryCodes: List<CountryCodeResponseBody>) : WheelView.WheelAdapter<String> {
    override fun getItemsCount(): Int = countryCodes.size

    override fun getItem(index: Int): String = "${countryCodes[index].chineseName} +${countryCodes[index].countryCode}"
}
