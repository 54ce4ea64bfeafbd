/*
 * Stores the signed-in user's tokens and profile fields in a private SharedPreferences file and
 * answers login and token-expiry questions from them. saveAuthInfo records tokens, user fields,
 * login time and an expiry 24 hours ahead. updateAccessToken replaces only the access token and
 * pushes the expiry forward again. Expiry is a local clock estimate written at save time, never
 * read from the token. logout removes the auth keys but leaves is_admin in place, and only
 * clearAllUserData erases that flag.
 */
package com.company.healthapp.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.company.basecore.utils.NetworkUtils;
import com.company.healthapp.mvp.model.Tokens;
import com.company.healthapp.mvp.model.User;

public class UserManager {
    
    private static final String PREF_NAME = "user_prefs";
    private static final String KEY_ACCESS_TOKEN = "access_token";
    private static final String KEY_REFRESH_TOKEN = "refresh_token";
    private static final String KEY_CURRENT_USER = "current_user";
    private static final String KEY_USER_ID = "user_id";
    private static final String KEY_USER_PHONE = "user_phone";
    private static final String KEY_IS_LOGGED_IN = "is_logged_in";
    private static final String KEY_LOGIN_TIMESTAMP = "login_timestamp";
    private static final String KEY_IS_ADMIN = "is_admin";
    private static final String KEY_TOKEN_EXPIRY = "token_expiry";
    
    private SharedPreferences sharedPreferences;
    /**
     * A single Editor, created once and reused by every write method. Pending changes from any
     * method are committed together at the next apply.
     */
    private SharedPreferences.Editor editor;
    /**
     * Kept only for the network check in isLoggedIn.
     */
    private Context context;

    public UserManager(Context context) {
        this.context = context;
        sharedPreferences = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        editor = sharedPreferences.edit();
    }


    
    public void saveAuthInfo(User user, Tokens tokens) {
        editor.putString(KEY_ACCESS_TOKEN, tokens.getAccess_token());
        editor.putString(KEY_REFRESH_TOKEN, tokens.getRefresh_token());
        editor.putString(KEY_CURRENT_USER, user.getUsername());
        editor.putInt(KEY_USER_ID, user.getId());
        editor.putString(KEY_USER_PHONE, user.getPhone());
        editor.putBoolean(KEY_IS_LOGGED_IN, true);
        editor.putLong(KEY_LOGIN_TIMESTAMP, System.currentTimeMillis());
        editor.putBoolean(KEY_IS_ADMIN, user.isAdmin());
        
        // access token 24小时后过期
        long expiryTime = System.currentTimeMillis() + (24 * 60 * 60 * 1000); // 1天后
        // 24 * 60 * 60 * 1000 is 86,400,000 ms, which fits in an int before the addition widens
        // the result to long.
        editor.putLong(KEY_TOKEN_EXPIRY, expiryTime);
        
        editor.apply();
    }
    

    public void updateAccessToken(String accessToken) {
        editor.putString(KEY_ACCESS_TOKEN, accessToken);
        
        long expiryTime = System.currentTimeMillis() + (24 * 60 * 60 * 1000); // 24小时后
        // Refreshing the token restarts the 24-hour window from now, whatever the previous expiry
        // was.
        editor.putLong(KEY_TOKEN_EXPIRY, expiryTime);
        
        editor.apply();
    }
    
    public boolean isTokenExpired() {
        // A missing expiry reads as 0, so a store without one counts as expired.
        long expiryTime = sharedPreferences.getLong(KEY_TOKEN_EXPIRY, 0);
        return System.currentTimeMillis() > expiryTime;
    }
    
    public String getAccessToken() {
        return sharedPreferences.getString(KEY_ACCESS_TOKEN, null);
    }
    

    public String getRefreshToken() {
        return sharedPreferences.getString(KEY_REFRESH_TOKEN, null);
    }
    

    public String getAuthorizationHeader() {
        String token = getAccessToken();
        // Example: the token abc yields "Bearer abc". With no stored token the method returns
        // null, not an empty header.
        return token != null ? "Bearer " + token : null;
    }
    
    public void logout() {
        // 清除认证信息
        editor.remove(KEY_ACCESS_TOKEN);
        editor.remove(KEY_REFRESH_TOKEN);
        editor.remove(KEY_CURRENT_USER);
        editor.remove(KEY_USER_ID);
        editor.remove(KEY_USER_PHONE);
        // The flag is written as false rather than removed, so isLoggedIn reads an explicit false.
        editor.putBoolean(KEY_IS_LOGGED_IN, false);
        editor.remove(KEY_LOGIN_TIMESTAMP);
        editor.remove(KEY_TOKEN_EXPIRY);
        editor.apply();
    }
    
    public boolean isLoggedIn() {
        boolean loggedIn = sharedPreferences.getBoolean(KEY_IS_LOGGED_IN, false);
        String token = getAccessToken();
        // Both the flag and a stored token are required; either one alone is not treated as logged
        // in.
        if (!loggedIn || token == null) {
            return false;
        }
        
        // 无网络时不检查token是否过期
        if (NetworkUtils.isNetworkAvailable(context)) {
            // Only while online can a stale expiry turn a stored login into false.
            return !isTokenExpired();
        }
        return true;
    }
    
    /**
     * Returns true only when the flag is set, a token exists and the expiry has not passed. Any
     * expired access token yields false whether or not a refresh token is stored. Network state is
     * never consulted here.
     */
    public boolean isLoggedInWithAutoRefresh() {
        boolean loggedIn = sharedPreferences.getBoolean(KEY_IS_LOGGED_IN, false);
        String token = getAccessToken();
        
        if (!loggedIn || token == null) {
            return false;
        }
        
        if (!isTokenExpired()) {
            return true;
        }
        
        String refreshToken = getRefreshToken();
        if (refreshToken == null) {
            return false;
        }
        
        return false;
    }
    
    public boolean isTokenAboutToExpire() {
        long expiryTime = sharedPreferences.getLong(KEY_TOKEN_EXPIRY, 0);
        long timeUntilExpiry = expiryTime - System.currentTimeMillis();
        
        // The window is open at both ends, 0 to 300,000 ms. Example: an expiry 120,000 ms away
        // gives true, while an already-passed expiry gives a negative value and returns false.
        return timeUntilExpiry > 0 && timeUntilExpiry < 5 * 60 * 1000;
    }
    
    public String getCurrentUsername() {
        return sharedPreferences.getString(KEY_CURRENT_USER, null);
    }
    
    public int getCurrentUserId() {
        // Returns -1 when no user id is stored, for example after logout.
        return sharedPreferences.getInt(KEY_USER_ID, -1);
    }
    

    public void setAdminRole(boolean isAdmin) {
        editor.putBoolean(KEY_IS_ADMIN, isAdmin);
        editor.apply();
    }
    
    public boolean isCurrentUserAdmin() {
        return sharedPreferences.getBoolean(KEY_IS_ADMIN, false);
    }
    
    public void clearAllUserData() {
        // clear drops every key in this preferences file, including is_admin, which logout keeps.
        editor.clear();
        editor.apply();
    }
}
