/*
 * Describes a shop product as the server sends it, and lets it pass between Android components
 * through a Parcel. The Parcel constructor reads the fields in exactly the order writeToParcel
 * writes them, and CREATOR is the entry point the platform uses to rebuild an instance. equals
 * compares every field, so two snapshots of the same product differ as soon as any value changes.
 * hashCode uses only the id.
 */
package com.company.healthapp.mvp.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Arrays;
import java.util.Objects;

/**
 * 商品
 * 服务器 JSON 字段名与字段名相同：id, name, description, price, originalPrice, mainImage,
 * galleryImages, category, subCategory, isNew, isPromotion, stock, rating, reviewCount, shopAddress
 */
public class Product implements Parcelable {

    private int id;
    private String name;
    private String description;
    private float price;
    private float originalPrice;
    // 主图：本地 drawable 资源 ID 的十进制字符串、以 "/" 开头的相对路径或完整 URL
    private String mainImage;
    /**
     * May be null; equals compares two arrays element by element through Arrays.equals.
     */
    private String[] galleryImages;
    private String category;
    private String subCategory;
    private boolean isNew;
    private boolean isPromotion;
    private int stock;
    private float rating;
    private int reviewCount;
    // 网店商品页地址
    private String shopAddress;

    public Product(int id, String name, String description, float price, float originalPrice,
                   String mainImage, String[] galleryImages, String category, String subCategory,
                   boolean isNew, boolean isPromotion, int stock, float rating, int reviewCount,
                   String shopAddress) {
        this.id = id;
        this.name = name;
        this.description = description;
        this.price = price;
        this.originalPrice = originalPrice;
        this.mainImage = mainImage;
        this.galleryImages = galleryImages;
        this.category = category;
        this.subCategory = subCategory;
        this.isNew = isNew;
        this.isPromotion = isPromotion;
        this.stock = stock;
        this.rating = rating;
        this.reviewCount = reviewCount;
        this.shopAddress = shopAddress;
    }

    /**
     * Must read the same types in the same order as writeToParcel. Adding, removing or reordering
     * a field in only one of the two shifts every later read onto the wrong bytes.
     */
    protected Product(Parcel in) {
        id = in.readInt();
        name = in.readString();
        description = in.readString();
        price = in.readFloat();
        originalPrice = in.readFloat();
        mainImage = in.readString();
        galleryImages = in.createStringArray();
        category = in.readString();
        subCategory = in.readString();
        // Booleans travel as one byte, 1 for true and 0 for false; any nonzero byte reads back as
        // true.
        isNew = in.readByte() != 0;
        isPromotion = in.readByte() != 0;
        stock = in.readInt();
        rating = in.readFloat();
        reviewCount = in.readInt();
        shopAddress = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(name);
        dest.writeString(description);
        dest.writeFloat(price);
        dest.writeFloat(originalPrice);
        dest.writeString(mainImage);
        // Written with its length first, so createStringArray on the reading side can rebuild the
        // array.
        dest.writeStringArray(galleryImages);
        dest.writeString(category);
        dest.writeString(subCategory);
        dest.writeByte((byte) (isNew ? 1 : 0));
        dest.writeByte((byte) (isPromotion ? 1 : 0));
        dest.writeInt(stock);
        dest.writeFloat(rating);
        dest.writeInt(reviewCount);
        dest.writeString(shopAddress);
    }

    @Override
    public int describeContents() {
        // Zero, because no field holds a file descriptor.
        return 0;
    }

    /**
     * Parcelable requires this static field: Android calls createFromParcel to rebuild a Product
     * and newArray to size arrays of them.
     */
    public static final Creator<Product> CREATOR = new Creator<Product>() {
        @Override
        public Product createFromParcel(Parcel in) {
            return new Product(in);
        }

        @Override
        public Product[] newArray(int size) {
            return new Product[size];
        }
    };

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }

    public float getPrice() {
        return price;
    }

    public float getOriginalPrice() {
        return originalPrice;
    }

    public String getMainImage() {
        return mainImage;
    }

    public String[] getGalleryImages() {
        return galleryImages;
    }

    public String getCategory() {
        return category;
    }

    public String getSubCategory() {
        return subCategory;
    }

    public boolean isNew() {
        return isNew;
    }

    public boolean isPromotion() {
        return isPromotion;
    }

    public int getStock() {
        return stock;
    }

    public float getRating() {
        return rating;
    }

    public int getReviewCount() {
        return reviewCount;
    }

    public String getShopAddress() {
        return shopAddress;
    }

    /**
     * 内容相同即相等：列表据此判断商品数据是否变化
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof Product)) return false;
        Product p = (Product) o;
        // Floats go through Float.compare, so NaN equals NaN and 0.0f differs from -0.0f, unlike
        // ==. Strings go through Objects.equals, so two nulls count as equal.
        return id == p.id && Float.compare(price, p.price) == 0
                && Float.compare(originalPrice, p.originalPrice) == 0
                && isNew == p.isNew && isPromotion == p.isPromotion && stock == p.stock
                && Float.compare(rating, p.rating) == 0 && reviewCount == p.reviewCount
                && Objects.equals(name, p.name) && Objects.equals(description, p.description)
                && Objects.equals(mainImage, p.mainImage) && Arrays.equals(galleryImages, p.galleryImages)
                && Objects.equals(category, p.category) && Objects.equals(subCategory, p.subCategory)
                && Objects.equals(shopAddress, p.shopAddress);
    }

    @Override
    public int hashCode() {
        // Only the id is hashed. Equal products always share an id, so this stays consistent with
        // equals. Two versions of one product with different prices hash alike but compare
        // unequal.
        return id;
    }
}
