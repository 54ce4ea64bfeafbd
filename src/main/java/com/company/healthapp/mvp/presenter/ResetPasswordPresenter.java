/*
 * Submits a new password together with a reset token fixed when the presenter is built, and
 * reports the outcome through its own View interface. resetPassword checks in order that a view is
 * attached, that the view accepts its input and that the token is present. Only after all three
 * does it show loading and send the request on the io scheduler, observing the result on the main
 * thread. Subscriptions are kept in a CompositeDisposable that detachView disposes when it drops
 * the view.
 */
package com.company.healthapp.mvp.presenter;

import android.content.Context;
import android.util.Log;

import com.company.healthapp.network.ApiService;
import com.company.healthapp.network.RetrofitClient;
import com.company.healthapp.utils.ErrorHandler;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class ResetPasswordPresenter {

    private View view;
    private ApiService apiService;
    private CompositeDisposable disposable = new CompositeDisposable();
    private Context context;
    /**
     * Set once in the constructor. It may be null or empty, and resetPassword rejects both before
     * sending anything.
     */
    private String resetToken;

    public interface View {
        void showLoading();

        void hideLoading();

        void showSuccess(String message);

        void showError(String message);

        boolean validateInput();
    }

    public ResetPasswordPresenter(Context context, String resetToken) {
        this.context = context;
        this.resetToken = resetToken;
        this.apiService = RetrofitClient.getInstance().getApiService();
    }

    public void attachView(View view) {
        this.view = view;
    }

    public void detachView() {
        this.view = null;
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }

    public void resetPassword(String newPassword, String confirmPassword) {
        if (view == null) {
            return;
        }

        if (!view.validateInput()) {
            return;
        }

        // Runs after input validation, so form errors are reported first. A missing token shows an
        // error without loading and without any network call.
        if (resetToken == null || resetToken.isEmpty()) {
            view.showError("重置链接无效或已过期");
            return;
        }

        view.showLoading();

        // Both password fields are sent; whether they match is left to the view's validation and
        // the server.
        ApiService.ResetPasswordRequest request = new ApiService.ResetPasswordRequest(resetToken, newPassword,
                confirmPassword);

        Disposable d = apiService.resetPassword(request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        response -> {
                            // view is used without a null check, relying on detachView disposing
                            // the subscription before the view is cleared.
                            view.hideLoading();
                            if (response != null) {
                                if (response.isSuccess()) {
                                    // The server message is preferred; the fixed success text is
                                    // used only when it is null.
                                    String message = response.getMessage() != null ? response.getMessage() : "密码重置成功";
                                    view.showSuccess(message);
                                } else {
                                    String errorMessage = response.getMessage() != null ? response.getMessage()
                                            : "密码重置失败";
                                    view.showError(errorMessage);
                                }
                            } else {
                                view.showError("密码重置失败，请稍后重试");
                            }
                        },
                        throwable -> {
                            view.hideLoading();
                            Log.e("ResetPasswordPresenter", "Error: " + throwable.getMessage());
                            // ErrorHandler produces the user-facing text, while the raw message
                            // goes only to the log.
                            String errorMessage = ErrorHandler.getErrorMessage(throwable);
                            view.showError(errorMessage);
                        });

        // Registered so that detachView can cancel the request if the screen closes first.
        disposable.add(d);
    }
}
