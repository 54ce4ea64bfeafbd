/*
 * Declares the registration screen's view and presenter. The presenter receives all five raw form
 * values in one call, and the view offers loading, result and input-check hooks plus a way back to
 * login.
 */
package com.company.healthapp.mvp.contract;

/**
 * 注册页契约
 */
public interface RegisterContract {

    interface View {
        void showLoading();

        void hideLoading();

        void showRegisterSuccess(String message);

        void showRegisterError(String error);

        void navigateToLogin();

        boolean validateInput();
    }

    interface Presenter {
        void attachView(View view);

        void detachView();

        void register(String username, String phone, String password, String confirmPassword, String email);

        void goToLogin();
    }
}
