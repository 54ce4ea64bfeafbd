/*
 * Wraps the WeChat open SDK to register this app and launch a payment from order parameters
 * supplied by the caller. Failures are reported through OnPaymentResultListener. The static IWXAPI
 * is created either by initPaymentSDK or lazily on the first startWeChatPay call, and both paths
 * register the app id before any request is sent. startWeChatPay first checks that WeChat is
 * installed, then copies six fields from the parameter map into a PayReq and sends it. The
 * listener is called only on the two failure paths, so a successful send produces no callback from
 * this class.
 */
package com.company.healthapp.utils;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.widget.Toast;

import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class PaymentUtils {
    
    private static final String TAG = "PaymentUtils";
    
    /**
     * Shared by all callers; each run of initWeChatPay replaces it with a new instance, so calling
     * initPaymentSDK again swaps the API object.
     */
    private static IWXAPI wxApi;
    
    private static final ExecutorService executorService = Executors.newSingleThreadExecutor();
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());
    
    // 微信支付AppID
    public static final String WECHAT_APP_ID = "YOUR_WECHAT_APP_ID";

    
    // 初始化支付SDK
    public static void initPaymentSDK(Context context) {
        initWeChatPay(context);
    }
    
    // 初始化微信支付
    private static void initWeChatPay(Context context) {
        // 注册到微信
        wxApi = WXAPIFactory.createWXAPI(context, WECHAT_APP_ID, true);
        // Registers the same app id that startWeChatPay later puts into every PayReq.
        wxApi.registerApp(WECHAT_APP_ID);
    }
    
    // 启动微信支付
    public static void startWeChatPay(Activity activity,
                                      Map<String, String> payParams,
                                      OnPaymentResultListener listener) {
        // Lazy path for callers that never called initPaymentSDK; the Activity serves as the
        // Context.
        if (wxApi == null) {
            initWeChatPay(activity);
        }
        
        // When WeChat is missing, the user sees a toast, the listener gets false, and no request
        // is built.
        if (!wxApi.isWXAppInstalled()) {
            Toast.makeText(activity, "请先安装微信应用", Toast.LENGTH_SHORT).show();
            if (listener != null) {
                listener.onPaymentResult(false, "未安装微信应用");
            }
            return;
        }
        
        // 构建微信支付请求
        PayReq req = new PayReq();
        req.appId = WECHAT_APP_ID;
        // Map keys must match exactly; a missing key leaves its field null. The "package" key
        // fills packageValue.
        req.partnerId = payParams.get("partnerId");
        req.prepayId = payParams.get("prepayId");
        req.nonceStr = payParams.get("nonceStr");
        req.timeStamp = payParams.get("timeStamp");
        req.packageValue = payParams.get("package");
        req.sign = payParams.get("sign");
        
        // 发送支付请求
        boolean result = wxApi.sendReq(req);
        // A false result means the request was not handed to WeChat. A true result is not a
        // payment result, and nothing is reported for it here.
        if (!result) {
            Log.e(TAG, "微信支付请求发送失败");
            if (listener != null) {
                listener.onPaymentResult(false, "支付请求发送失败");
            }
        }
    }
    
    // 启动支付宝支付（暂未实现）
    public static void startAlipayPay(Activity activity,
                                      String orderInfo,
                                      OnPaymentResultListener listener) {
        Toast.makeText(activity, "支付宝支付功能暂未实现", Toast.LENGTH_SHORT).show();
        if (listener != null) {
            listener.onPaymentResult(false, "支付宝支付功能暂未实现");
        }
    }
    
    // 支付结果回调接口
    public interface OnPaymentResultListener {
        /**
         * success is the outcome flag and message is a human-readable reason.
         */
        void onPaymentResult(boolean success, String message);
    }
    
}
