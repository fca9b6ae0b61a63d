package com.solrerio;

/**
 * Stand-in for a polynomial over a GaloisField, coefficients highest degree first, as the
 * Reed-Solomon encoder of the barcode copy uses it.
 */
public final class GaloisPolynomial {
    public final GaloisField field;
    public final int[] coefficients;

    public GaloisPolynomial(GaloisField field, int[] coefficients) {
        if (coefficients.length == 0) {
            throw new IllegalArgumentException();
        }
        this.field = field;
        // Leading zero terms are dropped; an all-zero polynomial keeps a single 0.
        int first = 0;
        while (first < coefficients.length - 1 && coefficients[first] == 0) {
            first++;
        }
        int[] trimmed = new int[coefficients.length - first];
        System.arraycopy(coefficients, first, trimmed, 0, trimmed.length);
        this.coefficients = trimmed;
    }

    public int[] getCoefficients() {
        return coefficients;
    }

    public int getDegree() {
        return coefficients.length - 1;
    }

    public boolean isZero() {
        return coefficients[0] == 0;
    }

    /**
     * ZXing's GenericGFPoly throws IllegalArgumentException when the two polynomials have
     * different fields; this stub adds them anyway and keeps this one's field.
     */
    public GaloisPolynomial add(GaloisPolynomial other) {
        int[] longer = coefficients.length >= other.coefficients.length ? coefficients : other.coefficients;
        int[] shorter = longer == coefficients ? other.coefficients : coefficients;
        int[] sum = longer.clone();
        int offset = longer.length - shorter.length;
        for (int i = 0; i < shorter.length; i++) {
            sum[offset + i] = GaloisField.addOrSubtract(shorter[i], longer[offset + i]);
        }
        return new GaloisPolynomial(field, sum);
    }

    /**
     * Also no check that both share a field, unlike ZXing, which throws IllegalArgumentException
     * here.
     */
    public GaloisPolynomial multiply(GaloisPolynomial other) {
        if (isZero() || other.isZero()) {
            return field.getZero();
        }
        int[] product = new int[coefficients.length + other.coefficients.length - 1];
        for (int i = 0; i < coefficients.length; i++) {
            for (int j = 0; j < other.coefficients.length; j++) {
                product[i + j] = GaloisField.addOrSubtract(product[i + j],
                        field.multiply(coefficients[i], other.coefficients[j]));
            }
        }
        return new GaloisPolynomial(field, product);
    }

    public GaloisPolynomial multiplyByMonomial(int degree, int coefficient) {
        if (degree < 0) {
            throw new IllegalArgumentException();
        }
        if (coefficient == 0) {
            return field.getZero();
        }
        int[] product = new int[coefficients.length + degree];
        for (int i = 0; i < coefficients.length; i++) {
            product[i] = field.multiply(coefficients[i], coefficient);
        }
        return new GaloisPolynomial(field, product);
    }

    /**
     * Returns the quotient and the remainder of this divided by other.
     */
    public GaloisPolynomial[] divide(GaloisPolynomial other) {
        // Again no field check before the zero test, unlike ZXing.
        if (other.isZero()) {
            throw new IllegalArgumentException("Divide by 0");
        }
        GaloisPolynomial quotient = field.getZero();
        GaloisPolynomial remainder = this;
        int inverseLeading = field.inverse(other.coefficients[0]);
        while (remainder.getDegree() >= other.getDegree() && !remainder.isZero()) {
            int degreeDifference = remainder.getDegree() - other.getDegree();
            int scale = field.multiply(remainder.coefficients[0], inverseLeading);
            quotient = quotient.add(field.buildMonomial(degreeDifference, scale));
            remainder = remainder.add(other.multiplyByMonomial(degreeDifference, scale));
        }
        return new GaloisPolynomial[]{quotient, remainder};
    }
}
