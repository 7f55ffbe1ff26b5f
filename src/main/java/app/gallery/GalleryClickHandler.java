package app.gallery;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import androidx.lifecycle.Observer;
import androidx.paging.PagedList;

import java.util.Collections;

import app.chat.OnItemClickCallback;
import app.chat.OnItemSelectListener;
import app.chat.ResultCallback;
import app.chat.listeners.AdCallback;
import app.chat.listeners.BillingResponseListener;
import app.fragment.ChatListFragment;
import app.fragment.DialogClickListener;
import app.fragment.PlainListFragment;
import app.handler.VideoClickHandler;
import app.sheet.DeferredAction;
import app.support.PackRecord;
import app.util.AdHolder;
import app.webview.support.DispatchWrapper;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.QueryProductDetailsParams;
import com.android.billingclient.api.BillingResult;
import com.jalritor.Unseen.NolastSeen.Activities.FullScreenImageActivity;
import com.jalritor.Unseen.NolastSeen.Activities.ImagesGalleryActivity;
import com.jalritor.Unseen.NolastSeen.Activities.RemoveAdActivity;

/**
 * Merged click/observer handler; kind fixes the runtime class of target.
 * 2: ImagesGalleryActivity item click (ad then image viewer); 3: RemoveAdActivity billing
 * connection listener (asks for product details; reconnects with back-off on a disconnect); 7: delete question of the
 * ChatListFragment rows (target that list's VideoClickHandler(7)); 8: PlainListFragment list
 * observer, and row tap of that list; 25: web message port wrapper (target set by the creator).
 */
public final class GalleryClickHandler implements OnItemClickCallback, OnItemSelectListener, BillingClientStateListener, Observer, ResultCallback {
    public final int kind;
    public Object target;
    public Activity activity;

    public GalleryClickHandler(int kind) {
        this.kind = kind;
    }

    public GalleryClickHandler(int kind, Object target) {
        this.kind = kind;
        this.target = target;
        // activity is set only for an Activity target. Fragment and handler targets, and the
        // int-only constructor, leave it null.
        this.activity = target instanceof Activity ? (Activity) target : null;
    }

    /** Image gallery tap: shows the ad holder for a second, then the interstitial; without an ad the viewer opens at once. */
    @Override
    public void onItemClick(int position) {
        // Reached only for kind 2. Any other target makes this cast throw.
        ImagesGalleryActivity gallery = (ImagesGalleryActivity) target;
        if (AdHolder.interstitialAd != null) {
            gallery.adHolder.setVisibility(View.VISIBLE);
            // The callback is registered before the delayed step so it is in place for the ad. It
            // receives the tapped position and this handler.
            AdHolder.interstitialAd.setFullScreenContentCallback(new AdCallback(position, 0, this));
            // DeferredAction 1 runs on the main thread after 1000 ms, while adHolder is visible.
            new Handler(Looper.getMainLooper()).postDelayed(new DeferredAction(1, this), 1000L);
            return;
        }
        Intent intent = new Intent(gallery.getApplicationContext(), FullScreenImageActivity.class);
        intent.putExtra("Full_Image", position);
        gallery.startActivity(intent);
    }

    /** Kind 8: a row of the PlainListFragment list opens its chat. */
    @Override
    public void onItemClick(int position, PackRecord packRecord) {
        PlainListFragment list = (PlainListFragment) target;
        // The row is saved under pos_check, which onChanged reads back to restore the scroll.
        VideoClickHandler.openChat(list, list.preferences.sharedPreferences, "pos_check", position, packRecord);
    }

    /**
     * Kind 3: asks for the details of the remove-ads product; the result code is not examined. No product
     * id appears in the code, so the purchase flag's key "remove_ads" names the product.
     */
    @Override
    public void onBillingSetupFinished(BillingResult billingResult) {
        RemoveAdActivity removeAd = (RemoveAdActivity) target;
        QueryProductDetailsParams.Product product = QueryProductDetailsParams.Product.newBuilder().setProductId("remove_ads").setProductType(BillingClient.ProductType.INAPP).build();
        // The product details arrive in a BillingResponseListener bound to this activity.
        removeAd.billingClient.queryProductDetailsAsync(QueryProductDetailsParams.newBuilder().setProductList(Collections.singletonList(product)).build(), new BillingResponseListener(removeAd));
    }

    @Override
    public void onBillingServiceDisconnected() {
        ((RemoveAdActivity) target).scheduleReconnect();
    }

    @Override
    public void onChanged(Object obj) {
        PlainListFragment list = (PlainListFragment) target;
        SharedPreferences sp = list.preferences.sharedPreferences;
        // Each new paged list rebuilds the adapter, so its listeners must be set again below.
        list.adapter = VideoClickHandler.showList(list.getContext(), list.recyclerView, list.viewModel, (PagedList) obj, list.emptyLayout, sp.getInt("pos_check", 0));
        list.adapter.itemSelectListener = this;
        // Long presses reach this handler through DispatchWrapper(8).
        list.adapter.longClickCallback = new DispatchWrapper(8, this);
    }

    /** Kind 7: the delete question of a ChatListFragment row. */
    @Override
    public void showConfirmDialog(PackRecord packRecord) {
        // Kind 7's target is a VideoClickHandler whose own target is the ChatListFragment.
        ChatListFragment list = (ChatListFragment) ((VideoClickHandler) target).target;
        VideoClickHandler.confirmDelete(list, new DialogClickListener(this, packRecord, 0));
    }
}
