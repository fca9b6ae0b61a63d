package com.solrerio;

import java.io.IOException;

/**
 * Holds one repeated field of ConfigMessage entries. Merging appends to any entries already
 * present and never replaces them.
 */
public final class RepeatedMessage extends ProtoMessage {
    public ConfigMessage[] configs;

    public RepeatedMessage() {
        clear();
    }

    public RepeatedMessage clear() {
        this.configs = ConfigMessage.emptyArray();
        return this;
    }

    @Override
    public RepeatedMessage mergeFrom(CodedInputReader reader) throws IOException {
        while (true) {
            int tag = reader.readTag();
            // A tag of 0 means the input has ended.
            if (tag == 0) {
                return this;
            }
            // Tag 10: field 1, length-delimited, one config message per entry
            if (tag == 10) {
                // The array grows by this run's count, and earlier entries are copied to the
                // front, so repeated merges accumulate.
                int count = ProtoParsing.getRepeatedFieldArrayLength(reader, 10);
                int length = this.configs == null ? 0 : this.configs.length;
                ConfigMessage[] configMessageArr = new ConfigMessage[(count + length)];
                if (length != 0) {
                    System.arraycopy(this.configs, 0, configMessageArr, 0, length);
                }
                // After each entry except the last, the next tag is read. The last entry leaves
                // the following tag for the outer loop.
                while (length < configMessageArr.length - 1) {
                    configMessageArr[length] = new ConfigMessage();
                    reader.readMessage(configMessageArr[length]);
                    reader.readTag();
                    length++;
                }
                configMessageArr[length] = new ConfigMessage();
                reader.readMessage(configMessageArr[length]);
                this.configs = configMessageArr;
            } else if (!ProtoParsing.skipField(reader, tag)) {
                return this;
            }
        }
    }
}
