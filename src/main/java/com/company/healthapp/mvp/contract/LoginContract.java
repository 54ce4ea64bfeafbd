/*
 * Declares the login screen's view and presenter. A presenter that has a view attached takes the
 * raw credentials, and the view exposes loading, result and input-check hooks plus separate
 * navigation targets for ordinary users and for admins.
 */
package com.company.healthapp.mvp.contract;

/**
 * 登录页契约
 */
public interface LoginContract {

    interface View {
        void showLoading();

        void hideLoading();

        void showLoginSuccess(String message);

        void showLoginError(String message);

        void navigateToMain();

        void navigateToAdminDashboard();

        void navigateToRegister();

        boolean validateInput();
    }

    interface Presenter {
        void attachView(View view);

        void detachView();

        void login(String username, String password);

        void goToRegister();
    }
}
