// Stand-in for profileinstaller's ProfileInstallReceiver.ResultDiagnostics callback (package-private there): only the members this app calls.
package profiles;

import java.io.Serializable;

public interface InstallResultCallback {
    void logCompressedProfile();

    void onProfileResult(int resultCode, Serializable data);
}
