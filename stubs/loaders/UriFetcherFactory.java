// Stand-in for Glide's UriLoader.LocalUriFetcherFactory as merged into the app's dispatcher: only the members this app calls.
package loaders;

import android.net.Uri;

import com.bumptech.glide.load.data.DataFetcher;

public interface UriFetcherFactory {
    DataFetcher openFetcher(Uri uri);
}
