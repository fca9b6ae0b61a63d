package com.solrerio;

import java.nio.charset.Charset;
import java.util.Arrays;

public final class ArrayUtils4 {

  /**
   * Null and empty arrays both hash to 0. Arrays.hashCode of an empty array is 1, so without this
   * early return they would differ, unlike in intArrayEquals.
   */
  public static int hashIntArray(int[] array) {
    if (array == null || array.length == 0) {
      return 0;
    }
    return Arrays.hashCode(array);
  }

  /**
   * <p>Calculates the hash code of multiple fields.
   * Null elements are skipped.
   */
  public static int hashObjectArray(final Object[] array) {
    int result = 0;
    final int arraySize = array == null ? 0 : array.length;

    for (int i = 0; i < arraySize; i++) {
      final Object field = array[i];
      if (field != null) {
        // Nulls add nothing to the hash, so {null, x} and {x} hash alike. This stays consistent
        // with objectArrayEquals, which skips nulls.
        result = 31 * result + field.hashCode();
      }
    }
    return result;
  }

  /**
   * <p>Calculates the hash code of multiple fields.
   * Null elements are skipped.
   */
  public static int hashByteArrays(final byte[][] array) {
    int result = 0;
    final int arraySize = array == null ? 0 : array.length;

    for (int i = 0; i < arraySize; i++) {
      final byte[] field = array[i];
      if (field != null) {
        // Same null-skipping rule as hashObjectArray, so this hash agrees with byteArraysEquals.
        result = 31 * result + Arrays.hashCode(field);
      }
    }
    return result;
  }

  public static void copyInto(ExtendableMessage source, ExtendableMessage dest)
      throws CloneNotSupportedException {
    if (source.extensions != null) {
      dest.extensions = (SparseArray2) source.extensions.clone();
    }
  }

  public static void copyInto(ExtendableMessage2 source, ExtendableMessage2 dest)
      throws CloneNotSupportedException {
    // Only extensions are copied. When the source has none, dest keeps its existing extensions.
    if (source.extensions != null) {
      dest.extensions = (SparseArray2) source.extensions.clone();
    }
  }

  /**
   * Compares the non-null elements of both arrays in order, skipping null elements.
   */
  public static boolean objectArrayEquals(Object[] a, Object[] b) {
    final int aLength = a == null ? 0 : a.length;
    final int bLength = b == null ? 0 : b.length;
    int i = 0;
    int j = 0;
    // Each pass skips nulls on both sides, then compares the next non-null pair. Arrays of
    // different lengths can be equal, for example {null, "a"} and {"a"}.
    while (true) {
      while (i < aLength && a[i] == null) {
        i++;
      }
      while (j < bLength && b[j] == null) {
        j++;
      }
      boolean aFinished = i >= aLength;
      boolean bFinished = j >= bLength;
      if (aFinished && bFinished) {
        return true;
      }
      if (aFinished != bFinished) {
        return false;
      }
      if (!a[i].equals(b[j])) {
        return false;
      }
      i++;
      j++;
    }
  }

  /**
   * Compares the non-null elements of both arrays in order, skipping null elements.
   */
  public static boolean byteArraysEquals(byte[][] a, byte[][] b) {
    final int aLength = a == null ? 0 : a.length;
    final int bLength = b == null ? 0 : b.length;
    int i = 0;
    int j = 0;
    while (true) {
      while (i < aLength && a[i] == null) {
        i++;
      }
      while (j < bLength && b[j] == null) {
        j++;
      }
      boolean aFinished = i >= aLength;
      boolean bFinished = j >= bLength;
      if (aFinished && bFinished) {
        return true;
      }
      if (aFinished != bFinished) {
        return false;
      }
      if (!Arrays.equals(a[i], b[j])) {
        return false;
      }
      i++;
      j++;
    }
  }

  public static boolean intArrayEquals(int[] array1, int[] array2) {
    // Null and empty count as the same array, matching hashIntArray.
    if (array1 == null || array1.length == 0) {
      return array2 == null || array2.length == 0;
    }

    return Arrays.equals(array1, array2);
  }

  public static final Charset UTF8 = Charset.forName("UTF-8");

  static {
    Charset.forName("ISO-8859-1");
  }
}
