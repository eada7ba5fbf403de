/*
 * Carries a paid amount as a double, a currency string and an int precision. The constructor sets
 * all three, but the fields stay public and writable, and toString prints all three.
 */
package app.ad;

public final class AdPaid {

    public double paid_value;
    public String currency;  // 价值单位
    public int precision;

    public AdPaid(double paid_value, String currency, int precision) {
        this.paid_value = paid_value;
        this.currency = currency;
        this.precision = precision;
    }

    @Override
    public final String toString() {
        return "AdPaid{" +
                "paid_value=" + paid_value +
                ", currency='" + currency + '\'' +
                ", precision=" + precision +
                '}';
    }
}
