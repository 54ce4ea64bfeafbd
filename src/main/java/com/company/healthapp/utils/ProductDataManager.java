/*
 * Holds a fixed in-memory catalogue of ten products and answers lookups over it. The catalogue is
 * built once, when the lazily created singleton is first requested. getInstance uses
 * double-checked locking on a volatile field, so concurrent first calls still build a single
 * instance and a single catalogue. Each list query walks the catalogue in insertion order and
 * returns a new ArrayList. Callers may add to or remove from those lists without touching the
 * catalogue, but the Product objects inside are shared with it. getProductById returns the shared
 * object itself, or null.
 */
package com.company.healthapp.utils;

import com.company.healthapp.R;
import com.company.healthapp.mvp.model.Product;

import java.util.ArrayList;
import java.util.List;

public class ProductDataManager {
    
    /**
     * Must be volatile so that, under double-checked locking, another thread never sees a
     * reference to a partly constructed manager.
     */
    private static volatile ProductDataManager instance;
    private List<Product> allProducts;
    
    private ProductDataManager() {
        // Building the catalogue in the constructor means it is complete before getInstance can
        // hand the instance out.
        initProductData();
    }
    
    public static ProductDataManager getInstance() {
        // The unsynchronized check skips locking once the instance exists. The second check inside
        // the lock covers two threads that both passed the first check.
        if (instance == null) {
            synchronized (ProductDataManager.class) {
                if (instance == null) {
                    instance = new ProductDataManager();
                }
            }
        }
        return instance;
    }
    
    // 初始化产品数据
    private void initProductData() {
        // Products are added with ids 1 to 10 in order, and every query result keeps that order.
        // Each image is stored as the string form of a drawable resource id, so readers must parse
        // it back to an int before using it as a resource. Each image array is empty.
        allProducts = new ArrayList<>();
        
        // 使用提供的图片资源作为产品图片
        allProducts.add(new Product(1, "智能手部按摩仪", "智能温控，缓解手部疲劳", 
                299.0f, 399.0f, String.valueOf(R.drawable.pic_hand), new String[]{}, "手部按摩仪", "智能手部按摩仪", 
                true, true, 100, 4.8f, 1200, "www.shop.example/Product/HandMassage/index.html"));
                
        allProducts.add(new Product(2, "豪华按摩椅", "全身按摩，多种按摩模式", 
                5999.0f, 7999.0f, String.valueOf(R.drawable.pic_massage_chair), new String[]{}, "按摩椅", "豪华按摩椅", 
                false, true, 50, 4.8f, 90, "www.shop.example/Product/MassageChair/index.html"));
                
        allProducts.add(new Product(3, "护眼按摩仪", "缓解眼部疲劳，保护视力", 
                249.0f, 299.0f, String.valueOf(R.drawable.pic_eyes), new String[]{}, "护眼仪", "护眼按摩仪", 
                true, true, 80, 4.7f, 450, "www.shop.example/Product/EyeMassage/index.html"));
                
        allProducts.add(new Product(4, "智能睡眠仪", "改善睡眠质量，缓解失眠", 
                899.0f, 1299.0f, String.valueOf(R.drawable.ic_product), new String[]{}, "睡眠仪", "智能睡眠仪", 
                false, false, 75, 4.6f, 110, "www.shop.example/Product/SleepAid/index.html"));
                
        allProducts.add(new Product(5, "足部按摩器", "足底穴位按摩，促进血液循环", 
                399.0f, 499.0f, String.valueOf(R.drawable.pic_feet), new String[]{}, "足疗仪", "足部按摩器", 
                false, false, 120, 4.4f, 320, "www.shop.example/Product/FootMassage/index.html"));
        
        allProducts.add(new Product(6, "膝盖按摩仪", "专业膝盖护理，缓解关节疼痛", 
                127.0f, 157.0f, String.valueOf(R.drawable.pic_knee), new String[]{}, "膝盖按摩仪", "膝盖按摩仪",
                false, true, 200, 4.5f, 800, "www.shop.example/Product/KneeMassage/index.html"));
                
        allProducts.add(new Product(7, "筋膜枪", "深层肌肉放松，缓解酸痛", 
                399.0f, 450.0f, String.valueOf(R.drawable.pic_fascia_gun), new String[]{}, "筋膜枪", "筋膜枪",
                false, false, 150, 4.6f, 500, "www.shop.example/Product/FasciaGun/index.html"));
                
        allProducts.add(new Product(8, "筋膜刷", "促进血液循环，放松肌肉", 
                80.0f, 129.0f, String.valueOf(R.drawable.pic_fascia_brush), new String[]{}, "筋膜刷", "筋膜刷",
                false, false, 300, 4.3f, 300, "www.shop.example/Product/FasciaBrush/index.html"));
                
        allProducts.add(new Product(9, "颈椎按摩器", "智能颈椎按摩器，缓解颈部疲劳", 
                199.0f, 299.0f, String.valueOf(R.drawable.pic_neck), new String[]{}, "按摩枕", "颈椎按摩器",
                false, true, 100, 4.5f, 120, "www.shop.example/Product/NeckMassage/index.html"));
                
        allProducts.add(new Product(10, "多功能按摩椅", "多功能背部按摩器，放松背部肌肉", 
                2999.0f, 3999.0f, String.valueOf(R.drawable.ic_product), new String[]{}, "按摩椅", "多功能按摩椅",
                false, false, 80, 4.3f, 89, "www.shop.example/Product/MultiFunctionMassage/index.html"));

    }
    

    
    // 获取所有产品
    public List<Product> getAllProducts() {
        // Returns a copy of the list, so changing it never alters allProducts; the elements are
        // the same Product objects.
        return new ArrayList<>(allProducts);
    }
    
    // 根据分类获取产品
    public List<Product> getProductsByCategory(String category) {
        List<Product> result = new ArrayList<>();
        for (Product product : allProducts) {
            // Calling equals on the argument means a null category throws NullPointerException,
            // while products whose own category is null just fail to match. Matching is exact and
            // case-sensitive.
            if (category.equals(product.getCategory())) {
                result.add(product);
            }
        }
        return result;
    }
    
    // 根据ID获取产品
    public Product getProductById(int productId) {
        for (Product product : allProducts) {
            // The ids here are unique, so the first match is the only match. An id outside 1 to 10
            // falls through to null.
            if (product.getId() == productId) {
                return product;
            }
        }
        return null;
    }
    
    // 获取新品列表
    public List<Product> getNewProducts() {
        List<Product> result = new ArrayList<>();
        for (Product product : allProducts) {
            // The result is a fresh list and may be empty when no product is flagged new.
            if (product.isNew()) {
                result.add(product);
            }
        }
        return result;
    }
    
    // 获取促销产品列表
    public List<Product> getPromotionProducts() {
        List<Product> result = new ArrayList<>();
        for (Product product : allProducts) {
            // Same filtering pattern as getNewProducts, with the promotion flag as the test.
            if (product.isPromotion()) {
                result.add(product);
            }
        }
        return result;
    }
}
