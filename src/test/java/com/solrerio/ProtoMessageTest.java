package com.solrerio;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

import java.io.IOException;
import java.util.Arrays;

/**
 * The app's message copies written in the protobuf wire format and read back.
 */
public class ProtoMessageTest {

    private static byte[] toBytes(ProtoMessage message) throws IOException {
        byte[] bytes = new byte[message.getSerializedSize()];
        CodedOutputWriter output = CodedOutputWriter.newInstance(bytes);
        message.writeTo(output);
        assertEquals("the computed size is what is written", 0, output.spaceLeft());
        return bytes;
    }

    /** Writes fields with the given writer calls into a fresh array of exactly their size. */
    private interface Fields {
        void write(CodedOutputWriter output) throws IOException;
    }

    private static byte[] fields(Fields fields) throws IOException {
        CodedOutputWriter output = CodedOutputWriter.newInstance(new byte[256]);
        fields.write(output);
        return Arrays.copyOf(output.buffer, output.position);
    }

    private static void writeNested(CodedOutputWriter output, int fieldNumber, byte[] message) throws IOException {
        output.writeTag(fieldNumber, 2);
        output.writeRawVarint32(message.length);
        output.writeRawBytes(message);
    }

    @Test
    public void messageReadsBackWhatItWrote() throws IOException {
        ComparisonMessage message = new ComparisonMessage();
        message.comparisonType = 3;
        message.flag = true;
        message.name = "\u00e9v\u00e9nement \ud83d\ude00";
        message.value = "42";

        ComparisonMessage read = new ComparisonMessage();
        read.mergeFrom(CodedInputReader.newInstance(toBytes(message)));

        assertEquals(message, read);
        assertNull(read.label);
    }

    @Test
    public void unknownFieldsAndUnknownEnumValuesAreKeptAndWrittenBack() throws IOException {
        StringPairMessage pair = new StringPairMessage();
        pair.firstValue = "a";
        pair.secondValue = "b";
        byte[] pairBytes = toBytes(pair);
        ComparisonMessage asComparison = new ComparisonMessage();
        asComparison.mergeFrom(CodedInputReader.newInstance(pairBytes));
        assertNull(asComparison.name);
        assertArrayEquals(pairBytes, toBytes(asComparison));

        MessageValue value = new MessageValue();
        value.index = 9;
        ComparisonMessage withUnknownEnum = new ComparisonMessage();
        withUnknownEnum.mergeFrom(CodedInputReader.newInstance(toBytes(value)));
        assertNull(withUnknownEnum.comparisonType);
        MessageValue back = new MessageValue();
        back.mergeFrom(CodedInputReader.newInstance(toBytes(withUnknownEnum)));
        assertEquals(Integer.valueOf(9), back.index);
    }

    @Test
    public void configListReadsNestedMessagesAndAppendsSplitRepeatedFields() throws IOException {
        final byte[] entry = fields(new Fields() {
            @Override
            public void write(CodedOutputWriter output) throws IOException {
                output.writeString(3, "a");
                output.writeString(3, "b");
                output.writeString(1, "first");
                output.writeString(3, "c");
            }
        });
        final byte[] config = fields(new Fields() {
            @Override
            public void write(CodedOutputWriter output) throws IOException {
                output.writeInt32(10, 5);
                writeNested(output, 19, entry);
                output.writeString(11, "cfg");
                writeNested(output, 19, entry);
            }
        });
        byte[] list = fields(new Fields() {
            @Override
            public void write(CodedOutputWriter output) throws IOException {
                writeNested(output, 1, config);
                writeNested(output, 1, config);
            }
        });

        RepeatedMessage read = new RepeatedMessage();
        read.mergeFrom(CodedInputReader.newInstance(list));

        assertEquals(2, read.configs.length);
        ConfigMessage second = read.configs[1];
        assertEquals("cfg", second.name);
        assertEquals(5, second.count);
        assertEquals(2, second.rawEntries.length);
        assertArrayEquals(new String[] {"a", "b", "c"}, second.rawEntries[1].values);
        assertEquals("first", second.rawEntries[1].firstValue);
    }
}
