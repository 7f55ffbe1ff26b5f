package app.tasks;

import com.android.billingclient.api.ProductDetails;
import com.jalritor.Unseen.NolastSeen.Activities.RemoveAdActivity;

import java.util.List;

/**
 * Posted with a delay after product details arrive: it replaces the screen's product list with the
 * details received, so the purchase button offers the first of them. Kind 2 is the only kind used.
 */
public final class ProductDetailsDelayedTask implements Runnable {
    /**
     * kind is stored, but run() does not read it.
     */
    public final int kind;
    public final RemoveAdActivity activity;
    public final List<ProductDetails> details;

    public ProductDetailsDelayedTask(int kind, RemoveAdActivity activity, List<ProductDetails> details) {
        this.kind = kind;
        this.activity = activity;
        this.details = details;
    }

    @Override
    public void run() {
        // The list is cleared first, so null details leave the screen with no products rather than
        // stale ones.
        activity.purchases.clear();
        if (details != null) {
            activity.purchases.addAll(details);
        }
    }
}
