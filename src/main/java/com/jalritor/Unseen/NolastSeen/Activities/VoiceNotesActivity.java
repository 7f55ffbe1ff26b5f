/*
 * Lists voice-note .opus files from external storage and shows them in a list, with an optional
 * adaptive banner ad. onCreate picks the route by API level. From R onward it queues a
 * VoiceNoteTask for a stored or newly granted document-tree URI, and asks for that folder through
 * a dialog when no access is recorded. Older levels queue a DeferredAction instead. Both routes
 * use the single-thread executor, which onDestroy shuts down, so scans must be queued before then.
 * onPause releases any player held by the adapter in audioPlayer.
 */
package com.jalritor.Unseen.NolastSeen.Activities;

import app.sheet.DeferredAction;
import app.sheet.ClickAction;

import app.prefs.AppPreferences;

import app.chat.listeners.VoiceNotesUpdateTask;
import app.chat.listeners.AdLoadListener;
import app.chat.listeners.ActionClickListener;

import app.chat.AudioListAdapter;

import app.media.TimeUtil;

import app.files.FileSortComparator;

import app.tasks.VoiceNoteTask;

import app.base.BaseActivity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jalritor.Unseen.NolastSeen.R;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class VoiceNotesActivity extends BaseActivity {

    public static final int ZERO_CODE = 0;

    /**
     * Walks the tree breadth-first. The queue starts with the folder's direct entries, and each
     * directory taken from it appends its own entries to the end. Each plain file whose name ends
     * in the case-sensitive suffix .opus is kept. For a folder holding a.opus, b.txt and
     * sub/c.opus, the result is a.opus then c.opus.
     */
    public static ArrayList<File> findOpusFiles(File folder) {
        ArrayList<File> opusFiles = new ArrayList<>();
        try {
            LinkedList queue = new LinkedList();
            // listFiles returns null for a missing or unreadable folder, and Arrays.asList then
            // throws NullPointerException. The catch ends the whole walk, so the caller gets the
            // files found so far, or an empty list.
            queue.addAll(Arrays.asList(folder.listFiles()));
            while (!queue.isEmpty()) {
                File entry = (File) queue.remove();
                if (entry.isDirectory()) {
                    queue.addAll(Arrays.asList(entry.listFiles()));
                } else if (entry.getName().endsWith(".opus")) {
                    opusFiles.add(entry);
                }
            }
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
        return opusFiles;
    }

    public AudioListAdapter audioPlayer;
    public final Handler handler = new Handler();
    /**
     * One worker thread runs the scan tasks from onCreate and scanFolderFromUri one at a time, in
     * the order they were queued.
     */
    public final ExecutorService executor = Executors.newSingleThreadExecutor();

    public RelativeLayout progressLayout;
    /**
     * Both lists stay null until a scan assigns them. When the first folder holds no .opus files,
     * voiceNoteFiles becomes an empty list but voiceNotePaths keeps its earlier value.
     */
    public ArrayList<File> voiceNoteFiles = null;
    public ArrayList<String> voiceNotePaths = null;
    public AppPreferences settings;
    /**
     * Does its file-system walk on the calling thread. The folder directly under the storage root
     * wins: the Android/media folder is looked at only when the first path is not a directory, so
     * files from both places are never merged.
     */
    public final void loadVoiceNotes() {
        File baseFolder = new File(Environment.getExternalStorageDirectory().toString() + "/WhatsApp/Media/WhatsApp Voice Notes");
        String base = Environment.getExternalStorageDirectory().toString();
        File baseFolderNew = new File(base + "/Android/media/com.whatsapp/WhatsApp/Media/WhatsApp Voice Notes");
        if (baseFolder.isDirectory()) {
            ArrayList<File> opusFiles = findOpusFiles(baseFolder);
            voiceNoteFiles = opusFiles;
            if (opusFiles.size() > 0) {
                Collections.sort(voiceNoteFiles, new FileSortComparator(2));
                voiceNotePaths = new ArrayList<>();
                for (File file : voiceNoteFiles) {
                    String absolutePath = file.getAbsolutePath();
                    // Keeps the text after the last dot, so /x/PTT-1.opus gives opus and is added.
                    // The walk already kept only .opus names, so every sorted file lands in
                    // voiceNotePaths in the same order.
                    if (absolutePath.contains(".")) {
                        if (absolutePath.substring(absolutePath.lastIndexOf(".") + 1).equals("opus")) {
                            voiceNotePaths.add(absolutePath);
                        }
                    }
                }
            }
        } else if (baseFolderNew.isDirectory()) {

            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.Q) {
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) {
                    ArrayList<File> files = new ArrayList();
                    LinkedList queue = new LinkedList();
                    File rootFolder = new File(String.valueOf(baseFolderNew));
                    try {
                        queue.addAll(Arrays.asList(rootFolder.listFiles()));
                        while (!queue.isEmpty()) {
                            File childFile = (File) queue.remove();
                            files.add(childFile);
                        }
                    } catch (NullPointerException e) {
                        e.printStackTrace();
                    }

                    voiceNoteFiles = files;

                    Collections.sort(voiceNoteFiles, new FileSortComparator(2));
                    voiceNotePaths = new ArrayList<>();
                    if (voiceNoteFiles != null && voiceNoteFiles.size() > 0) {
                        for (File file : voiceNoteFiles) {
                            String absolutePath = file.getAbsolutePath();
                            if (absolutePath.contains(".")) {
                                if (absolutePath.substring(absolutePath.lastIndexOf(".") + 1).equals("opus")) {
                                    voiceNotePaths.add(absolutePath);
                                }
                            }
                        }
                    }
                } else {
                    // Uses the same walk, sort and path filter as the first folder, but here
                    // voiceNotePaths is reset to an empty list even when no files are found.
                    ArrayList<File> opusFiles = findOpusFiles(baseFolderNew);
                    voiceNoteFiles = opusFiles;
                    Collections.sort(opusFiles, new FileSortComparator(2));
                    voiceNotePaths = new ArrayList<>();
                    if (voiceNoteFiles != null && voiceNoteFiles.size() > 0) {
                        for (File file : voiceNoteFiles) {
                            String absolutePath = file.getAbsolutePath();
                            if (absolutePath.contains(".")) {
                                if (absolutePath.substring(absolutePath.lastIndexOf(".") + 1).equals("opus")) {
                                    voiceNotePaths.add(absolutePath);
                                }
                            }
                        }
                    }
                }
            }
        }
        // Started in every case once the lists are set, even when neither folder exists. The task
        // gets this activity and code 0 and runs on a new thread, not on the executor.
        new Thread(new VoiceNotesUpdateTask(this, 0)).start();
    }

    /**
     * Shows the progress layout before queuing, so it is up while the worker scans the tree. If
     * the executor is already shut down, execute throws and the error is only printed, which
     * leaves the progress layout visible.
     */
    public final void scanFolderFromUri(Uri treeUri) {
        progressLayout.setVisibility(View.VISIBLE);
        try {
            executor.execute(new VoiceNoteTask(this, treeUri, 2, false));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // For request 320, any result other than RESULT_OK only shows a toast. An OK result with
        // data continues below whatever the request code is.
        if (requestCode == 320 && resultCode != RESULT_OK) {
            Toast.makeText(this, "Update Failed", Toast.LENGTH_LONG).show();
        } else if (resultCode == RESULT_OK && data != null) {
            Uri treeUri = data.getData();
            String path = treeUri.getPath();
            // Accepts only a tree whose path ends with the voice-notes folder name. Choosing any
            // other folder changes no setting and starts no scan.
            if (path.endsWith("WhatsApp Voice Notes")) {
                // Persisting the read and write grant lets it survive restarts, so onCreate can
                // rescan without asking again.
                getContentResolver().takePersistableUriPermission(treeUri, Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                settings.setFolderAccess(Boolean.TRUE);
                // Kept in a static field so a later onCreate in the same process scans this URI
                // directly, while the folder_uri preference serves later processes.
                TimeUtil.folderUri = treeUri;
                settings.putString("folder_uri", treeUri.toString());
                scanFolderFromUri(treeUri);
            }
        }
    }

    /** The back button of the voice-notes header. */
    public static void onBackClick(VoiceNotesActivity activity) {
        activity.onBackPressed();
    }

    /**
     * Back always finishes this activity without calling the default handler.
     */
    @Override
    public final void onBackPressed() {
        finish();
    }

    @Override
    public final void onDestroy() {
        // shutdown lets an already queued scan finish but makes later execute calls throw, and
        // scanFolderFromUri catches that.
        executor.shutdown();
        super.onDestroy();
    }

    public RecyclerView voiceNotesList;
    public RelativeLayout permissionLayout;
    public RelativeLayout adBannerLayout;
    public FrameLayout adContainer;
    public RelativeLayout nativeAdView;
    public AdView adView;

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.vshare);
        progressLayout = findViewById(R.id.progressLayout);
        LinearLayout rootLayout = findViewById(R.id.rootLayout);
        voiceNotesList = findViewById(R.id.voiceNotesList);
        permissionLayout = findViewById(R.id.permissionLayout);
        adBannerLayout = findViewById(R.id.adBannerLayout);
        adContainer = findViewById(R.id.ad_container);
        settings = new AppPreferences(this);
        getIntent();
        // From API level R the folder is read through a document tree URI rather than a File path.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            if (settings.hasFolderAccess()) {
                // Prefers the URI granted in this process. After a restart it is null, so the
                // stored granted tree is used, or the fixed tree URI when none was stored.
                Uri treeUri = TimeUtil.folderUri;
                if (treeUri != null) {
                    scanFolderFromUri(treeUri);
                } else {
                    Uri storedTreeUri = Uri.parse(settings.sharedPreferences.getString("folder_uri", "content://com.android.externalstorage.documents/tree/primary%3AAndroid%2Fmedia%2Fcom.whatsapp%2FWhatsApp%2FMedia%2FWhatsApp%20Voice%20Notes"));
                    scanFolderFromUri(storedTreeUri);
                }
            } else {
                // Reached only when no folder access is recorded. Grant-button clicks go to
                // ActionClickListener with code 3, which gets this activity and the dialog.
                final Dialog folderAlert= new Dialog(this, R.style.FullHeightDialog);
                folderAlert.setCancelable(true);

                folderAlert.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation1;
                folderAlert.setContentView(R.layout.dailog);

                Button grantButton = folderAlert.findViewById(R.id.grant_permission);
                grantButton.setOnClickListener(new ActionClickListener(3, this, folderAlert));

                if (!settings.hasFolderAccess()) {
                    folderAlert.show();
                } else {
                    folderAlert.dismiss();
                }
            }
        } else {
            // Before R, the progress layout is shown while a DeferredAction with code 8 runs on
            // the worker. Only this branch gives the list a one-column grid and a fixed size.
            progressLayout.setVisibility(View.VISIBLE);
            executor.execute(new DeferredAction(8, this));
            voiceNotesList.setLayoutManager(new GridLayoutManager(getApplicationContext(), 1));
            voiceNotesList.setHasFixedSize(true);
        }
        // On every API level, clicks on the permission layout go to ClickAction with code 7.
        permissionLayout.setOnClickListener(new ClickAction(7, this));

        // The banner is built only when the user is not ad-free and the active network is
        // connected; otherwise its layout is hidden.
        if (!settings.isAdFree()) {
            ConnectivityManager connMgr = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo networkInfo = connMgr.getActiveNetworkInfo();
            if (networkInfo == null || !networkInfo.isConnected()) {
                adBannerLayout.setVisibility(View.GONE);
            } else {
                adBannerLayout.setVisibility(View.VISIBLE);

                LayoutInflater inflater = (LayoutInflater) (getSystemService(Context.LAYOUT_INFLATER_SERVICE) != null ? getSystemService(Context.LAYOUT_INFLATER_SERVICE) : null);
                RelativeLayout bannerView = (RelativeLayout) inflater.inflate(R.layout.ad_unified_banner, null);
                nativeAdView = bannerView;
                // Clearing the container first leaves it holding only the newly inflated banner
                // layout.
                adContainer.removeAllViews();
                adContainer.addView(nativeAdView);
                bannerView.startLayoutAnimation();

                adView = new AdView(this);
                adView.setAdUnitId(settings.getBannerAdUnitId());

                AdRequest adRequest = new AdRequest.Builder().build();

                Display display = getWindowManager().getDefaultDisplay();
                DisplayMetrics outMetrics = new DisplayMetrics();
                display.getMetrics(outMetrics);
                float widthPixels = outMetrics.widthPixels;
                float density = outMetrics.density;
                // Converts the screen width to density-independent pixels for the adaptive size.
                // For example, 1080 pixels at density 2.625 gives 411.4, which is truncated to
                // 411.
                int adWidth = (int) (widthPixels / density);

                AdSize adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
                adView.setAdSize(adSize);
                adView.setAdListener(new AdLoadListener(this, 7));

                adView.loadAd(adRequest);
            }

        } else {
            adBannerLayout.setVisibility(View.GONE);
        }

    }

    /**
     * Stops and releases the adapter's player so playback does not go on after the screen is left.
     * Nulling it and setting selectedPosition to -1 leaves no active item, and the current row's
     * button goes back to the play icon.
     */
    @Override
    public final void onPause() {
        AudioListAdapter audioListAdapter = audioPlayer;
        if (audioListAdapter != null && audioListAdapter.player != null) {
            if (audioListAdapter.currentHolder != null) {
                audioListAdapter.currentHolder.playButton.setImageResource(R.drawable.playbutton);
            }
            audioListAdapter.player.stop();
            audioListAdapter.player.release();
            audioListAdapter.player = null;
            audioListAdapter.selectedPosition = -1;
        }
        super.onPause();
    }
}
