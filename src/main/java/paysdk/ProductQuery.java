/*
 * A product lookup request for one pay type and a list of skus. Its builder rejects an empty type
 * or an empty list, then computes a hash from the type and the skus in order. equals and hashCode
 * use only that stored hash.
 */
package paysdk;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class ProductQuery {
    
    /**
     * This field is not final because build sets it after construction. A query made directly
     * through the constructor keeps 0.
     */
    public int hashcode;
    public final String payType;
    public final ArrayList skus;

    @Override
    public final boolean equals(Object other) {
        if (other == this) {
            return true;
        } else {
            return other instanceof ProductQuery && this.hashcode == ((ProductQuery) other).hashcode;
        }
    }

    @Override
    public final int hashCode() {
        return this.hashcode;
    }

    public ProductQuery(QueryBuilder builder) {
        super();
        this.payType = builder.payType;
        // The skus are copied into a new list, so later changes to the builder's list do not reach
        // the query.
        this.skus = new ArrayList<>(builder.skus);
    }

    public static final class QueryBuilder {
        public List<String> skus;
        public String payType = "subs";

        public final ProductQuery build() {
            int size = 0;
            List<String> list = this.skus;
            if (list != null) {
                size = list.size();
            }

            if (TextUtils.isEmpty(this.payType) || size == 0) {
                throw new RuntimeException("PaySDK Query Product payType = " + this.payType + ", count = " + size);
            } else {
                ProductQuery query = new ProductQuery(this);
                // The hash is derived from the sku type and every requested sku
                StringBuilder builder = new StringBuilder();
                builder.append("skuType=")
                        .append(this.payType)
                        .append(",sku=");

                if (this.skus != null) {
                    int i = 0;
                    // For example, type "subs" with skus [a, b] hashes "skuType=subs,sku=a,b,". A
                    // comma follows every sku, and sku order changes the hash.
                    for (int count = this.skus.size(); i < count; builder.append(","), ++i) {
                        builder.append(this.skus.get(i));
                    }
                }
                query.hashcode = builder.toString().hashCode();
                builder.setLength(0);
                return query;
            }
        }

        public final QueryBuilder setSkus(List<String> productList) {
            // An empty list is ignored, which leaves any earlier skus in place.
            if (productList.size() > 0) {
                this.skus = Collections.unmodifiableList(productList);
            }

            return this;
        }
    }
}
