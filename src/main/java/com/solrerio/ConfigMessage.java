package com.solrerio;

import java.io.IOException;

public final class ConfigMessage extends ProtoMessage {
    /**
     * volatile makes the array created under the lock visible to threads that read it without
     * taking the lock.
     */
    public static volatile ConfigMessage[] $cachedArray;
    public int count;
    public String description;
    public SubMessage eighthInfo;
    public SubMessage eleventhInfo;
    public SubMessage fifteenthInfo;
    public SubMessage fifthInfo;
    public SubMessage fourteenthInfo;
    public SubMessage ninthInfo;
    public String note;
    public StringArrayMessage[] parsedEntries;
    public SubMessage primaryInfo;
    public SubMessage quaternaryInfo;
    public StringArrayMessage[] rawEntries;
    public String name;
    public String label;
    public SubMessage secondaryInfo;
    public SubMessage seventhInfo;
    public SubMessage sixteenthInfo;

    public SubMessage sixthInfo;
    public SubMessage tenthInfo;
    public SubMessage tertiaryInfo;
    public SubMessage thirteenthInfo;
    public SubMessage twelfthInfo;

    /**
     * Starts from the cleared defaults, so fields that are never read stay null, empty or zero.
     */
    public ConfigMessage() {
        clear();
    }

    /**
     * Returns one zero-length array, created on the first call and reused afterwards.
     */
    public static ConfigMessage[] emptyArray() {
        if ($cachedArray == null) {
            synchronized (LockHolder.LOCK) {
                if ($cachedArray == null) {
                    $cachedArray = new ConfigMessage[0];
                }
            }
        }
        return $cachedArray;
    }

    @Override // com.solrerio.ProtoMessage
    public ProtoMessage mergeFrom(CodedInputReader inputReader) throws IOException {
        // Delegates to parseFrom, which keeps existing values: submessages are read into the same
        // objects and repeated fields are appended.
        return parseFrom(inputReader);
    }

    /**
     * Strings reset to empty and repeated fields to getEmptyArray, never null. Submessages reset
     * to null until their tag is seen.
     */
    public ConfigMessage clear() {
        this.primaryInfo = null;
        this.secondaryInfo = null;
        this.tertiaryInfo = null;
        this.quaternaryInfo = null;
        this.fifthInfo = null;
        this.sixthInfo = null;
        this.seventhInfo = null;
        this.eighthInfo = null;
        this.ninthInfo = null;
        this.tenthInfo = null;
        this.eleventhInfo = null;
        this.twelfthInfo = null;
        this.thirteenthInfo = null;
        this.fourteenthInfo = null;
        this.fifteenthInfo = null;
        this.sixteenthInfo = null;
        this.count = 0;
        this.name = "";
        this.label = "";
        this.description = "";
        this.note = "";
        this.rawEntries = StringArrayMessage.getEmptyArray();
        this.parsedEntries = StringArrayMessage.getEmptyArray();
        return this;
    }

    // Reads tagged fields until the end of input or a field that cannot be skipped.
    public ConfigMessage parseFrom(CodedInputReader inputReader) throws IOException {
        while (true) {
            // A tag is the field number shifted left 3 bits plus the wire type. So 10 is field 1
            // length-delimited, 80 is field 10 varint, and 0 means no more input.
            int tag = inputReader.readTag();
            switch (tag) {
                case 0:
                    return this;
                case 10:
                    // Created only on first sight, so a later occurrence of the same tag is read
                    // into the existing object.
                    if (this.primaryInfo == null) {
                        this.primaryInfo = new SubMessage();
                    }
                    inputReader.readMessage(this.primaryInfo);
                    break;
                case 18:
                    if (this.secondaryInfo == null) {
                        this.secondaryInfo = new SubMessage();
                    }
                    inputReader.readMessage(this.secondaryInfo);
                    break;
                case 26:
                    if (this.tertiaryInfo == null) {
                        this.tertiaryInfo = new SubMessage();
                    }
                    inputReader.readMessage(this.tertiaryInfo);
                    break;
                case 34:
                    if (this.quaternaryInfo == null) {
                        this.quaternaryInfo = new SubMessage();
                    }
                    inputReader.readMessage(this.quaternaryInfo);
                    break;
                case 42:
                    if (this.fifthInfo == null) {
                        this.fifthInfo = new SubMessage();
                    }
                    inputReader.readMessage(this.fifthInfo);
                    break;
                case 50:
                    if (this.sixthInfo == null) {
                        this.sixthInfo = new SubMessage();
                    }
                    inputReader.readMessage(this.sixthInfo);
                    break;
                case 58:
                    if (this.seventhInfo == null) {
                        this.seventhInfo = new SubMessage();
                    }
                    inputReader.readMessage(this.seventhInfo);
                    break;
                case 66:
                    if (this.eighthInfo == null) {
                        this.eighthInfo = new SubMessage();
                    }
                    inputReader.readMessage(this.eighthInfo);
                    break;
                // The value is read and dropped, but it must still be consumed so the next readTag
                // starts at the following field. The same holds for the other unassigned reads.
                case 74:
                    inputReader.readString();
                    break;
                case 80:
                    this.count = inputReader.readInt32();
                    break;
                case 90:
                    this.name = inputReader.readString();
                    break;
                case 98:
                    inputReader.readString();
                    break;
                case 106:
                    this.label = inputReader.readString();
                    break;
                case 122:
                    this.description = inputReader.readString();
                    break;
                case 130:
                    this.note = inputReader.readString();
                    break;
                case 138:
                    inputReader.readString();
                    break;
                case 144:
                    inputReader.readBool();
                    break;
                // Tag 154 is field 19, length-delimited. New elements go after existing ones: with
                // 2 stored and arrayLength 3, merged has 5 slots and indices 2 to 4 are filled.
                case 154: {
                    int arrayLength = ProtoParsing.getRepeatedFieldArrayLength(inputReader, 154);
                    StringArrayMessage[] current = this.rawEntries;
                    int length = current == null ? 0 : current.length;
                    StringArrayMessage[] merged = new StringArrayMessage[(arrayLength + length)];
                    if (length != 0) {
                        System.arraycopy(this.rawEntries, 0, merged, 0, length);
                    }
                    // Every element but the last is followed by readTag to consume the next
                    // element's tag. The last is not, so the outer loop reads the following
                    // field's tag.
                    while (length < merged.length - 1) {
                        merged[length] = new StringArrayMessage();
                        inputReader.readMessage(merged[length]);
                        inputReader.readTag();
                        length++;
                    }
                    // The final slot is always written, so arrayLength must be at least 1.
                    merged[length] = new StringArrayMessage();
                    inputReader.readMessage(merged[length]);
                    this.rawEntries = merged;
                    break;
                }
                // Same merge as tag 154, for field 20 into parsedEntries.
                case 162: {
                    int arrayLength = ProtoParsing.getRepeatedFieldArrayLength(inputReader, 162);
                    StringArrayMessage[] current = this.parsedEntries;
                    int length = current == null ? 0 : current.length;
                    StringArrayMessage[] merged = new StringArrayMessage[(arrayLength + length)];
                    if (length != 0) {
                        System.arraycopy(this.parsedEntries, 0, merged, 0, length);
                    }
                    while (length < merged.length - 1) {
                        merged[length] = new StringArrayMessage();
                        inputReader.readMessage(merged[length]);
                        inputReader.readTag();
                        length++;
                    }
                    merged[length] = new StringArrayMessage();
                    inputReader.readMessage(merged[length]);
                    this.parsedEntries = merged;
                    break;
                }
                case 170:
                    if (this.ninthInfo == null) {
                        this.ninthInfo = new SubMessage();
                    }
                    inputReader.readMessage(this.ninthInfo);
                    break;
                case 176:
                    inputReader.readBool();
                    break;
                case 186:
                    inputReader.readString();
                    break;
                case 194:
                    if (this.sixteenthInfo == null) {
                        this.sixteenthInfo = new SubMessage();
                    }
                    inputReader.readMessage(this.sixteenthInfo);
                    break;
                case 202:
                    if (this.tenthInfo == null) {
                        this.tenthInfo = new SubMessage();
                    }
                    inputReader.readMessage(this.tenthInfo);
                    break;
                case 208:
                    inputReader.readBool();
                    break;
                case 218:
                    if (this.eleventhInfo == null) {
                        this.eleventhInfo = new SubMessage();
                    }
                    inputReader.readMessage(this.eleventhInfo);
                    break;
                case 226:
                    if (this.twelfthInfo == null) {
                        this.twelfthInfo = new SubMessage();
                    }
                    inputReader.readMessage(this.twelfthInfo);
                    break;
                case 234:
                    if (this.thirteenthInfo == null) {
                        this.thirteenthInfo = new SubMessage();
                    }
                    inputReader.readMessage(this.thirteenthInfo);
                    break;
                case 242:
                    if (this.fourteenthInfo == null) {
                        this.fourteenthInfo = new SubMessage();
                    }
                    inputReader.readMessage(this.fourteenthInfo);
                    break;
                case 250:
                    if (this.fifteenthInfo == null) {
                        this.fifteenthInfo = new SubMessage();
                    }
                    inputReader.readMessage(this.fifteenthInfo);
                    break;
                case 256:
                    inputReader.readBool();
                    break;
                default:
                    if (ProtoParsing.skipField(inputReader, tag)) {
                        break;
                    } else {
                        return this;
                    }
            }
        }
    }
}
