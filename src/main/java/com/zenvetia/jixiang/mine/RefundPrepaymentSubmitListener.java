/*
 * Validates the four bank-detail fields of the refund form and, once all pass, submits them with
 * the activity's deposit number and tenant id, sending the response to
 * RefundSubmitSuccessListener.
 */
package com.zenvetia.jixiang.mine;

import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.LiveData;

import com.zenvetia.jixiang.mine.request.PrepaymentBankInfoRequestBody;

import toast.ToastUtil;

public final class RefundPrepaymentSubmitListener implements View.OnClickListener {
    public final TextView etInputName;
    public final TextView tvInputBankName;
    public final TextView etInputBankNumber;
    public final TextView etInputBankDeposit;
    public final MyRefundPrepaymentActivity activity;

    public RefundPrepaymentSubmitListener(TextView etName, TextView tvBankName,
                                          TextView etBankNumber, TextView etBankDeposit,
                                          MyRefundPrepaymentActivity activity) {
        this.etInputName = etName;
        this.tvInputBankName = tvBankName;
        this.etInputBankNumber = etBankNumber;
        this.etInputBankDeposit = etBankDeposit;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // every field must be non-blank before the bank info is submitted
        if (etInputName.getText().length() == 0
                || kotlin.text.StringsKt.trim(etInputName.getText()).length() == 0) {
            ToastUtil.show("请输入姓名");
            return;
        }
        if (tvInputBankName.getText().length() == 0
                || kotlin.text.StringsKt.trim(tvInputBankName.getText()).length() == 0) {
            ToastUtil.show("请选择银行名称");
            return;
        }
        if (etInputBankNumber.getText().length() == 0
                || kotlin.text.StringsKt.trim(etInputBankNumber.getText()).length() == 0) {
            ToastUtil.show("请输入银行卡号");
            return;
        }
        if (etInputBankDeposit.getText().length() == 0
                || kotlin.text.StringsKt.trim(etInputBankDeposit.getText()).length() == 0) {
            ToastUtil.show("请输入开户行名称");
            return;
        }
        // The submitted strings are the raw field text, not the trimmed copies used in the checks,
        // so surrounding spaces are sent as typed; mDepositNo and tenantId are whatever the
        // activity holds at tap time, such as values set by its router injection.
        PrepaymentBankInfoRequestBody body = new PrepaymentBankInfoRequestBody(activity.mDepositNo,
                etInputName.getText().toString(), tvInputBankName.getText().toString(),
                etInputBankNumber.getText().toString(), etInputBankDeposit.getText().toString(),
                activity.tenantId);
        LiveData data = activity.getApi().submitBankInfo(body);
        RefundSubmitSuccessListener observer = new RefundSubmitSuccessListener(activity);
        // The observer is bound to the activity's lifecycle, and each tap that passes validation
        // adds another one.
        data.observe(activity, new FunctionObserver(observer));
    }
}
