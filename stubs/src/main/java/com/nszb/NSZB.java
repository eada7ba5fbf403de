package com.nszb;

import android.content.Context;

/**
 * Stand-in for the NSZB native library that signs the backend requests (B) and decrypts
 * encrypted reply data (C). There is no cipher here: every call answers "not signed" or
 * "not decrypted" (a != 0), so requests go out without sign headers and replies pass unchanged.
 */
public final class NSZB {
    private NSZB() {
    }

    /** Result of B and C: a is 0 on success; b and c hold the output. */
    public static final class Result {
        public final int a;
        public final String b;
        public final String c;

        Result(int a, String b, String c) {
            this.a = a;
            this.b = b;
            this.c = c;
        }
    }

    public static void A(Context context) {
    }

    public static Result B(String base, String nonce, String timestamp, String path) {
        return new Result(-1, "", "");
    }

    public static Result C(String signKey, String buffer, String userId) {
        return new Result(-1, "", "");
    }
}
