// Stand-in for the Under Armour SDK's data source description (the SDK is not served).
package com.solrerio;

/**
 * A device name and source name, as shown beside uploaded data.
 */
public class UaDataSource {
    public final String deviceName;
    public final String sourceName;

    public UaDataSource(Builder builder) {
        this.deviceName = builder.deviceName;
        this.sourceName = builder.sourceName;
    }

    public static Builder builder() {
        return new Builder();
    }

    public static class Builder {
        public String deviceName;
        public String sourceName;

        public Builder setDeviceName(String deviceName) {
            this.deviceName = deviceName;
            return this;
        }

        public Builder setSourceName(String sourceName) {
            this.sourceName = sourceName;
            return this;
        }

        public UaDataSource build() {
            return new UaDataSource(this);
        }
    }
}
