/*
 * Reports whether a product query succeeded, along with the products it returned.
 */
package paysdk;

import java.util.List;

public interface QueryResultListener {
    void onQueryResult(boolean success, List products);
}
