/*
 * Loads admin dashboard statistics for a logged-in user and exposes them as LiveData for the UI to
 * observe. init stores the UserManager and starts the first load; loadDashboardData can also be
 * called again later. Each request runs on the RxJava IO scheduler, its callbacks run on the main
 * thread, and it is tracked in a CompositeDisposable that onCleared disposes.
 */
package com.company.healthapp.admin.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.company.healthapp.network.ApiService;
import com.company.healthapp.network.RetrofitClient;
import com.company.healthapp.utils.UserManager;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class AdminDashboardViewModel extends ViewModel {

    /**
     * The four statistics start at zero so observers have a value before any response, and they
     * keep their last values when a load fails.
     */
    private MutableLiveData<Integer> userCount = new MutableLiveData<>(0);
    private MutableLiveData<Integer> productCount = new MutableLiveData<>(0);
    private MutableLiveData<Integer> orderCount = new MutableLiveData<>(0);
    private MutableLiveData<Float> totalSales = new MutableLiveData<>(0f);
    private MutableLiveData<Boolean> isLoading = new MutableLiveData<>(false);
    /**
     * Has no initial value; it is set only by a failed login check, an unsuccessful response or a
     * request error.
     */
    private MutableLiveData<String> errorMessage = new MutableLiveData<>();

    private ApiService apiService;
    private UserManager userManager;
    private CompositeDisposable disposable = new CompositeDisposable();

    public AdminDashboardViewModel() {
        apiService = RetrofitClient.getInstance().getApiService();
    }

    /**
     * Must run before any load, because until userManager is set loadDashboardData only posts the
     * login error.
     */
    public void init(UserManager userManager) {
        this.userManager = userManager;
        loadDashboardData();
    }

    public void loadDashboardData() {

        // Without a usable token no request is made and isLoading is never raised, so the early
        // return leaves it false.
        if (userManager == null || !userManager.isLoggedIn() || userManager.getAccessToken() == null) {
            errorMessage.setValue("请先登录");
            return;
        }

        isLoading.setValue(true);
        String token = "Bearer " + userManager.getAccessToken();

        // Callbacks are moved to the main thread because MutableLiveData.setValue must be called
        // there.
        Disposable request = apiService.getAdminDashboard(token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        response -> {
                            isLoading.setValue(false);
                            if (response != null && response.isSuccess() && response.getData() != null) {
                                ApiService.AdminDashboardResponse dashboardData = response.getData();

                                // A successful response with no stats clears the loading flag but
                                // changes no counter and posts no error.
                                if (dashboardData.getStats() != null) {
                                    userCount.setValue(dashboardData.getStats().getTotal_users());
                                    productCount.setValue(dashboardData.getStats().getTotal_products());
                                    orderCount.setValue(dashboardData.getStats().getTotal_orders());
                                    totalSales.setValue(dashboardData.getStats().getTotal_revenue());
                                }
                            } else {
                                errorMessage.setValue(response != null ? response.getMessage() : "加载失败");
                            }
                        },
                        throwable -> {
                            isLoading.setValue(false);
                            errorMessage.setValue("网络请求失败: " + throwable.getMessage());
                        }
                );

        disposable.add(request);
    }

    // Getter方法
    public LiveData<Integer> getUserCount() { return userCount; }
    public LiveData<Integer> getProductCount() { return productCount; }
    public LiveData<Integer> getOrderCount() { return orderCount; }
    public LiveData<Float> getTotalSales() { return totalSales; }
    public LiveData<Boolean> getIsLoading() { return isLoading; }
    public LiveData<String> getErrorMessage() { return errorMessage; }

    /**
     * Disposing cancels pending requests, so no callback updates LiveData after the ViewModel is
     * cleared.
     */
    @Override
    protected void onCleared() {
        super.onCleared();
        if (!disposable.isDisposed()) {
            disposable.dispose();
        }
    }
}
