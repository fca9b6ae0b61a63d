package com.solrerio;

import com.google.gson.annotations.SerializedName;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Product record read from the annotated JSON keys. Its parcel layout continues after the
 * superclass fields.
 */
public class ProductEntity extends HalResource implements ParcelableEntity {
    @SerializedName("style_number")
    public String styleNumber;
    @SerializedName("color")
    public String color;
    @SerializedName("product_url")
    public String productUrl;
    @SerializedName("keywords")
    public String keywords;
    @SerializedName("age_group")
    public String ageGroup;
    @SerializedName("size")
    public String size;
    @SerializedName("sku")
    public String sku;
    @SerializedName("source")
    public String source;
    @SerializedName("department")
    public String department;
    @SerializedName("brand")
    public String brand;
    @SerializedName("available")
    public Boolean available;
    @SerializedName("category")
    public String category;
    @SerializedName("description")
    public String description;
    @SerializedName("price")
    public String price;
    @SerializedName("purchase_url")
    public String purchaseUrl;
    @SerializedName("mid_level_product_type")
    public String midLevelProductType;
    @SerializedName("photo_url")
    public String photoUrl;
    @SerializedName("detail_photo_url")
    public String detailPhotoUrl;
    @SerializedName("product_type")
    public String productType;
    @SerializedName("gender")
    public String gender;
    @SerializedName("upc")
    public Long upc;
    @SerializedName("thumbnail_url")
    public String thumbnailUrl;
    @SerializedName("styleid")
    public String styleId;
    @SerializedName("model")
    public String model;
    @SerializedName("msrp")
    public String msrp;

    public ProductEntity() {
    }

    @Override
    public Resource getSelfLink() {
        Relationship relationship = getLink("self");
        // Returns null when there is no "self" link. Unlike ZoneListEntity, a new object is built
        // on every call.
        return relationship == null ? null : new TaggedIdentifier<>(relationship.getId(), relationship.getHref());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The superclass writes first. The Parcel constructor must call super(in) first to read
        // the same prefix.
        super.writeToParcel(dest, flags);
        // The field order here is the parcel format. Add, remove or reorder fields in both
        // writeToParcel and the Parcel constructor together.
        dest.writeString(this.styleNumber);
        dest.writeString(this.color);
        dest.writeString(this.productUrl);
        dest.writeString(this.keywords);
        dest.writeString(this.ageGroup);
        dest.writeString(this.size);
        dest.writeString(this.sku);
        dest.writeString(this.source);
        dest.writeString(this.department);
        dest.writeString(this.brand);
        // The boxed Boolean and Long go through writeValue so that null survives the round trip.
        // Strings handle null themselves.
        dest.writeValue(this.available);
        dest.writeString(this.category);
        dest.writeString(this.description);
        dest.writeString(this.price);
        dest.writeString(this.purchaseUrl);
        dest.writeString(this.midLevelProductType);
        dest.writeString(this.photoUrl);
        dest.writeString(this.detailPhotoUrl);
        dest.writeString(this.productType);
        dest.writeString(this.gender);
        dest.writeValue(this.upc);
        dest.writeString(this.thumbnailUrl);
        dest.writeString(this.styleId);
        dest.writeString(this.model);
        dest.writeString(this.msrp);
    }

    /**
     * Must mirror writeToParcel's order exactly.
     */
    public ProductEntity(Parcel in) {
        super(in);
        this.styleNumber = in.readString();
        this.color = in.readString();
        this.productUrl = in.readString();
        this.keywords = in.readString();
        this.ageGroup = in.readString();
        this.size = in.readString();
        this.sku = in.readString();
        this.source = in.readString();
        this.department = in.readString();
        this.brand = in.readString();
        // readValue needs a class loader to rebuild the boxed value, and may return null.
        this.available = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.category = in.readString();
        this.description = in.readString();
        this.price = in.readString();
        this.purchaseUrl = in.readString();
        this.midLevelProductType = in.readString();
        this.photoUrl = in.readString();
        this.detailPhotoUrl = in.readString();
        this.productType = in.readString();
        this.gender = in.readString();
        this.upc = (Long) in.readValue(Long.class.getClassLoader());
        this.thumbnailUrl = in.readString();
        this.styleId = in.readString();
        this.model = in.readString();
        this.msrp = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<ProductEntity> CREATOR = new Parcelable.Creator<ProductEntity>() {
        @Override
        public ProductEntity createFromParcel(Parcel source) {
            return new ProductEntity(source);
        }

        @Override
        public ProductEntity[] newArray(int size) {
            return new ProductEntity[size];
        }
    };
}
