package payconfig;

/**
 * Settings of the pay SDK shared by every purchase check.
 */
public final class PaySdkConfig {
    public static final PaySdkConfig instance = new PaySdkConfig();
    /**
     * Sent with every purchase check; nothing sets it in this app.
     */
    public String extraInfo;
}
