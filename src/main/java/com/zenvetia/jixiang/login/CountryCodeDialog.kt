/*
 * Shows a full-width dialog at the bottom of the screen whose non-cyclic wheel lists the given
 * country codes. The wheel starts on the entry whose isoCode matches selectedIsoCode. The confirm
 * button gets a LoginPageClickListener built with the dialog and the wheel. The cancel button gets
 * an ActionClickListener built with the dialog.
 */
package com.zenvetia.jixiang.login

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.WindowManager
import android.widget.TextView
import com.qingzhou.platform.R
import com.zenvetia.jixiang.login.response.CountryCodeResponseBody
import com.zenvetia.jixiang.view.wheel.WheelView
import ec.CountryCodeAdapter
import app.callbacks.WheelItemSelectedListener
import app.entry.ActionClickListener

/**
 * 功能描述：手机区号选择弹窗
 */
class CountryCodeDialog(
    mContext: Context,
    val countryCodes:MutableList<CountryCodeResponseBody>,
    val selectedIsoCode:String
): Dialog(mContext, com.qingzhou.platform.R.style.confirm_default_dialog) {
    var listener: CountryCodeSelectListener? = null

    /**
     * Layout, gravity and width are applied to the window before the wheel is looked up inside it.
     */
    init {
        // 设置弹窗内容
        window?.setContentView(R.layout.dialog_phone_nation_code)
        // 对话框显示在底部居中
        window?.setGravity(Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL)

        val dialogAttribution = window?.attributes
        // 设置为屏幕宽度大小
        dialogAttribution?.width = WindowManager.LayoutParams.MATCH_PARENT
        // 初始化选项组件
        val wheelView = window?.findViewById<WheelView>(com.qingzhou.platform.R.id.view_wheel)
        // 禁用循环滚动
        wheelView?.setCyclic(false)
        // 设置adapter
        wheelView?.adapter = CountryCodeAdapter(countryCodes)
        wheelView?.setOnItemSelectedListener(WheelItemSelectedListener())
        // 选中当前区号
        countryCodes.forEachIndexed{ index, countryCode ->
            if(countryCode.isoCode == selectedIsoCode){
                // If several entries share the ISO code, the last one wins. With no match, the
                // wheel keeps its default position.
                wheelView?.currentItem = index
            }
        }
        // 设置对话框的选择监听
        window?.findViewById<TextView>(com.qingzhou.platform.R.id.tv_sure)?.setOnClickListener(
            LoginPageClickListener(1,this, wheelView))
        window?.findViewById<TextView>(com.qingzhou.platform.R.id.tv_cancel)?.setOnClickListener(
            ActionClickListener(this, 6))
    }

    /**
     * The contract for handing the chosen ISO code and code back to the caller.
     */
    interface CountryCodeSelectListener{
        fun onCountryCodeSelected(isoCode:String, code:String)
    }
}
