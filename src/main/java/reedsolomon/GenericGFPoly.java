/*
 * Represents a polynomial over a GenericGF, with coefficients stored from the highest degree down.
 * The constructor strips leading zeros, so only the zero polynomial has a leading 0. isZero and
 * the degree lookups rely on that. Addition is a coefficient-wise XOR, and multiplyByMonomial
 * scales the coefficients through the field and shifts them by appending zeros. toString prints
 * each coefficient as a power of alpha, using the field's log table.
 */
package reedsolomon;

public final class GenericGFPoly {
    public final GenericGF field;

    public final int[] coefficients;

    public GenericGFPoly(GenericGF field, int[] coefficients) {
        if (coefficients.length == 0) {
            throw new IllegalArgumentException();
        }
        this.field = field;
        int coefficientsLength = coefficients.length;
        // For example, {0, 0, 5, 1} becomes {5, 1}, and {0, 0} becomes {0}.
        if (coefficientsLength > 1 && coefficients[0] == 0) {
            // Leading term must be non-zero for anything except the constant polynomial "0"
            int firstNonZero = 1;
            while (firstNonZero < coefficientsLength && coefficients[firstNonZero] == 0) {
                firstNonZero++;
            }
            if (firstNonZero == coefficientsLength) {
                this.coefficients = new int[]{0};
            } else {
                this.coefficients = new int[coefficientsLength - firstNonZero];
                System.arraycopy(coefficients,
                        firstNonZero,
                        this.coefficients,
                        0,
                        this.coefficients.length);
            }
        } else {
            // Arrays with no leading zero are kept as given, not copied, so later writes by the
            // caller change this polynomial.
            this.coefficients = coefficients;
        }
    }


    public final GenericGFPoly addOrSubtract(GenericGFPoly other) {
        // GenericGF does not override equals, so both polynomials must share the same field
        // object.
        if (!field.equals(other.field)) {
            throw new IllegalArgumentException("GenericGFPolys do not have same GenericGF field");
        }
        // A zero operand returns the other polynomial object itself.
        if (isZero()) {
            return other;
        }
        if (other.isZero()) {
            return this;
        }

        int[] smallerCoefficients = coefficients;
        int[] largerCoefficients = other.coefficients;
        if (smallerCoefficients.length > largerCoefficients.length) {
            int[] temp = smallerCoefficients;
            smallerCoefficients = largerCoefficients;
            largerCoefficients = temp;
        }
        int[] sumDiff = new int[largerCoefficients.length];
        int lengthDiff = largerCoefficients.length - smallerCoefficients.length;
        // The larger polynomial's extra high-degree terms are copied unchanged. For {1, 2, 3} +
        // {5, 6}, lengthDiff is 1, so the result is {1, 2 ^ 5, 3 ^ 6} = {1, 7, 5}.
        System.arraycopy(largerCoefficients, 0, sumDiff, 0, lengthDiff);

        for (int i = lengthDiff; i < largerCoefficients.length; i++) {
            sumDiff[i] = smallerCoefficients[i - lengthDiff] ^ largerCoefficients[i];
        }
        return new GenericGFPoly(field, sumDiff);
    }

    public final GenericGFPoly multiplyByMonomial(
            int degree, int coefficient) {
        if (degree < 0) {
            throw new IllegalArgumentException();
        }
        if (coefficient == 0) {
            // A zero coefficient returns the field's shared zero polynomial.
            return field.zero;
        }
        int size = coefficients.length;
        // The trailing degree entries stay 0, which shifts every term up by degree. For {3, 1}
        // with degree 2, the product is {3c, c, 0, 0}, where each entry is the coefficient times c
        // in the field.
        int[] product = new int[size + degree];
        for (int i = 0; i < size; i++) {
            product[i] = field.multiply(coefficients[i], coefficient);
        }
        return new GenericGFPoly(field, product);
    }

    @Override
    public final String toString() {
        if (isZero()) {
            return "0";
        }
        StringBuilder result = new StringBuilder(8 * (coefficients.length - 1));
        for (int degree = coefficients.length - 1; degree >= 0; degree--) {
            int coefficient = getCoefficient(degree);
            if (coefficient != 0) {
                if (coefficient < 0) {
                    if (degree == coefficients.length - 1) {
                        result.append("-");
                    } else {
                        result.append(" - ");
                    }
                    coefficient = -coefficient;
                } else {
                    if (result.length() > 0) {
                        result.append(" + ");
                    }
                }
                // A coefficient of 1 is printed only on the constant term, so x^2 appears as "x^2"
                // and not "1x^2".
                if (degree == 0 || coefficient != 1) {
                    if (coefficient == 0) {
                        throw new IllegalArgumentException();
                    }
                    // The coefficient is shown as alpha to its log. In the size-16 field,
                    // coefficient 3 has log 4 and prints as "a^4".
                    int alphaPower = field.logTable[coefficient];
                    if (alphaPower == 0) {
                        result.append('1');
                    } else if (alphaPower == 1) {
                        result.append('a');
                    } else {
                        result.append("a^");
                        result.append(alphaPower);
                    }
                }
                if (degree != 0) {
                    if (degree == 1) {
                        result.append('x');
                    } else {
                        result.append("x^");
                        result.append(degree);
                    }
                }
            }
        }
        return result.toString();
    }

    public final int getCoefficient(int degree) {
        // Degree 0 reads the last element. A degree at or above the array length throws
        // ArrayIndexOutOfBoundsException.
        return coefficients[coefficients.length - 1 - degree];
    }

    public final boolean isZero() {
        // Checking the first element is enough only because the constructor strips leading zeros.
        return coefficients[0] == 0;
    }
}
