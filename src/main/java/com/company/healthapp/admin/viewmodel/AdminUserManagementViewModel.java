/*
 * Lists, searches, pages, creates, updates and deletes users through the admin API and publishes
 * results and status as LiveData. init supplies the UserManager and triggers the first load.
 * refreshUsers, loadNextPage and searchUsers change the shared paging state (currentPage,
 * currentSearch) before calling loadUsers, which reads that state when it builds its request.
 * Create, update and delete each report through their own success flag and, on success, reload
 * page one through refreshUsers. Every request runs on the IO scheduler, delivers on the main
 * thread, and is tracked in a CompositeDisposable that onCleared disposes.
 */
package com.company.healthapp.admin.viewmodel;

import android.util.Log;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.company.healthapp.mvp.model.User;
import com.company.healthapp.network.ApiService;
import com.company.healthapp.network.RetrofitClient;
import com.company.healthapp.utils.UserManager;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class AdminUserManagementViewModel extends ViewModel {

    /**
     * Holds only the users of the most recently loaded page: each successful load replaces it
     * rather than appending.
     */
    private MutableLiveData<List<User>> userList = new MutableLiveData<>();
    /**
     * Stays null until the first successful load, and loadNextPage does nothing while it is null.
     */
    private MutableLiveData<ApiService.UserListResponse.Pagination> pagination = new MutableLiveData<>();
    private MutableLiveData<Boolean> isLoading = new MutableLiveData<>(false);
    private MutableLiveData<Boolean> isRefreshing = new MutableLiveData<>(false);
    private MutableLiveData<String> errorMessage = new MutableLiveData<>();
    /**
     * These three flags have no initial value and are set to true or false once per request
     * outcome, so observers are notified again even when the value repeats.
     */
    private MutableLiveData<Boolean> userCreatedSuccess = new MutableLiveData<>();
    private MutableLiveData<Boolean> userUpdatedSuccess = new MutableLiveData<>();
    private MutableLiveData<Boolean> userDeletedSuccess = new MutableLiveData<>();

    private ApiService apiService;
    private UserManager userManager;
    private CompositeDisposable disposable = new CompositeDisposable();

    /**
     * The page the next loadUsers call will request; callers change it before calling loadUsers.
     */
    private int currentPage = 1;
    /**
     * The last page whose load succeeded, used to roll currentPage back after a failed page
     * request.
     */
    private int loadedPage = 1;
    private int perPage = 20;
    private String currentSearch = "";

    private static final String TAG = "AdminUserManagerVM";

    public AdminUserManagementViewModel() {
        apiService = RetrofitClient.getInstance().getApiService();
    }

    /**
     * The initial load uses page 1 and the empty starting search.
     */
    public void init(UserManager userManager) {
        this.userManager = userManager;
        loadUsers();
    }

    public void loadUsers() {
        if (userManager == null || !userManager.isLoggedIn() || userManager.getAccessToken() == null) {
            errorMessage.setValue("请先登录");
            // Also clears isRefreshing here, so a refresh started by refreshUsers does not stay
            // flagged when no request is sent.
            isRefreshing.setValue(false);
            return;
        }

        isLoading.setValue(true);
        String token = "Bearer " + userManager.getAccessToken();
        // Captured because currentPage may change, for example through refreshUsers, before this
        // response arrives.
        final int requestedPage = currentPage;

        Disposable request = apiService.getAdminUsers(token, currentPage, perPage, currentSearch)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        response -> {
                            isLoading.setValue(false);
                            isRefreshing.setValue(false);
                            if (response != null && response.isSuccess() && response.getData() != null) {
                                ApiService.UserListResponse data = response.getData();
                                userList.setValue(data.getUsers());
                                pagination.setValue(data.getPagination());
                                // The success branch records the page it asked for, not the
                                // current value of currentPage.
                                loadedPage = requestedPage;
                            } else {
                                errorMessage.setValue(response != null ? response.getMessage() : "加载用户列表失败");
                                // Rolls back only if no newer call has moved currentPage and the
                                // failed page was ahead of the loaded one. Example: loadedPage 2,
                                // loadNextPage sets currentPage to 3, and the request fails, so
                                // currentPage returns to 2 and the next loadNextPage asks for 3
                                // again. If refreshUsers had already set currentPage to 1, the
                                // rollback is skipped.
                                if (currentPage == requestedPage && requestedPage > loadedPage) {
                                    currentPage = loadedPage;
                                }
                            }
                        },
                        throwable -> {
                            isLoading.setValue(false);
                            isRefreshing.setValue(false);
                            errorMessage.setValue("网络请求失败: " + throwable.getMessage());
                            Log.e(TAG, "网络请求失败：" + throwable.getMessage());
                            // Uses the same rollback rule as the unsuccessful-response branch
                            // above.
                            if (currentPage == requestedPage && requestedPage > loadedPage) {
                                currentPage = loadedPage;
                            }
                        }
                );

        disposable.add(request);
    }

    public void refreshUsers() {
        // Keeps currentSearch, so a refresh reloads page one of the same query; isRefreshing is
        // cleared in every branch of loadUsers.
        currentPage = 1;
        isRefreshing.setValue(true);
        loadUsers();
    }

    public void loadNextPage() {
        // Compares against the total page count from the last successful load. With pages 5 and
        // currentPage 5 nothing happens; with currentPage 4 it requests page 5.
        if (pagination.getValue() != null && currentPage < pagination.getValue().getPages()) {
            currentPage++;
            loadUsers();
        }
    }

    public void searchUsers(String search) {
        currentSearch = search;
        // Resets to page 1 so the new query starts from its first page.
        currentPage = 1;
        loadUsers();
    }

    public void createUser(String username, String email, String password, boolean isAdmin) {
        if (userManager == null || !userManager.isLoggedIn() || userManager.getAccessToken() == null) {
            errorMessage.setValue("请先登录");
            return;
        }

        isLoading.setValue(true);
        String token = "Bearer " + userManager.getAccessToken();

        ApiService.CreateUserRequest request = new ApiService.CreateUserRequest(username, email, password, isAdmin);

        Disposable subscription = apiService.createAdminUser(token, request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        response -> {
                            isLoading.setValue(false);
                            if (response != null && response.isSuccess()) {
                                // The success flag is posted before refreshUsers starts reloading
                                // page one with the current search.
                                userCreatedSuccess.setValue(true);
                                refreshUsers(); // 刷新列表
                            } else {
                                errorMessage.setValue(response != null ? response.getMessage() : "创建用户失败");
                                userCreatedSuccess.setValue(false);
                            }
                        },
                        throwable -> {
                            isLoading.setValue(false);
                            errorMessage.setValue("网络请求失败: " + throwable.getMessage());
                            userCreatedSuccess.setValue(false);
                        }
                );

        disposable.add(subscription);
    }

    /**
     * isAdmin is a boxed Boolean, so callers may pass null; it is handed to UpdateUserRequest
     * unchanged.
     */
    public void updateUser(int userId, String username, String email, Boolean isAdmin) {
        if (userManager == null || !userManager.isLoggedIn() || userManager.getAccessToken() == null) {
            errorMessage.setValue("请先登录");
            return;
        }

        isLoading.setValue(true);
        String token = "Bearer " + userManager.getAccessToken();

        ApiService.UpdateUserRequest request = new ApiService.UpdateUserRequest(username, email, isAdmin);

        Disposable subscription = apiService.updateAdminUser(token, userId, request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        response -> {
                            isLoading.setValue(false);
                            if (response != null && response.isSuccess()) {
                                userUpdatedSuccess.setValue(true);
                                refreshUsers();
                            } else {
                                errorMessage.setValue(response != null ? response.getMessage() : "更新用户失败");
                                userUpdatedSuccess.setValue(false);
                            }
                        },
                        throwable -> {
                            isLoading.setValue(false);
                            errorMessage.setValue("网络请求失败: " + throwable.getMessage());
                            userUpdatedSuccess.setValue(false);
                        }
                );

        disposable.add(subscription);
    }

    public void deleteUser(int userId) {
        if (userManager == null || !userManager.isLoggedIn() || userManager.getAccessToken() == null) {
            errorMessage.setValue("请先登录");
            return;
        }

        isLoading.setValue(true);
        String token = "Bearer " + userManager.getAccessToken();

        Disposable subscription = apiService.deleteAdminUser(token, userId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        response -> {
                            isLoading.setValue(false);
                            if (response != null && response.isSuccess()) {
                                userDeletedSuccess.setValue(true);
                                refreshUsers();
                            } else {
                                errorMessage.setValue(response != null ? response.getMessage() : "删除用户失败");
                                userDeletedSuccess.setValue(false);
                            }
                        },
                        throwable -> {
                            isLoading.setValue(false);
                            errorMessage.setValue("网络请求失败: " + throwable.getMessage());
                            Log.e(TAG, "网络请求失败" + throwable.getMessage());
                            userDeletedSuccess.setValue(false);
                        }
                );

        disposable.add(subscription);
    }

    // Getter方法
    public LiveData<List<User>> getUserList() { return userList; }
    public LiveData<ApiService.UserListResponse.Pagination> getPagination() { return pagination; }
    public LiveData<Boolean> getIsLoading() { return isLoading; }
    public LiveData<Boolean> getIsRefreshing() { return isRefreshing; }
    public LiveData<String> getErrorMessage() { return errorMessage; }
    public LiveData<Boolean> getUserCreatedSuccess() { return userCreatedSuccess; }
    public LiveData<Boolean> getUserUpdatedSuccess() { return userUpdatedSuccess; }
    public LiveData<Boolean> getUserDeletedSuccess() { return userDeletedSuccess; }

    /**
     * Disposing cancels every tracked request, so no callback updates LiveData after the ViewModel
     * is cleared.
     */
    @Override
    protected void onCleared() {
        super.onCleared();
        if (!disposable.isDisposed()) {
            disposable.dispose();
        }
    }
}
