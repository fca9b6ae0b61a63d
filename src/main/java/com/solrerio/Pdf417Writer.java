package com.solrerio;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.pdf417.encoder.Compaction;

import java.nio.charset.Charset;
import java.util.Map;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.pdf417.encoder.PDF417;

/**
 * Writes PDF417 symbols as a BitMatrix, reading the encoder options from the hints map.
 */
public final class Pdf417Writer implements BarcodeWriter {
    @Override
    public BitMatrix encode(String contents, BarcodeFormat format, int width, int height, Map<EncodeHintType, ?> hints)
            throws WriterException {
        // Only PDF_417 is accepted. Any other format fails here, before any encoding work.
        if (format != BarcodeFormat.PDF_417) {
            throw new IllegalArgumentException("Can only encode PDF_417, but got " + format);
        }

        PDF417 encoder = new PDF417();
        // These defaults apply when hints is null or lacks the key: a margin of 30 modules and
        // error correction level 2.
        int margin = 30;
        int errorCorrectionLevel = 2;

        if (hints != null) {
            if (hints.containsKey(EncodeHintType.PDF417_COMPACT)) {
                // The hint value goes through toString and Boolean.valueOf, so any text other than
                // "true" (ignoring case) means false.
                encoder.setCompact(Boolean.valueOf(hints.get(EncodeHintType.PDF417_COMPACT).toString()));
            }
            if (hints.containsKey(EncodeHintType.PDF417_COMPACTION)) {
                // Compaction.valueOf throws IllegalArgumentException when the text is not an exact
                // enum constant name.
                encoder.setCompaction(
                        Compaction.valueOf(hints.get(EncodeHintType.PDF417_COMPACTION).toString()));
            }
            if (hints.containsKey(EncodeHintType.PDF417_DIMENSIONS)) {
                // This hint must hold a RectInsets, or the cast throws ClassCastException.
                RectInsets dimensions = (RectInsets) hints.get(EncodeHintType.PDF417_DIMENSIONS);
                encoder.setDimensions(
                        dimensions.getTop(),
                        dimensions.getLeft(),
                        dimensions.getBottom(),
                        dimensions.getRight());
            }
            if (hints.containsKey(EncodeHintType.MARGIN)) {
                // The value is parsed from its text, so both Integer and "5" work. Non-numeric
                // text throws NumberFormatException.
                margin = Integer.parseInt(hints.get(EncodeHintType.MARGIN).toString());
            }
            if (hints.containsKey(EncodeHintType.ERROR_CORRECTION)) {
                errorCorrectionLevel = Integer.parseInt(hints.get(EncodeHintType.ERROR_CORRECTION).toString());
            }
            if (hints.containsKey(EncodeHintType.CHARACTER_SET)) {
                // An unknown charset name throws from Charset.forName.
                Charset encoding = Charset.forName(hints.get(EncodeHintType.CHARACTER_SET).toString());
                encoder.setEncoding(encoding);
            }
        }

        return buildSymbol(encoder, contents, errorCorrectionLevel, width, height, margin);
    }

    /**
     * Scales the encoded matrix to fit width by height, rotating a quarter turn when the requested
     * box and the symbol differ in orientation.
     */
    public static BitMatrix buildSymbol(
            PDF417 encoder,
            String contents,
            int errorCorrectionLevel,
            int width,
            int height,
            int margin)
            throws WriterException {
        encoder.generateBarcodeLogic(contents, errorCorrectionLevel);
        // The unit scale is 1 wide by 4 high, matching the scale << 2 ratio used below.
        byte[][] originalScale = encoder.getBarcodeMatrix().getScaledMatrix(1, 4);
        boolean rotated = false;
        // Rotation happens when exactly one of the two is true: the target is taller than wide, or
        // the symbol is taller than wide. So the symbol's long side follows the target's long
        // side.
        if (height > width ^ originalScale[0].length < originalScale.length) {
            originalScale = rotate(originalScale);
            rotated = true;
        }

        // This is integer division. For a 20x8 matrix in a 100x50 box, scaleX = 5 and scaleY = 6.
        int scaleX = width / originalScale[0].length;
        int scaleY = height / originalScale.length;
        int scale;

        // The smaller factor is kept so both dimensions fit. With those numbers the scale is 5.
        if (scaleX < scaleY) {
            scale = scaleX;
        } else {
            scale = scaleY;
        }

        if (scale > 1) {
            // The matrix is regenerated at the chosen scale rather than enlarging the already
            // rotated copy, so it must be rotated again to match.
            byte[][] scaledMatrix = encoder.getBarcodeMatrix().getScaledMatrix(scale, scale << 2);
            if (rotated) {
                scaledMatrix = rotate(scaledMatrix);
            }
            return renderBits(scaledMatrix, margin);
        }
        return renderBits(originalScale, margin);
    }

    /**
     * Copies 1-cells into a grid with margin blank modules on every side. Input row 0 lands at the
     * bottom, so the image is flipped vertically.
     */
    public static BitMatrix renderBits(byte[][] input, int margin) {
        int width = input[0].length + 2 * margin;
        int height = input.length + 2 * margin;
        BitMatrix output = new BitMatrix(width, height);
        output.clear();
        // This is the bottom row inside the margin. For 8 input rows and a margin of 30, the
        // height is 68 and the start row is 37.
        int outputHeight = output.getHeight() - margin - 1;

        for (int inputY = 0; inputY < input.length; inputY++) {
            // Write the contents of this row of the barcode
            for (int inputX = 0; inputX < input[0].length; inputX++) {
                if (input[inputY][inputX] == 1) {
                    output.set(inputX + margin, outputHeight);
                }
            }

            --outputHeight;
        }

        return output;
    }

    /**
     * Returns a new array with width and height swapped. Input (y, x) maps to (x, rows - 1 - y), a
     * quarter turn. For example, in a 2x3 input, (0, 0) goes to (0, 1).
     */
    public static byte[][] rotate(byte[][] input) {
        byte[][] result = new byte[input[0].length][input.length];
        for (int y = 0; y < input.length; y++) {
            int rowOffset = input.length - y - 1;
            for (int x = 0; x < input[0].length; x++) {
                result[x][rowOffset] = input[y][x];
            }
        }
        return result;
    }

}
