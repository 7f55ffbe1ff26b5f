package com.jalritor.Unseen.NolastSeen;

import android.content.Intent;
import android.net.Uri;
import androidx.documentfile.provider.DocumentFile;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class HDebugTest {
    @Test
    public void debug() throws Exception {
        ShadowLog.stream = System.out;
        VoiceNotesTest t = new VoiceNotesTest();
        t.setUp();
        t.place("b.opus", 3_000_000);
        System.out.println("provider " + org.robolectric.shadows.ShadowContentResolver.getProvider(VoiceNotesTest.TREE));
        DocumentFile root = DocumentFile.fromTreeUri(RuntimeEnvironment.getApplication(), VoiceNotesTest.TREE);
        System.out.println("root " + root.getUri() + " dir=" + root.isDirectory() + " name=" + root.getName());
        System.out.println("files " + root.listFiles().length + " " + root.listFiles()[0].getName()+ " " + root.listFiles()[0].lastModified());
        System.out.println("del " + root.listFiles()[0].delete() + " " + root.listFiles().length);
    }
}
