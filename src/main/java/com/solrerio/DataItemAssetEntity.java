package com.solrerio;

public final class DataItemAssetEntity implements DataItemAsset {
    public final String id;
    public final String key;

    /**
     * The id and key are copied once, so later changes to the source are not reflected.
     */
    public DataItemAssetEntity(DataItemAsset dataItemAsset) {
        this.id = dataItemAsset.getId();
        this.key = dataItemAsset.getDataItemKey();
    }

    @Override // com.solrerio.DataItemAsset
    public final String getDataItemKey() {
        return this.key;
    }

    @Override // com.solrerio.DataItemAsset
    public final String getId() {
        return this.id;
    }

    @Override
    public final Object freeze() {
        // The object already holds final copies, so freezing returns this same instance.
        return this;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("DataItemAssetEntity[");
        sb.append("@");
        sb.append(Integer.toHexString(hashCode()));
        // A null id prints ",noid", but a null key prints as "null".
        if (this.id == null) {
            sb.append(",noid");
        } else {
            sb.append(",");
            sb.append(this.id);
        }
        sb.append(", key=");
        sb.append(this.key);
        sb.append("]");
        return sb.toString();
    }
}
