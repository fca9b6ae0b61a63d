package com.evlaria.ble.obfuscated;

import java.util.Locale;

public class ByteUtils {
  public static String identityHexString(Object o) {
    if (o == null) {
      return "";
    }
    return Integer.toHexString(System.identityHashCode(o));
  }

  // Hex string with the bytes in reverse order (last byte first).
  public static String bytesToReversedHex(byte[] bytes) {
    // Null or empty input gives null, unlike identityHexString, which gives "".
    if (bytes == null || bytes.length == 0) {
      return null;
    }
    StringBuilder stringBuilder = new StringBuilder();
    for (int i = bytes.length - 1; i >= 0; i--) {
      stringBuilder.append(String.format(Locale.US, "%02X", new Object[]{Byte.valueOf(bytes[i])}));
    }
    return stringBuilder.toString();
  }

  public static String bytesToHex(byte[] bytes) {
    return bytesToHexWithSeparator(bytes, "");
  }

  public static String bytesToHexWithSeparator(byte[] bytes, String separator) {
    if (bytes == null || bytes.length == 0) {
      return null;
    }
    String format = "%02X" + separator;
    StringBuilder stringBuilder = new StringBuilder();
    int i = 0;
    // The separator goes only between bytes: {0x0A, 0xFF} with ":" gives "0A:FF".
    while (i < bytes.length - 1) {
      stringBuilder.append(String.format(Locale.US, format, new Object[]{Byte.valueOf(bytes[i])}));
      i++;
    }
    if (i == bytes.length - 1) {
      stringBuilder.append(String.format(Locale.US, "%02X", new Object[]{Byte.valueOf(bytes[i])}));
    }
    return stringBuilder.toString();
  }

  public static byte shortToByte(short s) {
    // Negative input clamps to 0; otherwise the low 8 bits are kept, so 300 gives 44.
    return s >= (short) 0 ? (byte) (s & 255) : (byte) 0;
  }

  public static byte booleanToByte(boolean flag) {
    return (byte) (flag ? 1 : 0);
  }

  public static int longToInt(long value) {
    // Only the low 32 bits survive, so 4294967295 gives -1; negative input gives 0.
    return value >= 0 ? (int) (4294967295L & value) : 0;
  }

  public static boolean byteToBoolean(byte b) {
    return b != (byte) 0;
  }

  // Low two bytes of the value, little-endian.
  public static byte[] intToBytes(int i) {
    // Higher bytes are dropped: 0x12345 gives {0x45, 0x23}.
    return new byte[]{(byte) (i & 255), (byte) ((i >> 8) & 255)};
  }

  public static int unsignedShortToInt(short s) {
    return s >= (short) 0 ? s : s + 65536;
  }

  public static long unsignedIntToLong(int i) {
    return i >= 0 ? (long) i : ((long) i) + 4294967296L;
  }

  public static short byteToUnsignedShort(byte b) {
    return b < (byte) 0 ? (short) (b + 256) : (short) b;
  }

  public static short intToUnsignedShort(int i) {
    // Negative input gives 0; above 65535 wraps, so 70000 gives 4464.
    return i >= 0 ? (short) (65535 & i) : (short) 0;
  }
}
