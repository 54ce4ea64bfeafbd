/*
 * Declares the home screen's three roles in a model-view-presenter split. The presenter is handed
 * a view through attachView and later released through detachView. The model reports products and
 * promotion titles only through the nested listeners, each with a success and a failure callback.
 * The view's methods cover loading state, the data lists, errors and navigation by product or
 * promotion id.
 */
package com.company.healthapp.mvp.contract;

import com.company.healthapp.mvp.model.Product;

import java.util.List;

/**
 * 首页契约：商品与轮播推广
 */
public interface HomeContract {

    interface View {
        void showPromotions(List<String> promotions);

        void showProducts(List<Product> products);

        void showLoading();

        void hideLoading();

        void showErrorMessage(String message);

        void navigateToPromotionDetail(int promotionId);

        void navigateToProductDetail(int productId);
    }

    interface Presenter {
        void attachView(View view);

        void detachView();

        void loadHomeData();

        void refreshData();

        void onProductClicked(int productId);

        void onPromotionClicked(int promotionId);
    }

    interface Model {
        void getProducts(OnProductLoadListener listener);

        void getPromotions(OnPromotionLoadListener listener);

        interface OnProductLoadListener {
            void onSuccess(List<Product> products);

            void onFailure(String error);
        }

        interface OnPromotionLoadListener {
            void onSuccess(List<String> promotions);

            void onFailure(String error);
        }
    }
}
