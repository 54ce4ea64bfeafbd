/*
 * Signs a user in through the API and routes them to the right screen. login returns early unless
 * a view is attached and its input is valid, then shows loading and makes the call on the io
 * scheduler, observing the result on the main thread. On success it stores the returned user and
 * tokens through UserManager, shows a message, and then opens the admin dashboard or the main
 * screen, depending on isCurrentUserAdmin. A failure reply with the code INVALID_CREDENTIALS gets
 * a fixed message. Subscriptions are released by onDestroy, while detachView only clears the view.
 */
package com.company.healthapp.mvp.presenter;

import android.content.Context;
import android.util.Log;

import com.company.healthapp.database.AppDatabase;
import com.company.healthapp.database.UserDao;
import com.company.healthapp.mvp.contract.LoginContract;
import com.company.healthapp.mvp.model.Tokens;
import com.company.healthapp.mvp.model.User;
import com.company.healthapp.network.ApiService;
import com.company.healthapp.network.RetrofitClient;
import com.company.healthapp.utils.ErrorHandler;
import com.company.healthapp.utils.UserManager;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class LoginPresenter implements LoginContract.Presenter {
    private LoginContract.View view;
    private ApiService apiService;
    private CompositeDisposable disposable = new CompositeDisposable();
    private Context context;
    private UserManager userManager;
    private AppDatabase appDatabase;
    private UserDao userDao;

    /**
     * Builds its own UserManager and takes the shared ApiService and AppDatabase instances; the
     * DAO comes from that database.
     */
    public LoginPresenter(Context context) {
        this.context = context;
        this.userManager = new UserManager(context);
        this.apiService = RetrofitClient.getInstance().getApiService();
        this.appDatabase = AppDatabase.getInstance(context);
        this.userDao = appDatabase.userDao();
    }

    @Override
    public void attachView(LoginContract.View view) {
        this.view = view;
    }

    @Override
    public void detachView() {
        this.view = null;
    }

    @Override
    public void login(String username, String password) {
        if (view == null) {
            return;
        }

        if (!view.validateInput()) {
            return;
        }

        view.showLoading();

        ApiService.LoginRequest request = new ApiService.LoginRequest(username, password);

        Disposable d = apiService.login(request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        response -> {
                            // Loading is hidden before any branching, so it goes away on every
                            // outcome.
                            view.hideLoading();
                            if (response != null) {
                                if (response.isSuccess()) {
                                    // A successful response is expected to carry data; getData()
                                    // is dereferenced without a check.
                                    User user = response.getData().getUser();
                                    Tokens tokens = response.getData().getTokens();

                                    // The auth info is saved before the admin check below, so
                                    // routing is decided only after the new user and tokens are
                                    // stored.
                                    userManager.saveAuthInfo(user, tokens);

                                    String successMessage = response.getMessage() != null ? response.getMessage() : "登录成功";
                                    view.showLoginSuccess(successMessage);

                                    if (userManager.isCurrentUserAdmin()) {
                                        navigateToAdminDashboard();
                                    } else {
                                        view.navigateToMain();
                                    }
                                } else {
                                    String errorMessage = response.getMessage() != null ? response.getMessage() : "登录失败";
                                    // The code takes priority over the server message. For
                                    // example, code INVALID_CREDENTIALS replaces whatever message
                                    // came with it by the fixed credentials text.
                                    if ("INVALID_CREDENTIALS".equals(response.getCode())) {
                                        errorMessage = "用户名/手机号或密码错误";
                                    }
                                    view.showLoginError(errorMessage);
                                }
                            } else {
                                view.showLoginError("登录失败，请稍后重试");
                            }
                        },
                        throwable -> {
                            view.hideLoading();
                            Log.e("LoginPresenter", "Login error: " + throwable.getMessage());
                            // ErrorHandler picks the text the user sees; the raw throwable message
                            // only goes to the log.
                            String errorMessage = ErrorHandler.getErrorMessage(throwable);
                            view.showLoginError(errorMessage);
                        });

        disposable.add(d);
    }

    @Override
    public void goToRegister() {
        if (view != null) {
            view.navigateToRegister();
        }
    }

    private boolean isAdminUser(String username) {
        return false;
    }

    private boolean isAdminUsername(String username) {
        return false;
    }

    private boolean checkAdminRoleFromServer(String username) {
        return false;
    }

    /**
     * Guarded separately because it is called from inside the response callback, after the view
     * may have changed.
     */
    private void navigateToAdminDashboard() {
        if (view != null) {
            view.navigateToAdminDashboard();
        }
    }

    /**
     * Disposes every outstanding login subscription at once. The caller must invoke this in
     * addition to detachView, which leaves requests running.
     */
    public void onDestroy() {
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }
}
