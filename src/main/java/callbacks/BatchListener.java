/*
 * PurchaseQueryHandler calls all three once per query answer, in the declared order.
 */
package callbacks;

import java.util.List;

/** Receives the purchases a query found, as one batch between onStart and onFinish. */
public interface BatchListener {
    void onStart();

    void onBatch(List<model.AdInfo> list);

    void onFinish();
}
