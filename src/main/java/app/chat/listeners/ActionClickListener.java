/*
 * Turns a click into one of two flows chosen by kind. For kinds 0 to 3 it dismisses a dialog and
 * launches the system document-tree picker opened at the voice-notes folder; for every other kind
 * it runs a wrapped snackbar action and then dismisses the snackbar. The picker cases build their
 * start location from the initial URI the platform put into the picker intent: they rewrite it
 * from a root URI into a document URI and append an encoded relative path. The picker's result
 * goes to the owning activity with request code 6, so that activity's result handling is where the
 * chosen folder is used. owner and payload are untyped and cast per kind, so each kind must be
 * paired with matching objects or the click throws ClassCastException.
 */
package app.chat.listeners;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.storage.StorageManager;
import android.provider.DocumentsContract;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.jalritor.Unseen.NolastSeen.Activities.MainActivity;
import com.jalritor.Unseen.NolastSeen.Activities.MyChatViewActivity;
import com.jalritor.Unseen.NolastSeen.Activities.SlideScreenActivity;
import com.jalritor.Unseen.NolastSeen.Activities.VoiceNotesActivity;

import java.io.File;

/**
 * Click listener that handles various user interactions.
 *
 * <p>The {@code kind} field selects the behaviour:
 * <ul>
 *   <li>0, 1, 2 – dismiss the dialog and open the document-tree picker at the
 *   WhatsApp voice-notes folder of {@link MainActivity}, {@link MyChatViewActivity}
 *   or {@link SlideScreenActivity}; a toast is shown if the folder is missing.</li>
 *   <li>3 – the same for {@link VoiceNotesActivity}, without the folder check.</li>
 *   <li>others – run the snackbar action listener and dismiss the snackbar.</li>
 * </ul>
 */
public final class ActionClickListener implements View.OnClickListener {

    /**
     * Fixed at construction, so one instance always takes the same branch of onClick.
     */
    public final int kind;
    /**
     * Activity that starts the picker in kinds 0 to 3, or the Snackbar to dismiss in any other
     * kind. The cast happens only on click, so a wrong type fails then, not at construction.
     */
    public final Object owner;
    /**
     * Dialog to dismiss in kinds 0 to 3, or the DialogButtonClickListener to run in any other
     * kind. UpdateResultHandler uses the latter with kind 4 for its Install action.
     */
    public final Object payload;

    /**
     * Only stores the three references and does not check that owner and payload match kind.
     */
    public ActionClickListener(int kind, Object owner, Object payload) {
        this.kind = kind;
        this.owner = owner;
        this.payload = payload;
    }

    @Override
    public void onClick(View v) {
        switch (kind) {
            default:
                // Any kind other than 0 to 3 lands here even though default is written first,
                // since the order of labels does not affect matching.
                com.google.android.material.snackbar.Snackbar snackbar = (com.google.android.material.snackbar.Snackbar) owner;
                DialogButtonClickListener action = (DialogButtonClickListener) payload;
                action.onClick(v);
                // The snackbar is dismissed after the wrapped action has run.
                snackbar.dismiss();
                break;
            case 0: {
                Dialog dialog = (Dialog) payload;
                MainActivity activity = (MainActivity) owner;

                // Dismiss failures are printed and ignored, so the picker flow continues even if
                // the dialog is already gone or detached.
                try {
                    dialog.dismiss();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Full path of the voice-notes folder under the primary shared storage's
                // Android/media directory; when it does not exist this branch shows a toast
                // instead of opening the picker.
                StringBuilder sb = new StringBuilder();
                sb.append(Environment.getExternalStorageDirectory());
                sb.append("/Android/media/com.whatsapp/WhatsApp/Media/WhatsApp Voice Notes");
                if (new File(sb.toString()).exists()) {
                    Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT_TREE).putExtra(DocumentsContract.EXTRA_INITIAL_URI, DocumentsContract.buildRootUri("com.android.externalstorage.documents", "primary"));
                    String whatsappPath;
                    if (new File(sb.toString()).exists()) {
                        // %2F is the URL-encoded slash, so the appended text stays one document ID
                        // segment instead of becoming extra URI path segments.
                        whatsappPath = "Android%2Fmedia%2Fcom.whatsapp%2FWhatsApp%2FMedia%2FWhatsApp Voice Notes";
                    } else {
                        whatsappPath = "WhatsApp%2FMedia%2FWhatsApp Voice Notes";
                    }

                    // createOpenDocumentTreeIntent needs API 29 or newer; below that the plain tree
                    // picker starts at the primary volume's root.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        StorageManager storageManager = (StorageManager) activity.getSystemService(Context.STORAGE_SERVICE);
                        intent = storageManager.getPrimaryStorageVolume().createOpenDocumentTreeIntent();
                    }

                    String uriStr = intent.getParcelableExtra("android.provider.extra.INITIAL_URI").toString();
                    Log.d("TAG", "INITIAL_URI scheme: " + uriStr);
                    String newUriStr = uriStr.replace("/root/", "/document/");
                    newUriStr = newUriStr + "%3A" + whatsappPath;
                    Uri uri = Uri.parse(newUriStr);

                    // The rewritten URI overwrites the extra set earlier, so the picker opens
                    // inside the folder rather than at the volume root.
                    intent.putExtra(DocumentsContract.EXTRA_INITIAL_URI, uri);
                    Log.d("lololo", "uri: " + uri.toString());

                    try {
                        // If no activity can handle the picker intent, the exception is swallowed
                        // and the click has no visible effect.
                        activity.startActivityForResult(intent, 6);
                    } catch (ActivityNotFoundException e) {
                    }
                } else {
                    // Shown only when the Android/media voice-notes folder is absent; the dialog
                    // has already been dismissed at this point.
                    Toast.makeText(activity, "Please Install Whatsapp First", Toast.LENGTH_SHORT).show();
                }
                break;
            }
            case 1: {
                // Same flow as kind 0, with MyChatViewActivity starting the picker and receiving
                // its result under request code 6.
                Dialog dialog = (Dialog) payload;
                MyChatViewActivity activity = (MyChatViewActivity) owner;

                try {
                    dialog.dismiss();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                StringBuilder sb = new StringBuilder();
                sb.append(Environment.getExternalStorageDirectory());
                sb.append("/Android/media/com.whatsapp/WhatsApp/Media/WhatsApp Voice Notes");
                if (new File(sb.toString()).exists()) {
                    Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT_TREE).putExtra(DocumentsContract.EXTRA_INITIAL_URI, DocumentsContract.buildRootUri("com.android.externalstorage.documents", "primary"));
                    String whatsappPath;
                    if (new File(sb.toString()).exists()) {
                        whatsappPath = "Android%2Fmedia%2Fcom.whatsapp%2FWhatsApp%2FMedia%2FWhatsApp Voice Notes";
                    } else {
                        whatsappPath = "WhatsApp%2FMedia%2FWhatsApp Voice Notes";
                    }

                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        StorageManager storageManager = (StorageManager) activity.getSystemService(Context.STORAGE_SERVICE);
                        intent = storageManager.getPrimaryStorageVolume().createOpenDocumentTreeIntent();
                    }

                    String uriStr = intent.getParcelableExtra("android.provider.extra.INITIAL_URI").toString();
                    Log.d("TAG", "INITIAL_URI scheme: " + uriStr);
                    String newUriStr = uriStr.replace("/root/", "/document/");
                    newUriStr = newUriStr + "%3A" + whatsappPath;
                    Uri uri = Uri.parse(newUriStr);

                    intent.putExtra(DocumentsContract.EXTRA_INITIAL_URI, uri);
                    Log.d("lololo", "uri: " + uri.toString());

                    try {
                        activity.startActivityForResult(intent, 6);
                    } catch (ActivityNotFoundException e) {
                    }
                } else {
                    Toast.makeText(activity, "Please Install Whatsapp First", Toast.LENGTH_SHORT).show();
                }
                break;
            }
            // Unlike kinds 0 to 2, this branch opens the picker even when the Android/media folder
            // is absent.
            case 3: {
                Dialog dialog = (Dialog) payload;
                VoiceNotesActivity activity = (VoiceNotesActivity) owner;

                try {
                    dialog.dismiss();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                String storagePath = String.valueOf(Environment.getExternalStorageDirectory());
                StringBuilder sb = new StringBuilder();
                sb.append(storagePath);
                sb.append("/Android/media/com.whatsapp/WhatsApp/Media/WhatsApp Voice Notes");
                Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT_TREE).putExtra(DocumentsContract.EXTRA_INITIAL_URI, DocumentsContract.buildRootUri("com.android.externalstorage.documents", "primary"));
                String whatsappPath;
                // When the Android/media folder is missing, the fallback relative path names the
                // same media folder chain directly under the volume root instead of under
                // Android/media.
                if (new File(sb.toString()).exists()) {
                    whatsappPath = "Android%2Fmedia%2Fcom.whatsapp%2FWhatsApp%2FMedia%2FWhatsApp Voice Notes";
                } else {
                    whatsappPath = "WhatsApp%2FMedia%2FWhatsApp Voice Notes";
                }

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    StorageManager storageManager = (StorageManager) activity.getSystemService(Context.STORAGE_SERVICE);
                    intent = storageManager.getPrimaryStorageVolume().createOpenDocumentTreeIntent();
                }

                String uriStr = intent.getParcelableExtra("android.provider.extra.INITIAL_URI").toString();
                Log.d("TAG", "INITIAL_URI scheme: " + uriStr);
                String newUriStr = uriStr.replace("/root/", "/document/");
                newUriStr = newUriStr + "%3A" + whatsappPath;
                Uri uri = Uri.parse(newUriStr);

                intent.putExtra(DocumentsContract.EXTRA_INITIAL_URI, uri);
                Log.d("lololo", "uri: " + uri.toString());

                try {
                    activity.startActivityForResult(intent, 6);
                } catch (ActivityNotFoundException e) {
                }
                break;
            }
            case 2: {
                // Same flow as kind 0, with SlideScreenActivity starting the picker and receiving
                // its result.
                Dialog dialog = (Dialog) payload;
                SlideScreenActivity activity = (SlideScreenActivity) owner;

                try {
                    dialog.dismiss();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                StringBuilder sb = new StringBuilder();
                sb.append(Environment.getExternalStorageDirectory());
                sb.append("/Android/media/com.whatsapp/WhatsApp/Media/WhatsApp Voice Notes");
                if (new File(sb.toString()).exists()) {
                    Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT_TREE).putExtra(DocumentsContract.EXTRA_INITIAL_URI, DocumentsContract.buildRootUri("com.android.externalstorage.documents", "primary"));
                    String whatsappPath;
                    if (new File(sb.toString()).exists()) {
                        whatsappPath = "Android%2Fmedia%2Fcom.whatsapp%2FWhatsApp%2FMedia%2FWhatsApp Voice Notes";
                    } else {
                        whatsappPath = "WhatsApp%2FMedia%2FWhatsApp Voice Notes";
                    }

                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        StorageManager storageManager = (StorageManager) activity.getSystemService(Context.STORAGE_SERVICE);
                        intent = storageManager.getPrimaryStorageVolume().createOpenDocumentTreeIntent();
                    }

                    String uriStr = intent.getParcelableExtra("android.provider.extra.INITIAL_URI").toString();
                    Log.d("TAG", "INITIAL_URI scheme: " + uriStr);
                    String newUriStr = uriStr.replace("/root/", "/document/");
                    newUriStr = newUriStr + "%3A" + whatsappPath;
                    Uri uri = Uri.parse(newUriStr);

                    intent.putExtra(DocumentsContract.EXTRA_INITIAL_URI, uri);
                    Log.d("lololo", "uri: " + uri.toString());

                    try {
                        activity.startActivityForResult(intent, 6);
                    } catch (ActivityNotFoundException e) {
                    }
                } else {
                    Toast.makeText(activity, "Please Install Whatsapp First", Toast.LENGTH_SHORT).show();
                }
                break;
            }
        }
    }
}
