package app.chat.listeners;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.core.content.FileProvider;

import com.jalritor.Unseen.NolastSeen.Activities.FullScreenVideoActivity;

import java.io.File;

public final class ShareVideoClickListener implements View.OnClickListener {
    public final int type;
    public final FullScreenVideoActivity activity;

    public ShareVideoClickListener(FullScreenVideoActivity fullScreenVideoActivity, int type) {
        this.type = type;
        this.activity = fullScreenVideoActivity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.type) {
            default: {
                Intent intent = new Intent("android.intent.action.SEND");
                FullScreenVideoActivity activity = this.activity;
                // videoUrl is passed straight to File, so it must hold a filesystem path.
                File file = new File(activity.videoUrl);
                // The authority must match a provider declared for this package, and the file must
                // sit inside its configured paths, or getUriForFile throws
                // IllegalArgumentException.
                Uri uri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".provider", file);
                intent.setType("video/*");
                intent.putExtra("android.intent.extra.STREAM", uri);
                activity.startActivity(Intent.createChooser(intent, "Share image"));
                return;
            }
            case 0: 
        }
        this.activity.onBackPressed();
    }
}
