package app.platform;

/**
 * Pay types of the pay SDK and the keys of cached product details.
 */
public final class PayTypes {
    private PayTypes() {
    }

    /**
     * The Play product type of a pay type: "subs" or "inapp"; null for any other.
     */
    public static String toSkuType(String payType) {
        if ("subs".equals(payType)) {
            return "subs";
        }
        if ("inapp".equals(payType)) {
            return "inapp";
        }
        return null;
    }

    /**
     * Key of the details cached for one product of one type.
     */
    public static String detailsKey(String skuType, String sku) {
        return skuType + "_" + sku;
    }
}
