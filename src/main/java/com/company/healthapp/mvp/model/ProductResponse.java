/*
 * Maps the JSON reply of a product endpoint; the list endpoint fills Data.products and the detail
 * endpoint fills Data.product.
 */
package com.company.healthapp.mvp.model;

import java.util.List;

/**
 * 商品接口的响应
 * 列表：{"success":true,"message":"..","data":{"products":[{商品},...]}}
 * 详情：{"success":true,"message":"..","data":{"product":{商品}}}
 * 商品的 JSON 字段名与 Product 的 Java 字段名相同
 */
public class ProductResponse {

    /**
     * False when the server reports a business failure; check it before reading data.
     */
    private boolean success;

    private Data data;

    public boolean isSuccess() {
        return success;
    }

    public Data getData() {
        return data;
    }

    /**
     * 响应数据：列表接口填 products，详情接口填 product
     */
    public static class Data {

        private List<Product> products;

        private Product product;

        public List<Product> getProducts() {
            return products;
        }

        public Product getProduct() {
            return product;
        }
    }
}
