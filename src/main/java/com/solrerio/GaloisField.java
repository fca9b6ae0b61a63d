package com.solrerio;

/**
 * Finite field GF(size) built from a primitive polynomial, with generator alpha = 2. Size must be
 * a power of two for the mask in the table loop to work.
 */
public final class GaloisField {
    public static final GaloisField GF_1024 = new GaloisField(1033, 1024, 1); // x^10 + x^3 + 1
    public static final GaloisField GF_16 = new GaloisField(19, 16, 1); // x^4 + x + 1
    public static final GaloisField GF_256_NO_OFFSET = new GaloisField(285, 256, 0); // x^8 + x^4 + x^3 + x^2 + 1
    public static final GaloisField GF_256_OFFSET = new GaloisField(301, 256, 1); // x^8 + x^5 + x^3 + x^2 + 1
    public static final GaloisField GF_4096 = new GaloisField(4201, 4096, 1); // x^12 + x^6 + x^5 + x^3 + 1
    public static final GaloisField GF_64 = new GaloisField(67, 64, 1); // x^6 + x + 1
    public final int[] expTable;
    public final int generatorBase;
    public final int[] logTable;
    public final int primitive;
    public final int size;
    public final GaloisPolynomial zero;

    public GaloisField(int primitive, int size, int generatorBase) {
        this.primitive = primitive;
        this.size = size;
        this.generatorBase = generatorBase;
        this.expTable = new int[size];
        this.logTable = new int[size];
        int x = 1;
        // Example for GF_16 (primitive 19): the table runs 1, 2, 4, 8, then 16 becomes (16^19)&15
        // = 3, then 6, and so on.
        for (int i = 0; i < size; i++) {
            this.expTable[i] = x;
            x <<= 1; // we're assuming the generator alpha is 2
            if (x >= size) {
                x = (x ^ primitive) & (size - 1);
            }
        }
        // Only size-1 entries are indexed, because expTable[size-1] wraps back to 1 and would
        // overwrite logTable[1] with a wrong exponent.
        for (int i = 0; i < size - 1; i++) {
            this.logTable[this.expTable[i]] = i;
        }
        // logTable[0] == 0 but this should never be used
        this.zero = new GaloisPolynomial(this, new int[]{0});
        new GaloisPolynomial(this, new int[]{1});
    }

    /**
     * In characteristic 2, addition and subtraction are both XOR.
     */
    public static int addOrSubtract(int x, int y) {
        return x ^ y;
    }

    /**
     * Returns coefficient*x^degree as degree+1 coefficients, with the coefficient first and zeros
     * after it. A zero coefficient collapses to the shared zero polynomial.
     */
    public GaloisPolynomial buildMonomial(int degree, int coefficient) {
        if (degree < 0) {
            throw new IllegalArgumentException();
        } else if (coefficient == 0) {
            return this.zero;
        } else {
            int[] coefficients = new int[(degree + 1)];
            coefficients[0] = coefficient;
            return new GaloisPolynomial(this, coefficients);
        }
    }

    public int exp(int i) {
        return this.expTable[i];
    }

    public int getGeneratorBase() {
        return this.generatorBase;
    }

    public GaloisPolynomial getZero() {
        return this.zero;
    }

    /**
     * Uses a^-1 = alpha^(size-1-log a). In GF_16, log 2 = 1, so the inverse is exp(14).
     */
    public int inverse(int i) {
        if (i != 0) {
            return this.expTable[(this.size - this.logTable[i]) - 1];
        }
        throw new ArithmeticException();
    }

    public int log(int i) {
        if (i != 0) {
            return this.logTable[i];
        }
        throw new IllegalArgumentException();
    }

    public int multiply(int x, int y) {
        // Zero has no logarithm, so it is handled before the table lookup.
        if (x == 0 || y == 0) {
            return 0;
        }
        int[] logTable = this.logTable;
        // Exponents add modulo size-1, the order of the multiplicative group.
        return this.expTable[(logTable[x] + logTable[y]) % (this.size - 1)];
    }

    @Override
    public String toString() {
        return "GF(0x" + Integer.toHexString(this.primitive) + ',' + this.size + ')';
    }
}
