/*
 * Abstract pair of callbacks: onResult receives a BillingResultHolder, and onFailure receives an
 * error of any type.
 */
package callback;

import result.BillingResultHolder;

public abstract class ResultCallback {

    public abstract void onResult(BillingResultHolder result);

    public abstract void onFailure(Object error);
}
