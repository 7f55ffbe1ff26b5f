// Stand-in for the Mobile Ads signal-loader request (library internal, not served): only the fields
// this app's library copies set.
package config;

public class LoaderConfig {
    public String version;
    public boolean enabled;
    public Object options;
}
