package com.solrerio;

import android.os.Parcel;
import android.os.Parcelable;

public final class Node extends AbstractSafeParcelable implements NodeData {
    public static final Parcelable.Creator<Node> CREATOR = new NodeCreator();
    public final String nodeId;
    public final String name;
    public final int hops;
    public final boolean nearby;

    public Node(String str, String str2, int i, boolean z) {
        this.nodeId = str;
        this.name = str2;
        this.hops = i;
        this.nearby = z;
    }

    public final String getName() {
        return this.name;
    }

    public final String getNodeId() {
        return this.nodeId;
    }

    /**
     * Equality and hash depend only on nodeId, so two nodes with the same id but different name,
     * hops or nearby are equal. A null nodeId throws here and in hashCode.
     */
    public final boolean equals(Object obj) {
        if (!(obj instanceof Node)) {
            return false;
        }
        return ((Node) obj).nodeId.equals(this.nodeId);
    }

    public final int hashCode() {
        return this.nodeId.hashCode();
    }

    public final boolean isNearby() {
        return this.nearby;
    }

    public final String toString() {
        String str = this.name;
        String str2 = this.nodeId;
        int i = this.hops;
        boolean z = this.nearby;
        // The capacity is the literal text length plus both strings. String.valueOf keeps this
        // from throwing on null, where it adds "null".
        StringBuilder sb = new StringBuilder(String.valueOf(str).length() + 45 + String.valueOf(str2).length());
        sb.append("Node{");
        sb.append(str);
        sb.append(", id=");
        sb.append(str2);
        sb.append(", hops=");
        sb.append(i);
        sb.append(", isNearby=");
        sb.append(z);
        sb.append("}");
        return sb.toString();
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        // Field numbers 2 through 5 form the parcel layout, so the reader in NodeCreator must use
        // the same numbers.
        int beginObjectHeader = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeString(parcel, 2, getNodeId(), false);
        SafeParcelWriter.writeString(parcel, 3, getName(), false);
        SafeParcelWriter.writeInt(parcel, 4, this.hops);
        SafeParcelWriter.writeBoolean(parcel, 5, isNearby());
        SafeParcelWriter.finishObjectHeader(parcel, beginObjectHeader);
    }
}
