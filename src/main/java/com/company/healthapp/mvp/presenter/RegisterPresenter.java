/*
 * Submits a registration form and reports the result. register returns early unless a view is
 * attached and its input is valid, then shows loading and sends all five fields in one request on
 * the io scheduler, observing the result on the main thread. On success it shows the server
 * message, or a string resource when there is none, and navigates to login. On failure, three
 * duplicate-account codes are mapped to fixed messages. Every thrown error shows the same network
 * message, and detachView disposes outstanding requests.
 */
package com.company.healthapp.mvp.presenter;

import android.content.Context;
import android.util.Log;

import com.company.healthapp.R;
import com.company.healthapp.mvp.contract.RegisterContract;
import com.company.healthapp.network.ApiService;
import com.company.healthapp.network.RetrofitClient;
import com.company.healthapp.utils.UserManager;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class RegisterPresenter implements RegisterContract.Presenter {
    private RegisterContract.View view;
    private ApiService apiService;
    private CompositeDisposable disposable = new CompositeDisposable();
    private Context context;
    private UserManager userManager;

    public RegisterPresenter(Context context) {
        this.context = context;
        this.userManager = new UserManager(context);
        this.apiService = RetrofitClient.getInstance().getApiService();
    }

    @Override
    public void attachView(RegisterContract.View view) {
        this.view = view;
    }

    @Override
    public void detachView() {
        this.view = null;
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }

    @Override
    public void register(String username, String phone, String password, String confirmPassword, String email) {
        if (view == null) {
            return;
        }

        if (!view.validateInput()) {
            return;
        }

        view.showLoading();

        // 构造符合API要求的请求
        ApiService.RegisterRequest request = new ApiService.RegisterRequest(username, phone, password,
                confirmPassword, email);

        Disposable d = apiService.register(request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        response -> {
                            view.hideLoading();
                            if (response != null) {
                                if (response.isSuccess()) {
                                    Log.d("RegisterPresenter", "Register successful for user: " + username);
                                    // The fallback text is read from resources through the stored
                                    // context, so that context must still be usable when this
                                    // callback runs.
                                    String successMessage = response.getMessage() != null ? response.getMessage()
                                            : context.getString(R.string.register_success);
                                    view.showRegisterSuccess(successMessage);
                                    // Navigation follows directly after the success message, so
                                    // the user is sent to login without any further step.
                                    view.navigateToLogin();
                                } else {
                                    Log.e("RegisterPresenter", "Register failed for user: " + username);
                                    String errorMessage = response.getMessage() != null ? response.getMessage()
                                            : "注册失败";
                                    // Only these three codes replace the message. Any other code
                                    // keeps the server text or the default; for example,
                                    // PHONE_EXISTS shows the fixed phone message.
                                    String errorCode = response.getCode();
                                    if ("USERNAME_EXISTS".equals(errorCode)) {
                                        errorMessage = "用户名已存在";
                                    } else if ("PHONE_EXISTS".equals(errorCode)) {
                                        errorMessage = "手机号已存在";
                                    } else if ("EMAIL_EXISTS".equals(errorCode)) {
                                        errorMessage = "邮箱已存在";
                                    }
                                    view.showRegisterError(errorMessage);
                                }
                            } else {
                                view.showRegisterError("注册失败，请稍后重试");
                            }
                        },
                        throwable -> {
                            view.hideLoading();
                            Log.e("RegisterPresenter", "Register error: " + throwable.getMessage());
                            // Unlike the response path, the throwable is not mapped; whatever the
                            // cause, the user sees the same network-failure text.
                            view.showRegisterError("网络连接失败，请检查网络设置");
                        });

        // Added so that detachView can cancel the call if the screen goes away.
        disposable.add(d);
    }

    @Override
    public void goToLogin() {
        if (view != null) {
            view.navigateToLogin();
        }
    }

}
