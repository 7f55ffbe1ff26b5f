// Stand-in for the Mobile Ads SDK's shaded ExoPlayer PlaybackInfo (R8-renamed, not served): only the
// type this app's library copies name.
package com.google.android.gms.internal.ads;

public class jH {
}
