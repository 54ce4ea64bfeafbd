/*
 * Keeps the access token usable: callers ask for a check, and when the token has expired or is
 * about to, a refresh request is sent with the stored refresh token and the new access token is
 * written back through UserManager. Results come as Observables of Boolean, where true means the
 * caller may go on. One subscriber claims the volatile isRefreshing flag under the instance lock
 * and sends the request, and any other that arrives meanwhile polls the flag. getTokenStatus gives
 * a synchronous three-way answer, which AuthInterceptor reads before each protected request.
 */
package com.company.healthapp.network;

import android.content.Context;
import android.util.Log;

import com.company.basecore.utils.NetworkUtils;
import com.company.healthapp.AppContext;
import com.company.healthapp.utils.UserManager;

import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

/**
 * Token管理器，处理token的自动刷新和过期检测
 */
public class TokenManager {
    private static final String TAG = "TokenManager";
    
    /**
     * Single instance for the process; only the Context passed to the first getInstance call is
     * used to build its UserManager.
     */
    private static TokenManager instance;
    private UserManager userManager;
    private ApiService apiService;
    /**
     * Set while a refresh is in flight; volatile so the polling in waitForRefresh sees the reset
     * made on the main thread.
     */
    private volatile boolean isRefreshing = false;
    
    private TokenManager(Context context) {
        this.userManager = new UserManager(context);
        this.apiService = RetrofitClient.getInstance().getApiService();
    }
    
    public static synchronized TokenManager getInstance(Context context) {
        if (instance == null) {
            instance = new TokenManager(context);
        }
        return instance;
    }
    
    /**
     * 检查token是否有效，如果过期则尝试刷新
     * @return Observable<Boolean> true表示token有效，false表示需要重新登录
     */
    public Observable<Boolean> checkAndRefreshTokenIfNeeded() {
        // 未登录（含token已过期）时只要还有refresh token就继续刷新
        if (!userManager.isLoggedIn() && userManager.getRefreshToken() == null) {
            // Gives up only when both checks fail: a logged-out user who still holds a refresh
            // token falls through to the expiry checks below and may be refreshed.
            return Observable.just(false);
        }
        
        if (!userManager.isTokenExpired()) {
            // 如果token即将过期，预刷新
            if (userManager.isTokenAboutToExpire()) {
                Log.d(TAG, "Token即将过期，进行预刷新");
                return refreshToken();
            }
            return Observable.just(true);
        }
        
        // 检测到token已过期，自动触发刷新
        Log.d(TAG, "Token已过期，进行刷新");
        return refreshToken();
    }
    
    /**
     * 智能检测token状态，在关键操作前使用
     * @return Observable<Boolean> true表示可以继续操作，false表示需要重新登录
     */
    public Observable<Boolean> smartCheckTokenStatus() {
        if (!userManager.isLoggedIn()) {
            return Observable.just(false);
        }
        
        // 检查是否需要刷新token
        if (userManager.isTokenAboutToExpire() || userManager.isTokenExpired()) {
            Log.d(TAG, "Token需要刷新，进行智能刷新");
            // Unlike checkAndRefreshTokenIfNeeded, a logged-out user gets false here even when a
            // refresh token is stored.
            return refreshToken();
        }
        
        return Observable.just(true);
    }
    
    /**
     * 刷新token
     * @return Observable<Boolean> true表示刷新成功，false表示刷新失败
     */
    private Observable<Boolean> refreshToken() {
        // defer runs the checks at subscription time, so each subscriber sees the current flag,
        // token and network state.
        return Observable.defer(() -> {
            synchronized (this) {
                // The check and the claim below share one lock, so one subscriber wins and the
                // rest poll the flag.
                if (isRefreshing) {
                    // 如果正在刷新，等待刷新完成
                    return waitForRefresh();
                }
        
                isRefreshing = true;
            }
            String refreshToken = userManager.getRefreshToken();
        
            // Each early return clears the flag it just claimed; left set, it would make later
            // callers poll and get false until the poll runs out.
            if (refreshToken == null) {
                isRefreshing = false;
                return Observable.just(false);
            }
        
            // 检查网络连接
            if (!NetworkUtils.isNetworkAvailable(AppContext.getInstance())) {
                isRefreshing = false;
                Log.e(TAG, "Network not available, cannot refresh token");
                return Observable.just(false);
            }
        
            ApiService.RefreshTokenRequest request = new ApiService.RefreshTokenRequest(refreshToken);
        
            // The request runs on the io scheduler and its result is handled on the Android main
            // thread, where map clears the flag and stores the token.
            return apiService.refreshToken(request)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .map(response -> {
                        isRefreshing = false;
                        // A null or unsuccessful response counts as failure; on success only the
                        // access token is replaced.
                        if (response != null && response.isSuccess()) {
                            // 更新access token
                            String newAccessToken = response.getData().getTokens().getAccess_token();
                            userManager.updateAccessToken(newAccessToken);
                        
                            Log.d(TAG, "Token refreshed successfully");
                            return true;
                        } else {
                            Log.e(TAG, "Token refresh failed");
                            return false;
                        }
                    })
                    .onErrorReturn(throwable -> {
                        isRefreshing = false;
                        Log.e(TAG, "Token refresh error: " + throwable.getMessage());
                        return false;
                    })
                    .doOnDispose(() -> isRefreshing = false);
        });
    }
    
    /**
     * 等待正在进行的token刷新完成
     */
    private Observable<Boolean> waitForRefresh() {
        // Polls every 100 ms for at most 30 ticks, about 3 seconds. The first tick with the flag
        // clear yields whether the access token is now unexpired; if all 30 pass with it still
        // set, firstOrError fails and onErrorReturnItem gives false.
        return Observable.interval(100, TimeUnit.MILLISECONDS)
                .take(30) // 最多等待3秒
                .filter(i -> !isRefreshing)
                // 刷新完成，检查token是否有效
                .map(i -> !userManager.isTokenExpired())
                .firstOrError()
                .toObservable()
                .onErrorReturnItem(false);
    }
    
    /**
     * 获取有效的Authorization header
     * @return Single<String> 有效的Authorization header字符串
     */
    public Single<String> getValidAuthorizationHeader() {
        // Takes the first Boolean from the check; false becomes an error, so the Single either
        // gives a header or fails.
        return checkAndRefreshTokenIfNeeded()
                .firstOrError()
                .map(isValid -> {
                    if (isValid) {
                        return userManager.getAuthorizationHeader();
                    } else {
                        throw new Exception("Token is invalid");
                    }
                });
    }
    
    /**
     * 强制刷新token
     * @return Observable<Boolean> true表示刷新成功，false表示刷新失败
     */
    public Observable<Boolean> forceRefreshToken() {
        // 清除当前token，强制刷新
        userManager.updateAccessToken("");
        // The access token was blanked just before, so it stays blank if this refresh fails.
        return refreshToken();
    }
    
    /**
     * token状态
     */
    public enum TokenStatus {
        NOT_LOGGED_IN,    // 未登录
        EXPIRED,          // 已过期
        VALID             // 有效
    }
    
    /**
     * 检查token状态
     * @return TokenStatus 当前token状态
     */
    public TokenStatus getTokenStatus() {
        boolean isLoggedIn = userManager.isLoggedIn();
        boolean isExpired = userManager.isTokenExpired();
        
        // Logged-out wins over expired, and AuthInterceptor then sends the request without a
        // header.
        if (!isLoggedIn) {
            return TokenStatus.NOT_LOGGED_IN;
        } else if (isExpired) {
            return TokenStatus.EXPIRED;
        } else {
            return TokenStatus.VALID;
        }
    }
}
