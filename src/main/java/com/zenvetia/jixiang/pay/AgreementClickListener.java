/*
 * Handles the pay button on the order detail screen: it blocks the action until the agreement is
 * accepted, then builds a deposit order request from the activity's fields, sends it through the
 * activity's api and observes the returned LiveData with a CreateOrderCallback tied to the
 * activity's lifecycle.
 */
package com.zenvetia.jixiang.pay;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.lifecycle.LiveData;

import com.zenvetia.jixiang.mine.FunctionObserver;
import com.zenvetia.jixiang.pay.request.CreateOrderByLinkRequestBody;

import toast.ToastUtil;

public final class AgreementClickListener implements View.OnClickListener {

	/**
	 * 协议 ViewGroup
	 */
	public final LinearLayout agreementLayout;

	/**
	 * 协议 CheckBox
	 */
	public final CheckBox agreementCheckBox;

	/**
	 * Order Detail Activity
	 */
	public final OrderDetailActivity orderDetailActivity;

	/**
	 * 构造器.
	 *
	 * @param agreementLayout 协议 ViewGroup
	 */
	public AgreementClickListener(LinearLayout agreementLayout, CheckBox agreementCheckBox, OrderDetailActivity orderDetailActivity) {
		this.agreementLayout = agreementLayout;
		this.agreementCheckBox = agreementCheckBox;
		this.orderDetailActivity = orderDetailActivity;
	}

	@Override
	public final void onClick(View v) {
		OrderDetailActivity orderDetailActivity = this.orderDetailActivity;
		// The agreement only blocks the order while its layout is VISIBLE; if the layout is GONE
		// or INVISIBLE, an unchecked box is ignored.
		if (this.agreementLayout.getVisibility() == View.VISIBLE && !this.agreementCheckBox.isChecked()) {
			ToastUtil.show("请先同意协议");
		}else if(this.orderDetailActivity.payCommand != null){
			//生成订金订单
			CreateOrderByLinkRequestBody createOrderByLinkRequestBody = new CreateOrderByLinkRequestBody(orderDetailActivity.orderNumber,
					orderDetailActivity.depositAmount.stripTrailingZeros().toPlainString(), orderDetailActivity.promotionValue,
					orderDetailActivity.couponNumber,  orderDetailActivity.quantity);
			// The deposit goes out as plain text without trailing zeros, so 100.00 is sent as
			// "100" rather than "1E+2", and 12.50 as "12.5".
			LiveData orderByLinkResponseBody = orderDetailActivity.api.createOrderByLink(createOrderByLinkRequestBody);
			// result handler defined in OrderDetailActivity.onCreate
			CreateOrderCallback onResult = new CreateOrderCallback(orderDetailActivity);
			// Each click that passes the checks sends a new request and attaches a new observer;
			// when payCommand is null, nothing is sent.
			orderByLinkResponseBody.observe(orderDetailActivity, new FunctionObserver(onResult));
		}
	}
}
