/*
 * Does arithmetic in a finite field of the given size, using exp and log tables built from a
 * primitive polynomial with 2 as the generator. The tables turn a multiplication into adding
 * logarithms, and GenericGFPoly reads logTable directly to print its coefficients. Several shared
 * fields are prebuilt as constants.
 */
package reedsolomon;

public final class GenericGF {
    public static final GenericGF AZTEC_DATA_12 = new GenericGF(4201, 4096, 1);
    public static final GenericGF AZTEC_DATA_10 = new GenericGF(1033, 1024, 1);
    public static final GenericGF AZTEC_DATA_6 = new GenericGF(67, 64, 1);
    public static final GenericGF AZTEC_PARAM = new GenericGF(19, 16, 1);
    public static final GenericGF QR_CODE_FIELD_256 = new GenericGF(285, 256, 0);
    public static final GenericGF DATA_MATRIX_FIELD_256 = new GenericGF(301, 256, 1);
    public final int primitive;
    public final int size;
    public final int generatorBase;
    public final int[] expTable;
    public final int[] logTable;
    public final GenericGFPoly zero;

    public GenericGF(int primitive, int size, int generatorBase) {
        this.primitive = primitive;
        this.size = size;
        this.generatorBase = generatorBase;

        expTable = new int[size];
        logTable = new int[size];
        // Doubling with reduction fills expTable with powers of 2. For primitive 19 and size 16,
        // it gives 1, 2, 4, 8, then 16 ^ 19 = 3, masked to 3, so expTable[4] = 3.
        int x = 1;
        for (int i = 0; i < size; i++) {
            expTable[i] = x;
            x *= 2; // we're assuming the generator alpha is 2
            if (x >= size) {
                x ^= primitive;
                x &= size - 1;
            }
        }
        // The powers repeat after size - 1 steps, so only those entries are inverted.
        for (int i = 0; i < size - 1; i++) {
            logTable[expTable[i]] = i;
        }
        // logTable[0] == 0 but this should never be used
        zero = new GenericGFPoly(this, new int[]{0});
        new GenericGFPoly(this, new int[]{1});
    }

    @Override
    public final String toString() {
        // Prints the primitive in hex; primitive 19 with size 16 gives "GF(0x13,16)".
        return "GF(0x" + Integer.toHexString(primitive) + ',' + size + ')';
    }

    public final int multiply(int a, int b) {
        if (a == 0 || b == 0) {
            return 0;
        }
        // Adds the logs modulo size - 1. In the size-16 field, multiply(2, 8) gives expTable[(1 +
        // 3) % 15] = expTable[4] = 3.
        return expTable[(logTable[a] + logTable[b]) % (size - 1)];
    }
}
