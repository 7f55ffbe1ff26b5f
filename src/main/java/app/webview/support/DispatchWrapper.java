/*
 * Combines many unrelated callback and adapter roles in one class. Each constructor records a
 * numeric type and a target object, and each interface method casts target to the one class its
 * role needs and forwards to it. A method therefore works only on an instance built for its role;
 * calling it on a wrapper holding another target fails with ClassCastException. Only
 * onChanged(Object), build and toString branch on type; elsewhere the cast alone picks the
 * behaviour. Byte reads, provider queries and key recycling keep state in target, so repeated
 * calls on one instance see each other's effects, such as the buffer position advancing.
 */
package app.webview.support;

import app.chat.listeners.DialogClickListener;

import app.chat.listeners.DialogDismissListener;

import app.chat.ResultCallback;
import app.chat.OnItemSelectListener;
import app.chat.NoteListAdapter;
import app.chat.MessageAdapter;

import androidx.recyclerview.widget.ListUpdateCallback;

import app.media.MediaViewModel;

import app.support.MultiTypeHolder;
import app.support.PackRecord;

import app.fragment.ChatListFragment;
import app.fragment.PlainListFragment;
import app.fragment.ContactListFragment;
// fragment.ItemDialogListener is app.fragment.DialogClickListener, named in full below.

import app.ui.handlers.TaskCallable;

import boundary.BoundaryCasts;
import app.handler.VideoClickHandler;
import app.handler.VideoClickHandlerAlt;
import compat.MessagePayload;
import content.ContentInfoSource;
import androidx.room.driver.SupportSQLiteConnection;
import androidx.sqlite.db.SupportSQLiteOpenHelper;
import delegate.ActivityDelegate;
import events.EventCallback;
import kotlin.jvm.functions.Function1;
import app.gallery.GalleryClickHandler;
import headers.ByteReader;
import headers.EndOfDataException;
import helpers.ContextTools;
import inject.InstanceHolder;
import inject.InstanceProvider;
import keys.ClassPairKey;
import loaders.AssetFetcherFactory;
import loaders.Loader;
import loaders.LoaderFactory;
import loaders.LoaderRegistry;
import loaders.PassThroughLoader;
import loaders.ResourceLoader;
import loaders.UriFetcherFactory;
import loaders.ValueBox;
import androidx.appcompat.view.menu.MenuPresenter;
import androidx.appcompat.view.menu.MenuBuilder;
import paging.ListAdapterBase;
import androidx.paging.PagedList;
// paging.PagedItems and its storage are androidx.paging.PagedList.
import app.prefs.AppPreferences;
import profiles.InstallResultCallback;
import provider.ProviderQuery;
import runtime.Checks;
import kotlin.jvm.internal.FunctionBase;
import sessions.AdSessionService;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteDriver;
import storage.StoreDefaults;
import storage.StoreFileProvider;
import store.StoreFactory;
import glide.GlideUtil;

import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ContentProviderClient;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.database.Cursor;
import android.net.Uri;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.Log;
import android.view.ContentInfo;
import android.view.View;
import android.view.Window;
import android.webkit.WebView;
import android.widget.EditText;

import androidx.lifecycle.Observer;
import androidx.profileinstaller.ProfileInstallReceiver;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jalritor.Unseen.NolastSeen.Activities.MyChatViewActivity;
import com.jalritor.Unseen.NolastSeen.R;
import com.bumptech.glide.load.data.DataFetcher;
import com.google.android.gms.ads.internal.client.zzbd;
import com.google.android.gms.ads.internal.overlay.zzz;
import com.google.android.gms.internal.ads.Nu;
import com.google.android.gms.internal.ads.Z3;
import com.google.android.gms.internal.ads.a4_2;
import com.google.android.gms.internal.ads.d8;
import com.google.android.gms.internal.ads.et;
import com.google.android.gms.internal.ads.k8;
import com.google.android.gms.internal.ads.kv;
import com.google.android.gms.internal.ads.pw;
import com.google.android.gms.internal.ads.uf;
import com.google.android.play.core.appupdate.internal.zzaf;

import java.io.InputStream;
import java.io.Serializable;
import java.lang.reflect.InvocationHandler;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

import org.chromium.support_lib_boundary.JsReplyProxyBoundaryInterface;
import org.chromium.support_lib_boundary.WebMessageBoundaryInterface;
import org.chromium.support_lib_boundary.WebMessageListenerBoundaryInterface;
import org.chromium.support_lib_boundary.WebMessagePayloadBoundaryInterface;
import org.chromium.support_lib_boundary.WebMessagePortBoundaryInterface;
import org.json.JSONException;
import org.json.JSONObject;

public final class DispatchWrapper
        implements WebMessageListenerBoundaryInterface,
        zzaf,
        InstallResultCallback,
        Observer,
        ListUpdateCallback,
        OnItemSelectListener,
        ResultCallback,
        Z3,
        SQLiteDriver,
        ProviderQuery,
        ContentInfoSource,
        LoaderFactory,
        AssetFetcherFactory,
        UriFetcherFactory,
        EventCallback,
        ByteReader,
        InstanceProvider,
        MenuPresenter.Callback {

    /**
     * Role code set by each constructor; onChanged(Object), build and toString read it to choose a
     * branch, e.g. 3 sets up the chat screen and 16 builds an asset loader.
     */
    public final int type;
    /**
     * Object the active role forwards to. It is public and not final, so the int-only constructor
     * can leave it null for roles whose target is assigned afterwards.
     */
    public Object target;

    public DispatchWrapper(int type, Object target) {
        this.type = type;
        this.target = target;
    }
    /**
     * Type 24; the cast throws ClassCastException for a Function1 that is not a FunctionBase.
     */
    public DispatchWrapper(Function1 function) {
        this.type = 24;
        this.target = (FunctionBase) function;
    }
    /**
     * Type 28; the EditText is stored wrapped in a MultiTypeHolder, not directly.
     */
    public DispatchWrapper(EditText editText) {
        this.type = 28;
        this.target = new MultiTypeHolder(editText);
    }
    /**
     * Type 12. The client may be null when no provider serves the uri, and query and close both
     * tolerate that. This wrapper owns the client, so close must be called once to release it.
     */
    public DispatchWrapper(Context context, Uri uri) {
        this.type = 12;
        this.target = context.getContentResolver().acquireUnstableContentProviderClient(uri);
    }
    public DispatchWrapper(ContentInfo contentInfo) {
        this.type = 14;
        // Type 14; getClass() makes a null ContentInfo fail here with NullPointerException rather
        // than later in the getters.
        contentInfo.getClass();
        this.target = (ContentInfo) contentInfo;
    }
    /**
     * Type 11; open later takes this helper's writable database for every connection.
     */
    public DispatchWrapper(SupportSQLiteOpenHelper openHelper) {
        this.type = 11;
        Checks.notNull("openHelper", openHelper);
        this.target = openHelper;
    }
    public DispatchWrapper(ByteBuffer byteBuffer) {
        this.type = 20;
        this.target = byteBuffer;
        // Sets big-endian order on the caller's buffer itself, so anyone else holding that buffer
        // sees the change; the read methods below also advance its shared position.
        byteBuffer.order(ByteOrder.BIG_ENDIAN);
    }
    /**
     * Type 15; target is a new ContextTools built over the given context.
     */
    public DispatchWrapper(Context context) {
        this.type = 15;
        ContextTools contextTools = new ContextTools(context, 0);
        this.target = contextTools;
    }

    /**
     * Allocates a fresh target for types 13 (HashMap), 21 (ArrayDeque used by recycle), 23
     * (AtomicInteger) and 25 (AtomicBoolean); any other type leaves target null for the caller to
     * set.
     */
    public DispatchWrapper(int type) {
        this.type = type;
        switch (type) {
            case 13:
                this.target = new HashMap();
                new HashMap();
                return;
            case 21:
                char[] chars = GlideUtil.HEX_CHAR_ARRAY;
                this.target = new ArrayDeque(0);
                break;
            case 23:
                this.target = new AtomicInteger(0);
                return;
            case 25:
                this.target = new AtomicBoolean(false);
                return;
            default:
                return;
        }
    }

    /**
     * Removes the RecyclerView child at index. While the child is still attached, it is first
     * reported detached and its animation is cleared. An index with no child skips that step but
     * still reaches removeViewAt.
     */
    public void removeViewAtIndex(int index) {
        RecyclerView recyclerView = (RecyclerView) this.target;
        View childAt = recyclerView.getChildAt(index);
        if (childAt != null) {
            recyclerView.onChildDetachedFromWindow(childAt);
            childAt.clearAnimation();
        }
        recyclerView.removeViewAt(index);
    }

    /**
     * Stores the event's b string in overlay.a only when the string is non-empty and the k8.Kb
     * flag read through zzbd.zzc() is false. It then maps event.a to a callback name sent to the
     * overlay. Code 8157 instead clears overlay.a, overlay.b and overlay.e, and unlisted codes do
     * nothing.
     */
    public void handleOverlayEvent(pw event) {
        zzz overlay = (zzz) this.target;
        String value = event.b;
        if (!TextUtils.isEmpty(value)) {
            d8 flag = k8.Kb;
            if (!(Boolean) zzbd.zzc().a(flag)) {
                overlay.a = value;
            }
        }
        int code = event.a;
        switch (code) {
            case 8152:
                overlay.a("onLMDOverlayOpened", new HashMap());
                break;
            case 8153:
                overlay.a("onLMDOverlayClicked", new HashMap());
                break;
            case 8155:
                overlay.a("onLMDOverlayClose", new HashMap());
                break;
            case 8157:
                overlay.a = null;
                overlay.b = null;
                overlay.e = false;
                break;
            case 8160:
            case 8161:
            case 8162:
                // Example: code 8161 sends onLMDOverlayFailedToOpen with the map {error=8161};
                // 8160 and 8162 differ only in that string.
                HashMap map = new HashMap();
                map.put("error", String.valueOf(code));
                overlay.a("onLMDOverlayFailedToOpen", map);
                break;
            default:
                break;
        }
    }

    /**
     * Lets the delegate close the action menu; allMenusClosing is not consulted.
     */
    @Override
    public void onCloseMenu(MenuBuilder menu, boolean allMenusClosing) {
        ((ActivityDelegate) this.target).closeActionMenu(menu);
    }

    /**
     * Always reports the submenu as handled, even when the window has no callback to notify.
     */
    @Override
    public boolean onOpenSubMenu(MenuBuilder menu) {
        Window.Callback callback = ((ActivityDelegate) this.target).window.getCallback();
        if (callback != null) {
            // 108 is the support action bar feature id
            callback.onMenuOpened(108, menu);
        }
        return true;
    }

    @Override
    public final void n(a4_2 event) {
        ((uf) this.target).d(event);
    }

    /**
     * Each ListUpdateCallback method passes its positions and counts unchanged to the RecyclerView
     * adapter held by the ListAdapterBase target, so list diffs become item-level notifications.
     */
    @Override
    public final void onChanged(int positionStart, int itemCount, Object payload) {
        ((ListAdapterBase) this.target).adapter.notifyItemRangeChanged(positionStart, itemCount, payload);
    }

    @Override
    public final void onInserted(int positionStart, int itemCount) {
        ((ListAdapterBase) this.target).adapter.notifyItemRangeInserted(positionStart, itemCount);
    }

    @Override
    public final void onMoved(int fromPosition, int toPosition) {
        ((ListAdapterBase) this.target).adapter.notifyItemMoved(fromPosition, toPosition);
    }

    @Override
    public final void onRemoved(int positionStart, int itemCount) {
        ((ListAdapterBase) this.target).adapter.notifyItemRangeRemoved(positionStart, itemCount);
    }

    /**
     * Opens the chat view for one record: the record's fields go into extras, from_notification is
     * false, and the clicked position is saved under pos_check before the activity starts. apply
     * writes asynchronously, so the value is in memory at once but may reach disk later.
     */
    @Override
    public final void onItemClick(int position, PackRecord packRecord) {
        VideoClickHandler videoClickHandler = (VideoClickHandler) this.target;
        Intent intent = new Intent(((ChatListFragment) videoClickHandler.fragment).getContext(), MyChatViewActivity.class);
        intent.putExtra("profile_img", packRecord.byteString);
        intent.putExtra("my_title", packRecord.titleText);
        intent.putExtra("my_message", packRecord.messageText);
        intent.putExtra("my_pack", packRecord.packText);
        intent.putExtra("my_name", packRecord.name);
        intent.putExtra("my_datetime", packRecord.dateTime);
        intent.putExtra("type", packRecord.packType);
        intent.putExtra("from_notification", false);

        ChatListFragment fragment = (ChatListFragment) videoClickHandler.fragment;
        SharedPreferences.Editor editor = fragment.preferences.sharedPreferences.edit();
        editor.putInt("pos_check", position);
        editor.apply();
        Log.d("TAG", "onItemClick: " + position);
        fragment.startActivity(intent);

    }

    /**
     * Asks for delete confirmation using the PlainListFragment reached through the
     * GalleryClickHandler target; that chain is cast again before each string lookup.
     */
    @Override
    public final void showConfirmDialog(PackRecord packRecord) {
        AlertDialog.Builder builder = new AlertDialog.Builder(((PlainListFragment) ((GalleryClickHandler) this.target).target).getContext());
        builder.setCancelable(true);

        PlainListFragment fragment = (PlainListFragment) ((GalleryClickHandler) this.target).target;
        String string = fragment.getResources().getString(R.string.delete_title_image);
        AlertDialog.Builder title = builder.setTitle(string);

        PlainListFragment fragment2 = (PlainListFragment) ((GalleryClickHandler) this.target).target;
        AlertDialog.Builder message = title.setMessage(fragment2.getResources().getString(R.string.are_you_sure_to_delete_this_image));

        PlainListFragment fragment3 = (PlainListFragment) ((GalleryClickHandler) this.target).target;
        String string2 = fragment3.getResources().getString(R.string.yes);
        // The positive listener receives this wrapper, the record and code 3. The negative label
        // is a literal, not a string resource, and what each button does lives in its listener
        // class.
        message.setPositiveButton(string2, new app.fragment.DialogClickListener(this, packRecord, 3)).setNegativeButton("NO", new DialogDismissListener(4)).create().show();
    }


    /**
     * Handles a message posted from page JavaScript. It converts the raw handlers to boundary
     * interfaces and decodes the payload. For string payloads it parses a session command and
     * applies it to the AdSessionService reached through the target's y field.
     */
    @Override
    public final void onPostMessage(WebView webView, InvocationHandler message, Uri sourceOrigin, boolean isMainFrame, InvocationHandler replyProxy) {
        WebMessageBoundaryInterface webMessageBoundaryInterface = (WebMessageBoundaryInterface) BoundaryCasts.cast(WebMessageBoundaryInterface.class, message);
        InvocationHandler[] ports = webMessageBoundaryInterface.getPorts();
        GalleryClickHandler[] webMessagePortArr = new GalleryClickHandler[ports.length];
        for (int i = 0; i < ports.length; i++) {
            InvocationHandler port = ports[i];
            GalleryClickHandler galleryClickHandler = new GalleryClickHandler(25);
            galleryClickHandler.target = (WebMessagePortBoundaryInterface) BoundaryCasts.cast(WebMessagePortBoundaryInterface.class, port);
            webMessagePortArr[i] = galleryClickHandler;
        }

        MessagePayload payload = null;
        // With payload support, type 0 gives a string and type 1 an array buffer; any other type
        // leaves payload null and the message is dropped. Without payload support, the older
        // getData string is used.
        if (FeatureFlags.messagePayload.isSupportedByWebView()) {
            WebMessagePayloadBoundaryInterface webMessagePayloadBoundaryInterface = (WebMessagePayloadBoundaryInterface) BoundaryCasts.cast(WebMessagePayloadBoundaryInterface.class, webMessageBoundaryInterface.getMessagePayload());
            int type = webMessagePayloadBoundaryInterface.getType();
            if (type != 0) {
                if (type == 1) {
                    payload = new MessagePayload(webMessagePayloadBoundaryInterface.getAsArrayBuffer());
                }
            } else {
                payload = new MessagePayload(webMessagePayloadBoundaryInterface.getAsString());
            }
        } else {
            payload = new MessagePayload(webMessageBoundaryInterface.getData());
        }

        if (payload != null && payload.type == 0) {
            JsReplyProxyBoundaryInterface jsReplyProxyBoundaryInterface = (JsReplyProxyBoundaryInterface) BoundaryCasts.cast(JsReplyProxyBoundaryInterface.class, replyProxy);
            JsReplyProxyHolder peer = (JsReplyProxyHolder) jsReplyProxyBoundaryInterface.getOrCreatePeer(new TaskCallable(2, jsReplyProxyBoundaryInterface));

            et sessionListener = (et) this.target;
            // Only string payloads reach here; an array-buffer message is ignored above.
            String data = payload.value;
            // Example: {"method":"finishSession","data":{"adSessionId":"s1"}} calls a() on the
            // entry stored under s1 and removes it, while startSession hands s1 to
            // AdSessionService.startSession. A missing key throws JSONException, which is only
            // logged. An unknown method, or finishSession for an id not in sessions, changes
            // nothing.
            try {
                JSONObject jSONObject = new JSONObject(data);
                String method = jSONObject.getString("method");
                String adSessionId = jSONObject.getJSONObject("data").getString("adSessionId");
                boolean isStart = method.equals("startSession");
                AdSessionService sessionService = (AdSessionService) sessionListener.y;
                if (isStart) {
                    AdSessionService.startSession(sessionService, adSessionId);
                } else if (method.equals("finishSession")) {
                    HashMap hashMap = (HashMap) sessionService.sessions;
                    Nu nu = (Nu) hashMap.get(adSessionId);
                    if (nu != null) {
                        nu.a();
                        hashMap.remove(adSessionId);
                    }
                }
            } catch (JSONException e) {
                kv.j("Error parsing JS message in JavaScriptSessionService.", e);
            }
        }
    }


    /**
     * ContentInfo role (type 14): this getter and the ones after it read the wrapped platform
     * object directly.
     */
    @Override
    public final ContentInfo getWrapped() {
        ContentInfo contentInfo = (ContentInfo) this.target;
        return contentInfo;
    }

    @Override
    public final ClipData getClip() {
        return ((ContentInfo) this.target).getClip();
    }

    @Override
    public final int getFlags() {
        return ((ContentInfo) this.target).getFlags();
    }

    /**
     * Declares the features this listener handles; onPostMessage decodes array-buffer messages as
     * payload type 1.
     */
    @Override
    public final String[] getSupportedFeatures() {
        return new String[]{"WEB_MESSAGE_LISTENER", "WEB_MESSAGE_ARRAY_BUFFER"};
    }

    /**
     * Observer for paged lists: type 3 wires up the chat screen of the MyChatViewActivity target,
     * and any other type the ContactListFragment target. Each emission builds a new layout manager
     * and adapter rather than updating the existing ones.
     */
    @Override
    public final void onChanged(Object obj) {
        switch (this.type) {
            case 3:
                PagedList items = (PagedList) obj;
                MyChatViewActivity activity = (MyChatViewActivity) this.target;

                // A null list keeps the previous messages, but null is still handed to the new
                // adapter and the delete listener below.
                if (items != null) {
                    activity.messages = items;
                }

                activity.recyclerView.setHasFixedSize(true);

                // Create and set LayoutManager
                activity.layoutManager = new LinearLayoutManager(activity.getApplicationContext());
                // Stacking from the end anchors the items to the bottom of the list.
                activity.layoutManager.setStackFromEnd(true);
                activity.recyclerView.setLayoutManager(activity.layoutManager);

                // Create the message adapter
                ArrayList selectedItems = activity.selectedItems;
                Context appContext = activity.getApplicationContext();

                MessageAdapter chatAdapter = new MessageAdapter();
                // The adapter shares the activity's selectedItems list object, so a selection made
                // through either one is seen by both.
                chatAdapter.selectedItems = selectedItems;
                chatAdapter.context = appContext;
                chatAdapter.prefs = new AppPreferences(appContext);

                activity.adapter = chatAdapter;

                // Set item click listeners
                chatAdapter.clickListener = new VideoClickHandlerAlt(3, this);
                chatAdapter.longClickListener = new AppPreferences(2, this);

                activity.deleteButton.setOnClickListener(new DialogClickListener(0, this, items));

                // Submit data and set adapter to RecyclerView
                activity.adapter.submitList(items);
                activity.recyclerView.setAdapter(activity.adapter);
                // Throws IllegalStateException if this observer runs while the RecyclerView is
                // computing a layout or scrolling.
                activity.recyclerView.getLayoutManager().assertNotInLayoutOrScroll(null);

                return;
            default:
                PagedList list = (PagedList) obj;
                ContactListFragment listFragment = (ContactListFragment) this.target;

                if (list != null) {
                    listFragment.getClass();

                    LinearLayoutManager layoutManager = new LinearLayoutManager(listFragment.getContext());
                    listFragment.recyclerView.setLayoutManager(layoutManager);

                    // Set up the adapter
                    MediaViewModel viewModel = listFragment.viewModel;

                    NoteListAdapter listAdapter = new NoteListAdapter(viewModel);
                    listFragment.adapter = listAdapter;
                    listAdapter.submitList(list);
                    listFragment.recyclerView.setAdapter(listAdapter);

                    PagedList storage = list;
                    if (storage.size() >= 0) {
                        SharedPreferences sharedPreferences = listFragment.preferences.sharedPreferences;
                        // Restores a saved position minus one: a stored imoo_check of 5 scrolls to
                        // index 4, and a missing key gives 0 - 1 = -1, which is
                        // RecyclerView.NO_POSITION.
                        listFragment.recyclerView.scrollToPosition(sharedPreferences.getInt("imoo_check", 0) - 1);
                    }


                    // Set click listeners for adapter items
                    listAdapter.itemSelectListener = new VideoClickHandlerAlt(7, this);
                    listAdapter.longClickCallback = new AppPreferences(6, this);

                    // Only the empty layout is toggled here; the RecyclerView is hidden only in
                    // the null branch below.
                    if (storage.size() > 0) {
                        listFragment.emptyLayout.setVisibility(View.GONE);
                    } else {
                        listFragment.emptyLayout.setVisibility(View.VISIBLE);
                    }
                } else {
                    // Show the empty view when there is no list
                    listFragment.emptyLayout.setVisibility(View.VISIBLE);
                    listFragment.recyclerView.setVisibility(View.GONE);
                }
                return;
        }
    }


    /**
     * Picks a loader by type. Type 16 wraps the AssetManager target and passes this wrapper as a
     * constructor argument. Type 17 asks the registry for its Uri-to-InputStream loader and chains
     * the Resources target onto it. Any other type gets a pass-through loader around this wrapper.
     */
    @Override
    public final Loader build(LoaderRegistry registry) {
        int i = type;
        switch (i) {
            case 16:
                AssetManager assetManager = (AssetManager) this.target;
                Loader assetLoader = new ResourceLoader(0, assetManager, this);
                return assetLoader;
            case 17:
                Loader uriLoader = registry.build(Uri.class, InputStream.class);
                Resources resources = (Resources) this.target;
                Loader resourceLoader = new ResourceLoader(resources, uriLoader);
                return resourceLoader;
            default:
                Loader passThroughLoader = new PassThroughLoader(this);
                return passThroughLoader;
        }
    }

    /**
     * Creates a stream fetcher for one asset path; the type 16 loader built above receives this
     * wrapper as an argument.
     */
    @Override
    public final DataFetcher createAssetFetcher(AssetManager assetManager, String assetPath) {
        return new com.bumptech.glide.load.data.StreamAssetPathFetcher(assetManager, assetPath);
    }

    @Override
    public final int getSource() {
        return ((ContentInfo) this.target).getSource();
    }

    /**
     * Queries with the fixed selection "query = ?", so selectionArgs supplies the value for its
     * single placeholder. A null client or a RemoteException gives a null cursor. A returned
     * cursor is the caller's to close.
     */
    @Override
    public final Cursor query(Uri uri, String[] projection, String[] selectionArgs) {
        ContentProviderClient contentProviderClient = (ContentProviderClient) this.target;
        if (contentProviderClient == null) {
            return null;
        }
        try {
            return contentProviderClient.query(uri, projection, "query = ?", selectionArgs, null, null);
        } catch (RemoteException e) {
            Log.w("FontsProvider", "Unable to query the content provider", e);
            return null;
        }
    }

    /**
     * Releases the provider client acquired by the type 12 constructor; a null client means
     * nothing was acquired.
     */
    @Override
    public final void close() {
        ContentProviderClient contentProviderClient = (ContentProviderClient) this.target;
        if (contentProviderClient != null) {
            contentProviderClient.release();
        }
    }

    @Override
    public final void logCompressedProfile() {
        Log.d("ProfileInstaller", "DIAGNOSTIC_PROFILE_IS_COMPRESSED");
    }

    /**
     * The file name is only null-checked. Every connection wraps the helper's writable database,
     * whatever name is passed.
     */
    @Override
    public final SQLiteConnection open(String fileName) {
        Checks.notNull("fileName", fileName);
        return new SupportSQLiteConnection(((SupportSQLiteOpenHelper) this.target).getWritableDatabase());
    }

    /**
     * target must be a ContentResolver, e.g. supplied through the two-argument type constructor.
     */
    @Override
    public final DataFetcher openFetcher(Uri uri) {
        ContentResolver contentResolver = (ContentResolver) this.target;
        return new com.bumptech.glide.load.data.StreamLocalUriFetcher(contentResolver, uri);
    }

    /**
     * Maps a profile-install result code to its name for logging, then sets that code as the
     * receiver's result code. Codes 6, 7 and 8 are logged as errors with data cast to Throwable,
     * so for them data must be a Throwable or null. An unlisted code, such as 9, logs an empty
     * message.
     */
    @Override
    public final void onProfileResult(int resultCode, Serializable data) {
        String message = "";
        switch (resultCode) {
            case 1: message = "RESULT_INSTALL_SUCCESS"; break;
            case 2: message = "RESULT_ALREADY_INSTALLED"; break;
            case 3: message = "RESULT_UNSUPPORTED_ART_VERSION"; break;
            case 4: message = "RESULT_NOT_WRITABLE"; break;
            case 5: message = "RESULT_DESIRED_FORMAT_UNSUPPORTED"; break;
            case 6: message = "RESULT_BASELINE_PROFILE_NOT_FOUND"; break;
            case 7: message = "RESULT_IO_EXCEPTION"; break;
            case 8: message = "RESULT_PARSE_EXCEPTION"; break;
            case 10: message = "RESULT_INSTALL_SKIP_FILE_SUCCESS"; break;
            case 11: message = "RESULT_DELETE_SKIP_FILE_SUCCESS"; break;
        }

        if (resultCode == 6 || resultCode == 7 || resultCode == 8) {
            Log.e("ProfileInstaller", message, (Throwable) data);
        } else {
            Log.d("ProfileInstaller", message);
        }

        ((ProfileInstallReceiver) this.target).setResultCode(resultCode);
    }

    /**
     * Copies up to byteCount bytes from the buffer's position and returns the count; 3 bytes left
     * and a byteCount of 10 copy 3 and return 3. It returns -1 when nothing is left, and also when
     * byteCount is 0.
     */
    @Override
    public final int readBytes(int byteCount, byte[] bytes) {
        ByteBuffer byteBuffer = (ByteBuffer) this.target;
        int min = Math.min(byteCount, byteBuffer.remaining());
        if (min == 0) {
            return -1;
        }
        byteBuffer.get(bytes, 0, min);
        return min;
    }

    @Override
    public final short readUnsignedByte() throws EndOfDataException {
        ByteBuffer byteBuffer = (ByteBuffer) this.target;
        if (byteBuffer.remaining() < 1) {
            throw new EndOfDataException();
        }
        // Masking keeps the value in 0 to 255, so a stored byte of -1 reads as 255.
        return (short) (byteBuffer.get() & 255);
    }

    @Override
    public final int readUnsignedShort() throws EndOfDataException {
        // Reads big-endian regardless of the buffer's order: bytes 0x01 then 0x02 give (1 << 8) |
        // 2 = 258. With only one byte left, that byte is consumed before EndOfDataException is
        // thrown.
        short readUnsignedByte = readUnsignedByte();
        return readUnsignedByte() | (readUnsignedByte << 8);
    }

    /**
     * Returns a key to the type 21 deque after clearing both fields so it holds no references;
     * synchronized makes concurrent recycle calls on this wrapper take turns.
     */
    public final synchronized void recycle(ClassPairKey key) {
        key.first = null;
        key.second = null;
        ((ArrayDeque) this.target).offer(key);
    }

    /**
     * Advances the position by at most the remaining bytes and returns how many were skipped: with
     * 4 left, a request for 10 skips 4, and an exhausted buffer returns 0.
     */
    @Override
    public final long skipBytes(long byteCount) {
        ByteBuffer byteBuffer = (ByteBuffer) this.target;
        int count = (int) Math.min(byteBuffer.remaining(), byteCount);
        byteBuffer.position(byteBuffer.position() + count);
        return count;
    }

    /**
     * Only the ContentInfo role (type 14) gets custom text; every other role uses Object's
     * default.
     */
    @Override
    public final String toString() {
        if (this.type != 14) {
            return super.toString();
        }
        return "ContentInfoCompat{" + ((ContentInfo) this.target) + "}";
    }

    /**
     * Returns the value held by the ValueBox target.
     */
    @Override
    public final Object zza() {
        return ((ValueBox) this.target).value;
    }

    /**
     * Reads the Context from the InstanceHolder target and builds a store through StoreFactory. A
     * new wrapper around StoreDefaults.fallback and a new StoreFileProvider are constructed on
     * every call.
     */
    @Override
    public Object get() {
        Object store;
        Context context = (Context) ((InstanceHolder) this.target).instance;
        Checks.notNull("appContext", context);
        DispatchWrapper wrapper = new DispatchWrapper(StoreDefaults.fallback);
        store = StoreFactory.create(wrapper, new StoreFileProvider(context, 1));
        return store;
    }



}
