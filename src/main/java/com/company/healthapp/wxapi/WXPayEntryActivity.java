/*
 * Receives WeChat Pay results, turns each one into a success flag and a message, and relays them
 * as a PAYMENT_RESULT broadcast limited to this app's package. The IWXAPI created in initView is
 * given the launching Intent in initData and any later Intent in onNewIntent. The SDK then calls
 * onResp, which broadcasts only for pay responses and finishes the activity in every case.
 */
package com.company.healthapp.wxapi;

import android.content.Intent;

import com.company.basecore.base.BaseActivity;
import com.company.healthapp.databinding.ActivityWxPayEntryBinding;
import com.company.healthapp.utils.PaymentUtils;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * 微信支付结果回调页面
 * 微信SDK以支付结果启动本页面，本页面把结果以 PAYMENT_RESULT 广播转给 PaymentActivity 后关闭。
 */
public class WXPayEntryActivity extends BaseActivity<ActivityWxPayEntryBinding> implements IWXAPIEventHandler {

    private IWXAPI wxApi;

    @Override
    protected void initView() {
        // initData and onNewIntent both use this field, so it must be set before they run.
        wxApi = WXAPIFactory.createWXAPI(this, PaymentUtils.WECHAT_APP_ID);
    }

    @Override
    protected void initData() {
        // SDK 不认这个 Intent 时不会回调 onResp，直接关闭
        if (!wxApi.handleIntent(getIntent(), this)) {
            finish();
        }
    }

    @Override
    protected void initListener() {
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent in step with the newest Intent.
        setIntent(intent);
        // Unlike initData, a false result here leaves the activity open.
        wxApi.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        // A response of any other type sends nothing, but the page still closes below.
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            String message;
            if (resp.errCode == BaseResp.ErrCode.ERR_OK) {
                message = "支付成功";
            } else if (resp.errCode == BaseResp.ErrCode.ERR_USER_CANCEL) {
                message = "用户取消支付";
            } else {
                // If errStr is null, the message falls back to the code, so errCode -1 gives "错误码:
                // -1".
                message = resp.errStr != null ? resp.errStr : "错误码: " + resp.errCode;
            }
            // 发送支付结果广播，PaymentActivity 以非导出方式注册，故限定本应用包名
            Intent result = new Intent("com.company.healthapp.PAYMENT_RESULT");
            result.setPackage(getPackageName());
            // success is true only for ERR_OK; a cancel and any other error both send false, each
            // with its own message.
            result.putExtra("success", resp.errCode == BaseResp.ErrCode.ERR_OK);
            result.putExtra("message", message);
            sendBroadcast(result);
        }
        finish();
    }
}
