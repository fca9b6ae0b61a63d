/*
 * Plain JUnit tests that run the same inputs through the project's barcode code and through
 * ZXing's own classes and require equal output. They cover the EAN-8, UPC-A and UPC-E writers, the
 * Aztec high-level encoder and a Reed–Solomon encoder. The EAN-8 tests also check matrix size,
 * quiet margin, pixel scaling and rejected input. Where ZXing's UPC-E writer cannot produce number
 * system 1, that case is decoded back with ZXing's reader instead.
 */
package com.solrerio;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.common.BitArray;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.common.reedsolomon.GenericGF;

import org.junit.Test;

import java.nio.charset.StandardCharsets;
import java.util.Collections;

public class BarcodeWriterTest {

    @Test
    public void ean8BarsMatchTheStandardPatternAndAreScaledIntoTheMatrix() throws Exception {
        EAN8Writer writer = new EAN8Writer();
        boolean[] bars = writer.encodeToBools("96385074");
        // The raw bars must equal ZXing's EAN8Writer output for the same content.
        assertArrayEquals(new com.google.zxing.oned.EAN8Writer().encode("96385074"), bars);

        // 67 modules plus a margin of 10 fit twice into 200: each module is 2 pixels wide,
        // centred with (200 - 134) / 2 = 33 pixels before the start guard.
        BitMatrix matrix = writer.encode("96385074", BarcodeFormat.EAN_8, 200, 5, null);
        assertEquals(200, matrix.getWidth());
        assertEquals(5, matrix.getHeight());
        // Column 32 is the last margin pixel. Columns 33 and 34 are the start guard's first bar,
        // one module two pixels wide, and column 35 is the space after it. Testing rows 0 and 4
        // shows each column is the same all the way down the height of 5.
        assertFalse(matrix.get(32, 0));
        assertTrue(matrix.get(33, 4));
        assertTrue(matrix.get(34, 4));
        assertFalse(matrix.get(35, 0));
    }

    @Test
    public void marginHintAndBadInputs() throws Exception {
        EAN8Writer writer = new EAN8Writer();
        BitMatrix noMargin = writer.encode("96385074", BarcodeFormat.EAN_8, 0, 1,
                Collections.singletonMap(EncodeHintType.MARGIN, "0"));
        // With a margin hint of "0" and a requested width of 0, the matrix is just the 67 modules,
        // one pixel each.
        assertEquals(67, noMargin.getWidth());
        try {
            writer.encode("96385074", BarcodeFormat.UPC_A, 0, 0, null);
            fail("wrong format accepted");
        } catch (IllegalArgumentException expected) {
            // only EAN_8
        }
        try {
            writer.encodeToBools("1234567");
            fail("7 digits accepted");
        } catch (IllegalArgumentException expected) {
            // exactly 8 digits
        }
    }

    @Test
    public void upcAGetsItsCheckDigitAndIsWrittenAsEan13() throws Exception {
        // The check digit for 03600029145 is computed: odd places 0+6+0+2+1+5 = 14, × 3 = 42; even
        // places 3+0+0+9+4 = 16; 42 + 16 = 58, so the digit is 2. A leading 0 then makes 13
        // digits.
        assertEquals("0036000291452", UpcAWriter.toEan13Content("03600029145"));
        // Twelve digits are only prefixed with 0; the given last digit is kept as it is.
        assertEquals("0036000291459", UpcAWriter.toEan13Content("036000291459"));
        BitMatrix upcA = new UpcAWriter().encode("03600029145", BarcodeFormat.UPC_A, 0, 1, null);
        BitMatrix ean13 = new com.google.zxing.oned.EAN13Writer().encode("0036000291452", BarcodeFormat.EAN_13, 0, 1, null);
        // The whole bit matrix must match ZXing's EAN-13 output for the 13-digit form.
        assertEquals(ean13, upcA);
    }

    @Test
    public void upcEUsesTheParityOfItsNumberSystemAndCheckDigit() throws Exception {
        // For number system 0, the result must equal ZXing's UPC-E writer.
        assertArrayEquals(new com.google.zxing.oned.UPCEWriter().encode("01234565"),
                new UpcEWriter().encodeToBools("01234565"));
        // The served writer knows number system 0 only, so number system 1 is read back instead.
        boolean[] bars = new UpcEWriter().encodeToBools("11234562");
        // Nine empty modules on each side give the reader a quiet zone around the bars, which
        // start at offset 9.
        BitArray row = new BitArray(bars.length + 18);
        for (int i = 0; i < bars.length; i++) {
            if (bars[i]) {
                row.set(9 + i);
            }
        }
        // Decoding returns the full number-system-1 content, check digit included.
        assertEquals("11234562", new com.google.zxing.oned.UPCEReader().decodeRow(0, row, null).getText());
    }

    @Test
    public void aztecTextIsEncodedIntoTheShortestBits() {
        // The text mixes cases, punctuation, digits, CR LF and an accented letter, so the encoder
        // has to switch between several modes. ISO-8859-1 turns é into a single byte.
        byte[] text = "Hello, World. Code 128 \r\n\u00e9".getBytes(StandardCharsets.ISO_8859_1);
        BitArray bits = new HighLevelEncoder(text).encode();
        assertEquals(new com.google.zxing.aztec.encoder.HighLevelEncoder(text).encode(), bits);
    }

    @Test
    public void reedSolomonCheckSymbolsFillTheTail() {
        // 13 data codewords are followed by 13 zeros that the encoder replaces with check symbols.
        int[] data = {32, 91, 11, 120, 209, 114, 220, 77, 67, 64, 236, 17, 236, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
        int[] expected = data.clone();
        new com.google.zxing.common.reedsolomon.ReedSolomonEncoder(GenericGF.QR_CODE_FIELD_256).encode(expected, 13);
        // Run in place on the same array with the project's field, it must produce the same check
        // symbols as ZXing's QR_CODE_FIELD_256 encoder.
        new ReedSolomonEncoder(GaloisField.GF_256_NO_OFFSET).encode(data, 13);
        assertArrayEquals(expected, data);
    }
}
