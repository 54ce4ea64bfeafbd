/*
 * Maps Retrofit and socket exceptions to fixed user-facing messages and offers predicates that
 * classify a Throwable. getErrorMessage sends HttpException codes through getHttpErrorMessage and
 * maps the three connection exception types directly; showErrorToast shows either result in a
 * short Toast. Every check looks only at the exception's own type, not at wrapped causes.
 */
package com.company.healthapp.utils;

import android.content.Context;
import android.widget.Toast;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import retrofit2.HttpException;

/**
 * 错误处理工具类，用于统一处理网络请求异常
 */
public class ErrorHandler {
    
    /**
     * 根据异常类型获取用户友好的错误提示信息
     */
    public static String getErrorMessage(Throwable throwable) {
        // The checked types are unrelated, so their order doesn't change the result; any other
        // Throwable, null included, reaches the generic message at the end.
        if (throwable instanceof HttpException) {
            HttpException httpException = (HttpException) throwable;
            return getHttpErrorMessage(httpException.code());
        } else if (throwable instanceof SocketTimeoutException) {
            return "网络连接超时，请检查网络设置";
        } else if (throwable instanceof ConnectException) {
            return "网络连接失败，请检查网络设置";
        } else if (throwable instanceof UnknownHostException) {
            // ConnectException and UnknownHostException share one message, so a caller that must
            // tell them apart has to inspect the Throwable itself.
            return "网络连接失败，请检查网络设置";
        } else {
            return "网络请求失败，请检查网络设置";
        }
    }
    
    /**
     * 根据 HTTP 状态码获取用户友好的错误提示信息
     */
    public static String getHttpErrorMessage(int statusCode) {
        switch (statusCode) {
            case 400:
                return "请求参数错误，请稍后重试";
            case 401:
                return "请检查账号或者密码是否正确";
            case 403:
                return "访问被拒绝，请联系管理员";
            case 404:
                // 404 gets the same text as 503, so users see "service unavailable" for a missing
                // endpoint.
                return "服务暂时不可用，请稍后重试";
            case 405:
                return "请求方法不被允许";
            case 408:
                return "请求超时，请稍后重试";
            case 429:
                return "请求过于频繁，请稍后重试";
            case 500:
                return "服务器内部错误，请稍后重试";
            case 502:
                return "网关错误，请稍后重试";
            case 503:
                return "服务暂时不可用，请稍后重试";
            case 504:
                return "网关超时，请稍后重试";
            default:
                // Fallback by range: 418 gets the client message, 507 or any code of 600 and above
                // the server message, and codes below 400 such as 302 the generic network text.
                if (statusCode >= 400 && statusCode < 500) {
                    return "客户端错误，请检查请求参数";
                } else if (statusCode >= 500) {
                    return "服务器错误，请稍后重试";
                } else {
                    return "网络请求失败，请检查网络设置";
                }
        }
    }
    
    /**
     * 显示 Toast 错误提示
     */
    public static void showErrorToast(Context context, Throwable throwable) {
        String errorMessage = getErrorMessage(throwable);
        // Toast.show needs a thread with a Looper, normally the main thread.
        Toast.makeText(context, errorMessage, Toast.LENGTH_SHORT).show();
    }
    
    /**
     * 显示自定义错误提示
     */
    public static void showErrorToast(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }
    
    /**
     * 判断是否是网络相关的错误
     */
    public static boolean isNetworkError(Throwable throwable) {
        return throwable instanceof SocketTimeoutException ||
               throwable instanceof ConnectException ||
               throwable instanceof UnknownHostException;
    }
    
    /**
     * 判断是否是服务器错误
     */
    public static boolean isServerError(Throwable throwable) {
        if (throwable instanceof HttpException) {
            int statusCode = ((HttpException) throwable).code();
            // This range stops at 599, unlike the default branch of getHttpErrorMessage, so code
            // 600 gets a server message but isn't counted as a server error.
            return statusCode >= 500 && statusCode < 600;
        }
        return false;
    }
    
    /**
     * 判断是否是客户端错误
     */
    public static boolean isClientError(Throwable throwable) {
        if (throwable instanceof HttpException) {
            int statusCode = ((HttpException) throwable).code();
            return statusCode >= 400 && statusCode < 500;
        }
        return false;
    }
    
    /**
     * 判断是否是认证错误
     */
    public static boolean isAuthenticationError(Throwable throwable) {
        if (throwable instanceof HttpException) {
            // Only 401 counts; 403 is a client error but not an authentication error.
            return ((HttpException) throwable).code() == 401;
        }
        return false;
    }
}
