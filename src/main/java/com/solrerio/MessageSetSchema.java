package com.solrerio;

import com.google.android.gms.internal.measurement.zzte;
import com.google.android.gms.internal.measurement.zzuv;
import com.google.android.gms.internal.measurement.zzxx;

import java.io.IOException;
import java.util.Iterator;
import java.util.Map;

/**
 * Schema for message-set messages. Every extension is written as a message-set item, and unknown
 * fields use the message-set encoding.
 */
public final class MessageSetSchema<T> implements Schema<T> {
    public final ExtensionSchema<?> extensionSchema;
    public final boolean hasExtensions;
    public final MessageLite messageInfo;
    public final UnknownFieldSchema<?, ?> unknownFieldSchema;

    public MessageSetSchema(UnknownFieldSchema<?, ?> unknownFieldSchema, ExtensionSchema<?> extensionSchema, MessageLite messageLite) {
        this.unknownFieldSchema = unknownFieldSchema;
        // Computed once here. When false, equals, hashing, merging and sizing skip extensions, but
        // writeTo and isInitialized still read them.
        this.hasExtensions = extensionSchema.hasExtensions(messageLite);
        this.extensionSchema = extensionSchema;
        this.messageInfo = messageLite;
    }

    public static <T> MessageSetSchema<T> create(UnknownFieldSchema<?, ?> unknownFieldSchema, ExtensionSchema<?> extensionSchema, MessageLite messageLite) {
        return new MessageSetSchema<>(unknownFieldSchema, extensionSchema, messageLite);
    }

    @Override
    public final boolean equals(T t, T t2) {
        if (!this.unknownFieldSchema.getFromMessage(t).equals(this.unknownFieldSchema.getFromMessage(t2))) {
            return false;
        }
        if (this.hasExtensions) {
            return this.extensionSchema.getExtensions(t).equals(this.extensionSchema.getExtensions(t2));
        }
        return true;
    }

    @Override
    public final void makeImmutable(T t) {
        this.unknownFieldSchema.makeImmutable(t);
        this.extensionSchema.makeImmutable(t);
    }

    @Override
    public final int computeHashCode(T t) {
        int hash = this.unknownFieldSchema.getFromMessage(t).hashCode();
        if (this.hasExtensions) {
            // Example: unknown-field hash 1 and extensions hash 2 give 1 * 53 + 2 = 55.
            return (hash * 53) + this.extensionSchema.getExtensions(t).hashCode();
        }
        return hash;
    }

    @Override
    public final T newInstance() {
        return (T) this.messageInfo.newBuilderForType().buildPartial();
    }

    @Override
    public final void mergeFrom(T t, T t2) {
        SchemaUtil.mergeUnknownFields(this.unknownFieldSchema, t, t2);
        if (this.hasExtensions) {
            SchemaUtil.mergeExtensions(this.extensionSchema, t, t2);
        }
    }

    @Override
    public final void writeTo(T t, Writer writer) throws IOException {
        Iterator iterator = this.extensionSchema.getExtensions(t).iterator();
        while (iterator.hasNext()) {
            Map.Entry next = (Map.Entry) iterator.next();
            ExtensionDescriptor extensionDescriptor = (ExtensionDescriptor) next.getKey();
            // Only singular, unpacked message extensions can be written. Any other kind throws
            // IllegalStateException.
            if (extensionDescriptor.getLiteType() != zzxx.MESSAGE || extensionDescriptor.isPacked() || extensionDescriptor.isRepeated()) {
                throw new IllegalStateException("Found invalid MessageSet item.");
            }
            // A lazy entry is written from the value of its field rather than from the entry
            // itself.
            if (next instanceof LazyEntry) {
                writer.writeMessageSetItem(extensionDescriptor.zzc(), (Object) ((LazyEntry) next).getField().getValue());
            } else {
                writer.writeMessageSetItem(extensionDescriptor.zzc(), next.getValue());
            }
        }
        UnknownFieldSchema<?, ?> unknownFieldSchema = this.unknownFieldSchema;
        ((UnknownFieldSchema) unknownFieldSchema).writeAsMessageSetTo(unknownFieldSchema.getFromMessage(t), writer);
    }

    @Override
    public final boolean isInitialized(T t) {
        return this.extensionSchema.getExtensions(t).isInitialized();
    }

    @Override
    public final void mergeFromReader(T t, Reader reader, ExtensionRegistryLite extensionRegistryLite) throws IOException {
        UnknownFieldSchema<?, ?> unknownFieldSchema = this.unknownFieldSchema;
        ExtensionSchema<?> extensionSchema = this.extensionSchema;
        Object unknownFields = unknownFieldSchema.getBuilderFromMessage(t);
        FieldSet<?> fieldSet = extensionSchema.getMutableExtensions(t);
        try {
            while (reader.getFieldNumber() != Integer.MAX_VALUE) {
                int tag = reader.getTag();
                boolean keepReading;
                if (tag == 11) {
                    // message set item group: type id (16) and message bytes (26) up to the end-group tag (12)
                    Object extension = null;
                    zzte messageBytes = null;
                    int typeId = 0;
                    while (reader.getFieldNumber() != Integer.MAX_VALUE) {
                        int itemTag = reader.getTag();
                        if (itemTag == 16) {
                            typeId = reader.readUInt32();
                            extension = extensionSchema.findExtensionByNumber(extensionRegistryLite, this.messageInfo, typeId);
                        } else if (itemTag != 26) {
                            if (!reader.skipField()) {
                                break;
                            }
                        } else if (extension != null) {
                            extensionSchema.parseMessageSetItem(reader, extension, extensionRegistryLite, fieldSet);
                        } else {
                            // The bytes can arrive before the type id, so they are held until the
                            // end of the group.
                            messageBytes = reader.readBytes();
                        }
                    }
                    // The item must close with the end-group tag. Any other tag throws the
                    // exception from zzuv.zzwt().
                    if (reader.getTag() != 12) {
                        throw zzuv.zzwt();
                    }
                    if (messageBytes != null) {
                        if (extension != null) {
                            extensionSchema.parseLengthDelimitedMessageSetItem(messageBytes, extension, extensionRegistryLite, fieldSet);
                        } else {
                            ((UnknownFieldSchema) unknownFieldSchema).addLengthDelimited(unknownFields, typeId, messageBytes);
                        }
                    }
                    keepReading = true;
                } else if ((tag & 7) != 2) {
                    keepReading = reader.skipField();
                } else {
                    Object extension = extensionSchema.findExtensionByNumber(extensionRegistryLite, this.messageInfo, tag >>> 3);
                    if (extension != null) {
                        extensionSchema.parseMessageSetItem(reader, extension, extensionRegistryLite, fieldSet);
                        keepReading = true;
                    } else {
                        keepReading = ((UnknownFieldSchema) unknownFieldSchema).mergeOneFieldFrom(unknownFields, reader);
                    }
                }
                if (!keepReading) {
                    break;
                }
            }
        } catch (Throwable th) {
            ((UnknownFieldSchema) unknownFieldSchema).setBuilderToMessage(t, unknownFields);
            throw th;
        }
        ((UnknownFieldSchema) unknownFieldSchema).setBuilderToMessage(t, unknownFields);
    }

    @Override
    public final int getSerializedSize(T t) {
        UnknownFieldSchema<?, ?> unknownFieldSchema = this.unknownFieldSchema;
        // Example: unknown fields of size 10 plus extensions of size 20 give 30. The extension
        // size is added only when hasExtensions is true.
        int size = 0 + ((UnknownFieldSchema) unknownFieldSchema).getSerializedSizeAsMessageSet(unknownFieldSchema.getFromMessage(t));
        return this.hasExtensions ? size + this.extensionSchema.getExtensions(t).getMessageSetSerializedSize() : size;
    }
}
