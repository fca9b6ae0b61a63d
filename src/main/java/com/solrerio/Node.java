package com.solrerio;

import android.os.Parcel;
import android.os.Parcelable;

public final class Node extends AbstractSafeParcelable implements NodeData {
    public static final Parcelable.Creator<Node> CREATOR = new NodeCreator();
    public final String nodeId;
    public final String name;
    public final int hops;
    public final boolean nearby;

    public Node(String nodeId, String name, int hops, boolean nearby) {
        this.nodeId = nodeId;
        this.name = name;
        this.hops = hops;
        this.nearby = nearby;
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
    public final boolean equals(Object other) {
        if (!(other instanceof Node)) {
            return false;
        }
        return ((Node) other).nodeId.equals(this.nodeId);
    }

    public final int hashCode() {
        return this.nodeId.hashCode();
    }

    public final boolean isNearby() {
        return this.nearby;
    }

    public final String toString() {
        String nodeName = this.name;
        String id = this.nodeId;
        int hopCount = this.hops;
        boolean near = this.nearby;
        // The capacity is the literal text length plus both strings. String.valueOf keeps this
        // from throwing on null, where it adds "null".
        StringBuilder sb = new StringBuilder(String.valueOf(nodeName).length() + 45 + String.valueOf(id).length());
        sb.append("Node{");
        sb.append(nodeName);
        sb.append(", id=");
        sb.append(id);
        sb.append(", hops=");
        sb.append(hopCount);
        sb.append(", isNearby=");
        sb.append(near);
        sb.append("}");
        return sb.toString();
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        // Field numbers 2 through 5 form the parcel layout, so the reader in NodeCreator must use
        // the same numbers.
        int start = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeString(parcel, 2, getNodeId(), false);
        SafeParcelWriter.writeString(parcel, 3, getName(), false);
        SafeParcelWriter.writeInt(parcel, 4, this.hops);
        SafeParcelWriter.writeBoolean(parcel, 5, isNearby());
        SafeParcelWriter.finishObjectHeader(parcel, start);
    }
}
