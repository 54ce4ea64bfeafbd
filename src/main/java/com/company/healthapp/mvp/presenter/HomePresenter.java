/*
 * Loads the home screen's products and promotions through two model calls that are started
 * together. The loading indicator is hidden only after both have called back. Each load creates
 * its own AtomicInteger set to 2, and every success or failure callback decrements it through
 * onRequestFinished. Click handlers only forward ids to the view for navigation, and a refresh
 * simply runs a full load again.
 */
package com.company.healthapp.mvp.presenter;

import com.company.healthapp.mvp.contract.HomeContract;
import com.company.healthapp.mvp.model.Product;

import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

public class HomePresenter implements HomeContract.Presenter {
    private HomeContract.Model mModel;
    private HomeContract.View mView;

    public HomePresenter(HomeContract.Model model) {
        this.mModel = model;
    }

    @Override
    public void attachView(HomeContract.View view) {
        mView = view;
    }

    @Override
    public void detachView() {
        mView = null;
    }

    @Override
    public void loadHomeData() {
        if (mView != null) {
            mView.showLoading();
        }

        // Loading is hidden only once both requests have finished.
        final AtomicInteger pending = new AtomicInteger(2);
        // The second request starts without waiting for this one, so the two callbacks may arrive
        // in either order.
        mModel.getProducts(new HomeContract.Model.OnProductLoadListener() {
            @Override
            public void onSuccess(List<Product> products) {
                if (mView != null) {
                    mView.showProducts(products);
                }
                // Counted on both success and failure, so a failed request cannot leave loading
                // shown. Example: products fail (2→1), then promotions succeed (1→0), so loading
                // is hidden.
                onRequestFinished(pending);
            }

            @Override
            public void onFailure(String error) {
                if (mView != null) {
                    mView.showErrorMessage(error);
                }
                onRequestFinished(pending);
            }
        });

        mModel.getPromotions(new HomeContract.Model.OnPromotionLoadListener() {
            @Override
            public void onSuccess(List<String> promotions) {
                if (mView != null) {
                    mView.showPromotions(promotions);
                }
                onRequestFinished(pending);
            }

            @Override
            public void onFailure(String error) {
                if (mView != null) {
                    mView.showErrorMessage(error);
                }
                onRequestFinished(pending);
            }
        });
    }

    @Override
    public void refreshData() {
        // Each refresh creates a fresh counter, so overlapping loads are counted separately.
        loadHomeData();
    }

    private void onRequestFinished(AtomicInteger pending) {
        // The decrement happens even when no view is attached, so the count still reaches zero.
        // decrementAndGet keeps it correct if the callbacks come from different threads.
        if (pending.decrementAndGet() == 0 && mView != null) {
            mView.hideLoading();
        }
    }

    @Override
    public void onProductClicked(int productId) {
        if (mView != null) {
            mView.navigateToProductDetail(productId);
        }
    }

    @Override
    public void onPromotionClicked(int promotionId) {
        if (mView != null) {
            mView.navigateToPromotionDetail(promotionId);
        }
    }
}
