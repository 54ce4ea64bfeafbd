/*
 * Carries the access and refresh tokens from login or refresh; the field names keep snake_case so
 * they match the JSON keys.
 */
package com.company.healthapp.mvp.model;

/**
 * 登录/刷新返回的令牌，JSON：{"access_token","refresh_token"}
 */
public class Tokens {

    private String access_token;

    private String refresh_token;

    public String getAccess_token() {
        return access_token;
    }

    public String getRefresh_token() {
        return refresh_token;
    }
}
