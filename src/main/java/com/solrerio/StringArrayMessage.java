package com.solrerio;

import java.io.IOException;

/**
 * Message holding several strings and a string array.
 */
public final class StringArrayMessage extends ProtoMessage {
  public static volatile StringArrayMessage[] emptyCache;

  public String firstValue;
  public String secondValue;
  public String[] values;
  public String thirdValue;
  public String fourthValue;

  public StringArrayMessage() {
    clear();
  }

  public static StringArrayMessage[] getEmptyArray() {
    // Double-checked locking. The field is volatile so the array written inside the lock is
    // visible to other threads.
    if (emptyCache == null) {
      synchronized (LockHolder.LOCK) {
        if (emptyCache == null) {
          emptyCache = new StringArrayMessage[0];
        }
      }
    }
    return emptyCache;
  }

  @Override
  public ProtoMessage mergeFrom(CodedInputReader inputReader) throws IOException {
    mergeFromInput(inputReader);
    return this;
  }

  /**
   * Resets to empty values rather than null, so the fields are never null after construction.
   */
  public StringArrayMessage clear() {
    firstValue = "";
    secondValue = "";
    values = ProtoParsing.EMPTY_STRING_ARRAY;
    thirdValue = "";
    fourthValue = "";
    return this;
  }

  /**
   * Tags are protobuf keys (field << 3 | wire type). 10, 18, 26, 34 and 42 are string fields 1 to
   * 5. 48 is varint field 6, which is read and discarded. Tag 0 ends the input.
   */
  public StringArrayMessage mergeFromInput(CodedInputReader inputReader) throws IOException {
    while (true) {
      int tagResult = inputReader.readTag();
      if (tagResult != 0) {
        if (tagResult != 10) {
          if (tagResult != 18) {
            if (tagResult != 26) {
              if (tagResult != 34) {
                if (tagResult != 42) {
                  if (tagResult != 48) {
                    // Unknown fields are skipped. A false return stops parsing.
                    if (!ProtoParsing.skipField(inputReader, tagResult)) {
                      return this;
                    }
                  } else {
                    inputReader.readInt32();
                  }
                } else {
                  fourthValue = inputReader.readString();
                }
              } else {
                thirdValue = inputReader.readString();
              }
            } else {
              // Appends a run of consecutive field-3 strings to values. The run length is counted
              // ahead.
              int arrayIndex = ProtoParsing.getRepeatedFieldArrayLength(inputReader, 26);
              String[] storage = values;
              int length = storage == null ? 0 : storage.length;
              String[] objectHolderArray = new String[(length + arrayIndex)];
              if (length != 0) {
                System.arraycopy(values, 0, objectHolderArray, 0, length);
              }
              // All entries but the last consume their following tag. The outer loop reads the tag
              // after the last one.
              while (length < objectHolderArray.length - 1) {
                objectHolderArray[length] = inputReader.readString();
                inputReader.readTag();
                length++;
              }
              objectHolderArray[length] = inputReader.readString();
              values = objectHolderArray;
            }
          } else {
            secondValue = inputReader.readString();
          }
        } else {
          firstValue = inputReader.readString();
        }
      } else {
        return this;
      }
    }
  }
}
