package com.solrerio;

import java.util.ArrayList;
import java.util.List;

/**
 * Computes Reed-Solomon check symbols over the given field and writes them into the tail of the
 * caller's array.
 */
public final class ReedSolomonEncoder {
    public final List<GaloisPolynomial> cachedGenerators;
    public final GaloisField field;

    public ReedSolomonEncoder(GaloisField galoisField) {
        this.field = galoisField;
        this.cachedGenerators = new ArrayList<>();
        // Index 0 holds the constant polynomial 1, so generator d sits at index d and the
        // extension loop always has a previous entry.
        this.cachedGenerators.add(new GaloisPolynomial(galoisField, new int[]{1}));
    }

    public final GaloisPolynomial getGenerator(int ecBytes) {
        if (ecBytes >= this.cachedGenerators.size()) {
            // Extend the cached generator polynomials up to the requested degree
            GaloisPolynomial lastGenerator = this.cachedGenerators.get(this.cachedGenerators.size() - 1);
            int d = this.cachedGenerators.size();
            while (d <= ecBytes) {
                // Each step multiplies by one more factor {1, exp(base + d - 1)}, raising the
                // degree by one; with base 0, generator 2 uses the factors for exp(0) and exp(1).
                lastGenerator = lastGenerator.multiply(new GaloisPolynomial(this.field, new int[]{1, this.field.exp((this.field.getGeneratorBase() + d) - 1)}));
                this.cachedGenerators.add(lastGenerator);
                d++;
            }
        }
        return this.cachedGenerators.get(ecBytes);
    }

    /**
     * The first length minus ecBytes entries are data and the last ecBytes entries are overwritten
     * in place.
     */
    public void encode(int[] toEncode, int ecBytes) {
        if (ecBytes == 0) {
            throw new IllegalArgumentException("No error correction bytes");
        }
        int dataBytes = toEncode.length - ecBytes;
        if (dataBytes <= 0) {
            throw new IllegalArgumentException("No data bytes provided");
        }
        GaloisPolynomial generator = getGenerator(ecBytes);
        int[] infoCoefficients = new int[dataBytes];
        System.arraycopy(toEncode, 0, infoCoefficients, 0, dataBytes);
        GaloisPolynomial info = new GaloisPolynomial(this.field, infoCoefficients);
        // Shifting by ecBytes degrees leaves room for a remainder of at most ecBytes coefficients
        // after dividing by the generator.
        info = info.multiplyByMonomial(ecBytes, 1);
        GaloisPolynomial[] divisionResult = info.divide(generator);
        // The remainder holds the error correction bytes, padded with leading zeros
        int[] ecCoefficients = divisionResult[1].getCoefficients();
        // The remainder drops leading zero terms; with ecBytes 10 and 8 remainder coefficients, 2
        // zeros are written first.
        int numZeroCoefficients = ecBytes - ecCoefficients.length;
        for (int i = 0; i < numZeroCoefficients; i++) {
            toEncode[dataBytes + i] = 0;
        }
        System.arraycopy(ecCoefficients, 0, toEncode, dataBytes + numZeroCoefficients, ecCoefficients.length);
    }
}
