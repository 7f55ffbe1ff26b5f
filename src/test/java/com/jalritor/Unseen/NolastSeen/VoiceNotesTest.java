package com.jalritor.Unseen.NolastSeen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Process;
import android.os.storage.StorageManager;
import android.os.storage.StorageVolume;
import android.provider.DocumentsContract;
import android.provider.DocumentsContract.Document;

import app.chat.AudioListAdapter;
import app.media.TimeUtil;
import app.prefs.AppPreferences;
import app.sheet.DeferredAction;

import com.jalritor.Unseen.NolastSeen.Activities.VoiceNotesActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Voice notes: the granted folder's .opus files listed newest first, played and deleted. */
@RunWith(RobolectricTestRunner.class)
public class VoiceNotesTest {
    static final String NOTES = "Android/media/com.whatsapp/WhatsApp/Media/WhatsApp Voice Notes";
    /**
     * The tree's document id is "primary:" followed by NOTES, percent-encoded. Volume maps it back
     * to a file under root.
     */
    static final Uri TREE = Uri.parse("content://com.android.externalstorage.documents/tree/primary%3AAndroid%2Fmedia%2Fcom.whatsapp%2FWhatsApp%2FMedia%2FWhatsApp%20Voice%20Notes");

    /** The storage documents provider of a device, over a temporary "primary" volume: tree queries and delete. */
    public static class Volume extends ContentProvider {
        /**
         * Static because Robolectric builds the provider itself. setUp assigns it before the
         * provider is created.
         */
        static File root;

        static File file(String documentId) {
            // Ids take the form "primary:<path>", so "primary:a/b.opus" maps to root/a/b.opus.
            return new File(root, documentId.substring("primary:".length()));
        }

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            // For a children URI this is the parent's id, because the tree's document id is used.
            String id = DocumentsContract.getDocumentId(uri);
            String[] ids = {id};
            // A children query lists one level only. Subfolders come back as directory rows, so
            // 202401/a.opus is found only if the app descends into them.
            if (uri.getPath().endsWith("/children")) {
                String[] names = file(id).list();
                // list() gives null for a missing folder or for a file, and either case becomes no
                // rows.
                ids = new String[names == null ? 0 : names.length];
                for (int i = 0; i < ids.length; i++) {
                    ids[i] = id + "/" + names[i];
                }
            }
            MatrixCursor cursor = new MatrixCursor(projection);
            for (String each : ids) {
                File f = file(each);
                // A missing file gives no row, so a deleted note drops out of the next query.
                if (f.exists()) {
                    // Every file is typed audio/ogg, d.txt included, so only the app's name check
                    // keeps it out. RowBuilder.add ignores any column the projection did not ask
                    // for.
                    cursor.newRow().add(Document.COLUMN_DOCUMENT_ID, each).add(Document.COLUMN_DISPLAY_NAME, f.getName())
                            .add(Document.COLUMN_MIME_TYPE, f.isDirectory() ? Document.MIME_TYPE_DIR : "audio/ogg")
                            .add(Document.COLUMN_LAST_MODIFIED, f.lastModified()).add(Document.COLUMN_FLAGS, Document.FLAG_SUPPORTS_DELETE);
                }
            }
            return cursor;
        }

        @Override
        public Bundle call(String method, String arg, Bundle extras) {
            Uri uri = extras.getParcelable(DocumentsContract.EXTRA_URI);
            // DocumentsContract.deleteDocument reaches the provider as
            // call("android:deleteDocument") with the document URI in EXTRA_URI.
            if ("android:deleteDocument".equals(method) && file(DocumentsContract.getDocumentId(uri)).delete()) {
                return new Bundle();
            }
            // Any other method, or a delete that fails, throws rather than reporting success.
            throw new IllegalStateException("cannot " + method + " " + uri);
        }

        public String getType(Uri uri) {
            return null;
        }

        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    File notes;

    @Before
    public void setUp() throws IOException {
        // Each test gets a fresh, empty volume.
        Volume.root = Files.createTempDirectory("volume").toFile();
        notes = new File(Volume.root, NOTES);
        // Registered under TREE's authority, so the tree URIs the app resolves reach Volume.
        Robolectric.buildContentProvider(Volume.class).create(TREE.getAuthority());
        // These statics carry over from the previous test unless cleared.
        TimeUtil.folderUri = null;
        TimeUtil.selectedItems.clear();
    }

    static void grant(boolean access) {
        new AppPreferences(RuntimeEnvironment.getApplication()).setFolderAccess(access);
    }

    File place(String path, long modified) throws IOException {
        File file = new File(notes, path);
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), new byte[]{1});
        // The modification time in ms sets the list order. A larger value is newer.
        file.setLastModified(modified);
        return file;
    }

    /** Runs the main looper until the list shows n rows (the scan runs on the screen's executor). */
    static List<String> rows(VoiceNotesActivity screen, int n) {
        // Waits for both the adapter and the row count, because an empty list already shows n = 0
        // before the scan has finished.
        ChatTest.until(() -> screen.audioPlayer != null && screen.voiceNotesList.getChildCount() == n);
        return Screens.texts(screen.voiceNotesList);
    }

    @Test
    public void grantedFolderListsItsOpusFilesNewestFirst() throws IOException {
        place("202401/a.opus", 1_000_000);
        place("b.opus", 3_000_000);
        place("202402/c.opus", 2_000_000);
        place("d.txt", 4_000_000);
        grant(true);
        VoiceNotesActivity screen = Screens.launch(VoiceNotesActivity.class, new Intent());
        // b (3,000,000) before c (2,000,000) before a (1,000,000). d.txt is newest but left out,
        // and notes in subfolders are included.
        assertEquals(Arrays.asList("b opus", "c opus", "a opus"), rows(screen, 3));
    }

    @Test
    public void playStartsTheSharedPlayerOnThatNoteAndCompletionReleasesIt() throws IOException {
        place("a.opus", 1_000_000);
        place("b.opus", 2_000_000);
        grant(true);
        VoiceNotesActivity screen = Screens.launch(VoiceNotesActivity.class, new Intent());
        rows(screen, 2);
        AudioListAdapter adapter = screen.audioPlayer;
        // Items hold the notes as URI strings. Index 1 is the older a.opus.
        Uri second = Uri.parse((String) adapter.items.get(1));
        assertTrue(second.toString().endsWith("%2Fa.opus"));
        // Robolectric's player rejects a data source it has no media info for. This registers 1000
        // ms of length and no preparation delay.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(screen, second), new ShadowMediaPlayer.MediaInfo(1000, 0));
        screen.voiceNotesList.getChildAt(1).findViewById(R.id.playButton).performClick();
        MediaPlayer player = adapter.player;
        assertEquals(second, shadowOf(player).getSourceUri());
        // A device delivers "prepared" after prepare() returns, to the listener set next; Robolectric's player does not.
        shadowOf(player).invokePreparedListener();
        assertTrue(player.isPlaying());
        assertEquals(1, adapter.selectedPosition);
        shadowOf(player).invokeCompletionListener();
        // Completion releases the player and clears the selection back to -1.
        assertNull(adapter.player);
        assertEquals(-1, adapter.selectedPosition);

        screen.voiceNotesList.getChildAt(0).findViewById(R.id.playButton).performClick();
        player = adapter.player;
        // Pausing the screen releases any playing note. END is the state after release.
        screen.onPause();
        assertNull(adapter.player);
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(player).getState());
    }

    @Test
    public void tapAsksThenDeletesThatNoteAndCancelKeepsIt() throws IOException {
        File a = place("a.opus", 1_000_000);
        File b = place("b.opus", 2_000_000);
        grant(true);
        VoiceNotesActivity screen = Screens.launch(VoiceNotesActivity.class, new Intent());
        rows(screen, 2);
        // Row 1 is a.opus, which the cancel then keeps.
        screen.voiceNotesList.getChildAt(1).performClick();
        Dialog ask = ShadowDialog.getLatestDialog();
        ask.findViewById(R.id.dialog_cancel).performClick();
        assertFalse(ask.isShowing());
        assertTrue(a.exists());

        screen.voiceNotesList.getChildAt(0).performClick();
        ask = ShadowDialog.getLatestDialog();
        // Row 0 is b.opus, the newer note.
        ask.findViewById(R.id.dialog_delete).performClick();
        assertFalse(ask.isShowing());
        assertFalse(b.exists());
        assertEquals(Arrays.asList("a opus"), rows(screen, 1));
    }

    @Test
    public void withoutAccessTheGrantedPickShowsTheFolderEvenWhenEmpty() throws IOException {
        notes.mkdirs();
        grant(false);
        VoiceNotesActivity screen = Screens.launch(VoiceNotesActivity.class, new Intent());
        // The device's shared storage, which Robolectric leaves out.
        File shared = Environment.getExternalStorageDirectory();
        shadowOf(screen.getSystemService(StorageManager.class)).addStorageVolume(new StorageVolume("emulated;0", shared, shared,
                "Internal storage", true, false, true, false, false, 0, Process.myUserHandle(), null, null, Environment.MEDIA_MOUNTED));
        Dialog ask = ShadowDialog.getLatestDialog();
        assertTrue(ask.isShowing());
        ask.findViewById(R.id.grant_permission).performClick();
        assertFalse(ask.isShowing());
        org.robolectric.shadows.ShadowActivity.IntentForResult picker = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_OPEN_DOCUMENT_TREE, picker.intent.getAction());
        // Request code 6 is the one the next test hands to onActivityResult.
        assertEquals(6, picker.requestCode);
        shadowOf(screen).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(TREE));
        assertEquals(TREE, screen.getContentResolver().getPersistedUriPermissions().get(0).getUri());
        assertTrue(new AppPreferences(screen).hasFolderAccess());
        // An empty granted folder still gets an adapter, with zero rows.
        assertEquals(new ArrayList<String>(), rows(screen, 0));
        assertEquals(0, screen.audioPlayer.getItemCount());
    }

    @Test
    public void anotherGrantedVoiceNotesTreeIsScannedAgainAfterARestart() throws IOException {
        // A tree outside Android/media, so notes is reassigned before placing the file.
        notes = new File(Volume.root, "WhatsApp/Media/WhatsApp Voice Notes");
        place("a.opus", 1_000_000);
        grant(false);
        VoiceNotesActivity screen = Screens.launch(VoiceNotesActivity.class, new Intent());
        Uri legacy = Uri.parse("content://com.android.externalstorage.documents/tree/primary%3AWhatsApp%2FMedia%2FWhatsApp%20Voice%20Notes");
        screen.onActivityResult(6, Activity.RESULT_OK, new Intent().setData(legacy));
        assertEquals(Arrays.asList("a opus"), rows(screen, 1));
        // Clearing the static URI mimics a restart. The new screen relies on the saved grant
        // alone.
        TimeUtil.folderUri = null;
        assertEquals(Arrays.asList("a opus"), rows(Screens.launch(VoiceNotesActivity.class, new Intent()), 1));
    }

    @Test
    public void belowApi29TheGrantOpensTheTreePickerAtTheFolder() {
        grant(false);
        VoiceNotesActivity screen = Screens.launch(VoiceNotesActivity.class, new Intent());
        // Changed only around the tap and set back in finally, so a failing click cannot leave API
        // 28 in place for later tests in the sandbox.
        org.robolectric.util.ReflectionHelpers.setStaticField(android.os.Build.VERSION.class, "SDK_INT", 28);
        try {
            ShadowDialog.getLatestDialog().findViewById(R.id.grant_permission).performClick();
        } finally {
            org.robolectric.util.ReflectionHelpers.setStaticField(android.os.Build.VERSION.class, "SDK_INT", 35);
        }
        Intent picker = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_OPEN_DOCUMENT_TREE, picker.getAction());
        assertEquals("content://com.android.externalstorage.documents/document/primary%3AWhatsApp%2FMedia%2FWhatsApp Voice Notes",
                String.valueOf(picker.getParcelableExtra(DocumentsContract.EXTRA_INITIAL_URI)));
    }

    /** What onCreate runs below API 30 (DeferredAction 8), run here directly: the legacy folder under external storage. */
    @Test
    public void legacyFolderScanListsItsOpusFilesNewestFirst() throws IOException {
        grant(true);
        VoiceNotesActivity screen = Screens.launch(VoiceNotesActivity.class, new Intent());
        // Lets the first scan finish first, so it cannot race the one started below.
        rows(screen, 0);
        notes = new File(Environment.getExternalStorageDirectory(), "WhatsApp/Media/WhatsApp Voice Notes");
        place("202401/old.opus", 1_000_000);
        place("new.opus", 2_000_000);
        place("note.txt", 3_000_000);
        // Cleared so that rows() waits for the adapter of the new scan, not the old one.
        screen.audioPlayer = null;
        new DeferredAction(8, screen).run();
        rows(screen, 2);
        // Rows of API 30+ show document names only, so the files are read from the list itself.
        assertEquals(Arrays.asList(new File(notes, "new.opus").getPath(), new File(notes, "202401/old.opus").getPath()), screen.audioPlayer.items);
    }
}
