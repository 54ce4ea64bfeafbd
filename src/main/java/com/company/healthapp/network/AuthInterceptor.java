package com.company.healthapp.network;

import android.content.Context;
import android.util.Log;

import com.company.healthapp.AppContext;
import com.company.healthapp.utils.UserManager;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Adds the Authorization header to every non-public request when a user header is available; on
 * any failure the request goes out without it rather than failing.
 */
public class AuthInterceptor implements Interceptor {
    private static final String TAG = "AuthInterceptor";
    
    @Override
    public Response intercept(Chain chain) throws IOException {
        Request originalRequest = chain.request();
        
        // Check if this is a public endpoint that doesn't need authentication
        if (isPublicEndpoint(originalRequest.url().toString())) {
            return chain.proceed(originalRequest);
        }
        
        // chain.proceed runs inside this try; an I/O error from it is rethrown so the request is
        // not sent a second time.
        try {
            Context context = AppContext.getInstance();
            if (context == null) {
                return chain.proceed(originalRequest);
            }
            
            // Check token status
            TokenManager tokenManager = TokenManager.getInstance(context);
            TokenManager.TokenStatus status = tokenManager.getTokenStatus();
            
            if (status == TokenManager.TokenStatus.NOT_LOGGED_IN) {
                // Not logged in, proceed with original request
                return chain.proceed(originalRequest);
            }
            
            // An expired token is not refreshed here; the current header is still attached and
            // sent.
            if (status == TokenManager.TokenStatus.EXPIRED) {
                Log.d(TAG, "Token expired, attempting to refresh");
                // The request still proceeds with the current token
            }
            
            // Add authorization header if one is available
            String authHeader = getAuthorizationHeader(context);
            if (authHeader != null) {
                Request authenticatedRequest = originalRequest.newBuilder()
                        .header("Authorization", authHeader)
                        .method(originalRequest.method(), originalRequest.body())
                        .build();
                return chain.proceed(authenticatedRequest);
            }
            
        } catch (IOException e) {
            throw e;
        } catch (Exception e) {
            Log.e(TAG, "Error in auth interceptor: " + e.getMessage());
        }
        
        // If we get here, proceed with the original request without authorization
        return chain.proceed(originalRequest);
    }
    
    /**
     * Matches by substring anywhere in the full URL string, query included, so any URL containing
     * one of these paths goes out without the header.
     */
    private boolean isPublicEndpoint(String url) {
        return url.contains("/api/login") || 
               url.contains("/api/register") || 
               url.contains("/api/refresh") || 
               url.contains("/product/list") || 
               url.contains("/product/detail");
    }
    
    private String getAuthorizationHeader(Context context) {
        try {
            // Get the authorization header from UserManager
            UserManager userManager = new UserManager(context);
            return userManager.getAuthorizationHeader();
        } catch (Exception e) {
            Log.e(TAG, "Error getting authorization header: " + e.getMessage());
            return null;
        }
    }
}
