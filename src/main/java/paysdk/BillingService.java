package paysdk;

/**
 * The billing side of the pay SDK, as handed back by its setup calls.
 */
public interface BillingService {
}
