/*
 * Sends a forgot-password request for a username or phone number and reports the outcome through a
 * View interface declared here. forgotPassword returns early unless a view is attached and that
 * view accepts its own input. It then shows loading, runs the API call on the io scheduler and
 * delivers the response on the Android main thread. Each subscription is added to a
 * CompositeDisposable, which detachView disposes when it drops the view. Once disposed, the
 * composite also disposes anything added later, so an instance that has been detached should not
 * be used for new requests.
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

public class ForgotPasswordPresenter {

    private View view;
    private ApiService apiService;
    private CompositeDisposable disposable = new CompositeDisposable();
    private Context context;

    /**
     * validateInput lets the view stop the request before any network call; the other methods only
     * display state.
     */
    public interface View {
        void showLoading();

        void hideLoading();

        void showSuccess(String message, String resetToken);

        void showError(String message);

        boolean validateInput();
    }

    public ForgotPasswordPresenter(Context context) {
        this.context = context;
        // Takes the ApiService from the shared RetrofitClient instance instead of building its
        // own.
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

    public void forgotPassword(String usernameOrPhone) {
        if (view == null) {
            return;
        }

        if (!view.validateInput()) {
            return;
        }

        view.showLoading();

        ApiService.ForgotPasswordRequest request = new ApiService.ForgotPasswordRequest(usernameOrPhone);

        Disposable d = apiService.forgotPassword(request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        response -> {
                            // The callbacks use view without a null check. They rely on detachView
                            // disposing the subscription before the view is cleared. Loading is
                            // hidden first on every outcome.
                            view.hideLoading();
                            if (response != null) {
                                if (response.isSuccess()) {
                                    String message = response.getMessage() != null ? response.getMessage() : "密码重置链接已发送";
                                    // The reset URL from the response data goes to the view as its
                                    // resetToken argument. It is null when the response has no
                                    // data.
                                    String resetToken = response.getData() != null ? response.getData().getReset_url()
                                            : null;
                                    view.showSuccess(message, resetToken);
                                } else {
                                    // The server's message wins over the fixed fallback text
                                    // whenever it is present.
                                    String errorMessage = response.getMessage() != null ? response.getMessage()
                                            : "发送重置链接失败";
                                    view.showError(errorMessage);
                                }
                            } else {
                                // A null response is reported as a generic failure instead of
                                // being dereferenced.
                                view.showError("发送重置链接失败，请稍后重试");
                            }
                        },
                        throwable -> {
                            view.hideLoading();
                            Log.e("ForgotPasswordPresenter", "Error: " + throwable.getMessage());
                            // The raw error message is only logged; ErrorHandler turns the
                            // throwable into the text the user sees.
                            String errorMessage = ErrorHandler.getErrorMessage(throwable);
                            view.showError(errorMessage);
                        });

        // Registered so that detachView can cancel a request that is still running.
        disposable.add(d);
    }
}
