/*
 * Carries one pay type copied from its builder, which defaults to "subs".
 */
package paysdk;

public final class PayTypeHolder {
    public final String payType;

    public PayTypeHolder(PayTypeBuilder builder) {
        super();
        this.payType = builder.payType;
    }

    public static final class PayTypeBuilder {
        public String payType = "subs";
    }
}
