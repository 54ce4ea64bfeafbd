/*
 * Declares the server endpoints as a Retrofit interface. Each method maps an HTTP verb and path to
 * a call whose RxJava Observable makes the request when subscribed and emits the parsed body. Most
 * replies are wrapped in ApiResponse, with the payload type as its parameter; the two product
 * endpoints return ProductResponse directly. The nested classes are the request and reply bodies,
 * and their field names are written in snake_case to match the JSON keys as they stand.
 */
package com.company.healthapp.network;

import com.company.healthapp.mvp.model.ProductResponse;
import com.company.healthapp.mvp.model.Tokens;
import com.company.healthapp.mvp.model.User;

import java.util.List;

import io.reactivex.Observable;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * 服务器接口定义
 * 应答统一为 {"success":bool,"message":str,"code":str,"data":...}，业务失败时 success 为 false，code 为错误码
 * 管理员接口的 authorization 参数是完整的 "Bearer <access token>"
 */
public interface ApiService {

    /**
     * The path has no leading slash, so Retrofit resolves it relative to the base URL's path.
     */
    @POST("api/login")
    Observable<ApiResponse<LoginResponse>> login(@Body LoginRequest request);

    @POST("api/register")
    Observable<ApiResponse<User>> register(@Body RegisterRequest request);

    @POST("api/forgot-password")
    Observable<ApiResponse<ForgotPasswordResponse>> forgotPassword(@Body ForgotPasswordRequest request);

    @POST("api/reset-password")
    Observable<ApiResponse<Object>> resetPassword(@Body ResetPasswordRequest request);

    /**
     * Sends the refresh token and receives a new token pair inside RefreshTokenResponse.
     */
    @POST("api/refresh")
    Observable<ApiResponse<RefreshTokenResponse>> refreshToken(@Body RefreshTokenRequest request);

    /**
     * Unlike the api/ calls, this returns ProductResponse, so a failure is read from its own
     * success flag.
     */
    @GET("product/list")
    Observable<ProductResponse> getProductsNew();

    /**
     * Sends the id as a query parameter, e.g. product/detail?id=42; the result is in data.product.
     */
    @GET("product/detail")
    Observable<ProductResponse> getProductDetailNew(@Query("id") int productId);

    @GET("api/admin/dashboard")
    Observable<ApiResponse<AdminDashboardResponse>> getAdminDashboard(@Header("Authorization") String authorization);

    /**
     * page and per_page are sent as given; Retrofit leaves a null search out of the URL.
     */
    @GET("api/admin/users")
    Observable<ApiResponse<UserListResponse>> getAdminUsers(@Header("Authorization") String authorization,
            @Query("page") int page, @Query("per_page") int perPage, @Query("search") String search);

    @POST("api/admin/users")
    Observable<ApiResponse<User>> createAdminUser(@Header("Authorization") String authorization,
            @Body CreateUserRequest request);

    /**
     * The id fills {id} in the path, e.g. api/admin/users/7.
     */
    @PUT("api/admin/users/{id}")
    Observable<ApiResponse<User>> updateAdminUser(@Header("Authorization") String authorization,
            @Path("id") int userId, @Body UpdateUserRequest request);

    @DELETE("api/admin/users/{id}")
    Observable<ApiResponse<Object>> deleteAdminUser(@Header("Authorization") String authorization,
            @Path("id") int userId);

    /**
     * 通用应答包装
     */
    class ApiResponse<T> {
        private boolean success;
        private String message;
        private String code;
        /**
         * The payload type is chosen per endpoint; Object is used where the caller reads no
         * payload.
         */
        private T data;

        public boolean isSuccess() {
            return success;
        }

        public String getMessage() {
            return message;
        }

        public String getCode() {
            return code;
        }

        public T getData() {
            return data;
        }
    }

    /**
     * 登录请求：username 可以是用户名或手机号
     */
    class LoginRequest {
        private final String username;
        private final String password;

        public LoginRequest(String username, String password) {
            this.username = username;
            this.password = password;
        }
    }

    /**
     * Login reply: the signed-in user plus the token pair.
     */
    class LoginResponse {
        private User user;
        private Tokens tokens;

        public User getUser() {
            return user;
        }

        public Tokens getTokens() {
            return tokens;
        }
    }

    class RegisterRequest {
        private final String username;
        private final String phone;
        private final String password;
        private final String confirm_password;
        private final String email;

        public RegisterRequest(String username, String phone, String password, String confirmPassword, String email) {
            this.username = username;
            this.phone = phone;
            this.password = password;
            this.confirm_password = confirmPassword;
            this.email = email;
        }
    }

    /**
     * 忘记密码请求：identifier 为用户名、手机号或邮箱
     */
    class ForgotPasswordRequest {
        private final String identifier;

        public ForgotPasswordRequest(String identifier) {
            this.identifier = identifier;
        }
    }

    /**
     * 忘记密码应答：reset_url 带 token 查询参数
     */
    class ForgotPasswordResponse {
        private String reset_url;

        public String getReset_url() {
            return reset_url;
        }
    }

    class ResetPasswordRequest {
        private final String token;
        private final String new_password;
        private final String confirm_password;

        public ResetPasswordRequest(String token, String newPassword, String confirmPassword) {
            this.token = token;
            this.new_password = newPassword;
            this.confirm_password = confirmPassword;
        }
    }

    class RefreshTokenRequest {
        /**
         * Serialized as {"refresh_token": ...}, matching the field name.
         */
        private final String refresh_token;

        public RefreshTokenRequest(String refreshToken) {
            this.refresh_token = refreshToken;
        }
    }

    class RefreshTokenResponse {
        private Tokens tokens;

        public Tokens getTokens() {
            return tokens;
        }
    }

    class AdminDashboardResponse {
        /**
         * The dashboard totals sit under a nested stats object in the JSON.
         */
        private Stats stats;

        public Stats getStats() {
            return stats;
        }

        public static class Stats {
            private int total_users;
            private int total_products;
            private int total_orders;
            private float total_revenue;

            public int getTotal_users() {
                return total_users;
            }

            public int getTotal_products() {
                return total_products;
            }

            public int getTotal_orders() {
                return total_orders;
            }

            public float getTotal_revenue() {
                return total_revenue;
            }
        }
    }

    class UserListResponse {
        private List<User> users;
        private Pagination pagination;

        public List<User> getUsers() {
            return users;
        }

        public Pagination getPagination() {
            return pagination;
        }

        /**
         * 分页信息：total 为总人数，pages 为总页数
         */
        public static class Pagination {
            /**
             * Example: total 45 with per_page 20 comes back as pages 3; the server supplies both
             * values.
             */
            private int total;
            private int pages;

            public int getTotal() {
                return total;
            }

            public int getPages() {
                return pages;
            }
        }
    }

    /**
     * 管理员新建用户请求
     */
    class CreateUserRequest {
        private final String username;
        private final String email;
        private final String password;
        /**
         * A primitive boolean, so is_admin is always sent, and it is false when not set.
         */
        private final boolean is_admin;

        public CreateUserRequest(String username, String email, String password, boolean isAdmin) {
            this.username = username;
            this.email = email;
            this.password = password;
            this.is_admin = isAdmin;
        }
    }

    /**
     * 管理员修改用户请求：为 null 的字段不发送，服务器保留原值
     */
    class UpdateUserRequest {
        private final String username;
        private final String email;
        /**
         * Boxed Boolean so that null can mean keep the current role, unlike the primitive in
         * CreateUserRequest.
         */
        private final Boolean is_admin;

        public UpdateUserRequest(String username, String email, Boolean isAdmin) {
            this.username = username;
            this.email = email;
            this.is_admin = isAdmin;
        }
    }
}
