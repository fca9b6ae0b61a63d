package com.solrerio;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Product record read from the annotated JSON keys. Its parcel layout continues after the
 * superclass fields.
 */
public class ProductEntity extends HalResource implements ParcelableEntity {
    @v71("style_number")
    public String styleNumber;
    @v71("color")
    public String color;
    @v71("product_url")
    public String productUrl;
    @v71("keywords")
    public String keywords;
    @v71("age_group")
    public String ageGroup;
    @v71("size")
    public String size;
    @v71("sku")
    public String sku;
    @v71("source")
    public String source;
    @v71("department")
    public String department;
    @v71("brand")
    public String brand;
    @v71("available")
    public Boolean available;
    @v71("category")
    public String category;
    @v71("description")
    public String description;
    @v71("price")
    public String price;
    @v71("purchase_url")
    public String purchaseUrl;
    @v71("mid_level_product_type")
    public String midLevelProductType;
    @v71("photo_url")
    public String photoUrl;
    @v71("detail_photo_url")
    public String detailPhotoUrl;
    @v71("product_type")
    public String productType;
    @v71("gender")
    public String gender;
    @v71("upc")
    public Long upc;
    @v71("thumbnail_url")
    public String thumbnailUrl;
    @v71("styleid")
    public String styleId;
    @v71("model")
    public String model;
    @v71("msrp")
    public String msrp;

    public ProductEntity() {
    }

    @Override
    public Resource getSelfLink() {
        Relationship relationship = getLink("self");
        // Returns null when there is no "self" link. Unlike ZoneListEntity, a new object is built
        // on every call.
        return relationship == null ? null : new TaggedIdentifier<>(relationship.getId(), relationship.getTag());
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
