/*
 * Immutable payment parameters: a pay type that defaults to "subs", one sku, a read-only sku list
 * and a resume-purchase flag. The builder requires a sku unless the purchase is being resumed.
 */
package paysdk;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class PayParam {
    public final String sku;
    public final String payType;
    public final List<String> skus;
    public final int resumePurchase;

    @Override
    public final boolean equals(Object other) {
        if (other == this) {
            return true;
        } else {
            // Two params are equal when their hash codes match, so equality follows the string
            // built in hashCode and ignores the sku list.
            return other instanceof PayParam && ((PayParam) other).hashCode() == this.hashCode() || super.equals(other);
        }
    }

    @Override
    public final int hashCode() {
        String str;
        // For example, payType "subs" with resumePurchase 1 hashes
        // "payType=subs,resume_purchase=1" for any sku. With flag 0 and sku "a", it hashes
        // "payType=subs,resume_purchase=0a".
        if (this.resumePurchase == 1) {
            str = "";
        } else {
            str = this.sku;
        }

        return ("payType=" + this.payType + ",resume_purchase=" + this.resumePurchase + str).hashCode();
    }

    public PayParam(PayParamBuilder builder) {
        super();
        this.payType = builder.payType;
        this.sku = builder.sku;
        // This is a read-only view over the builder's list, so skus added to the builder later
        // still show through.
        this.skus = Collections.unmodifiableList(builder.skus);
        this.resumePurchase = builder.resumePurchase;
    }

    public static final class PayParamBuilder {
        public String sku;
        public String payType = "subs";
        public int resumePurchase = 0;
        public final ArrayList<String> skus = new ArrayList<>();

        public final PayParam build() {
            // An empty sku is only allowed when resuming a purchase
            if (TextUtils.isEmpty(this.sku) && this.resumePurchase != 1) {
                throw new RuntimeException("PaySDK sku is Empty.");
            }
            return new PayParam(this);
        }

    }
}
