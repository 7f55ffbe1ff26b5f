/*
 * Click handler for the full-screen image screen: type 0 acts as back, any other type shares the
 * image in currentImage. The file is exposed through a FileProvider whose authority is the package
 * name plus .provider, and the content URI is sent with ACTION_SEND through a chooser.
 */
package app.chat.listeners;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.core.content.FileProvider;

import com.jalritor.Unseen.NolastSeen.Activities.FullScreenImageActivity;

import java.io.File;

public final class ShareImageClickListener
implements View.OnClickListener {
    public final int type;
    public final FullScreenImageActivity activity;

    public ShareImageClickListener(FullScreenImageActivity fullScreenImageActivity, int type) {
        this.type = type;
        this.activity = fullScreenImageActivity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.type) {
            default: {
                Intent intent = new Intent("android.intent.action.SEND");
                FullScreenImageActivity activity = this.activity;
                // currentImage must already be set, and its name field is used as the file path.
                File file = new File(activity.currentImage.name);
                // getUriForFile throws IllegalArgumentException when the file lies outside the
                // paths configured for that provider.
                Uri uri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".provider", file);
                intent.setType("image/*");
                intent.putExtra("android.intent.extra.STREAM", uri);
                activity.startActivity(Intent.createChooser(intent, "Share image"));
                return;
            }
            case 0: 
        }
        this.activity.onBackPressed();
    }
}
