// Stand-in for Glide's AssetUriLoader.AssetFetcherFactory as merged into the app's dispatcher: only the members this app calls.
package loaders;

import android.content.res.AssetManager;

import com.bumptech.glide.load.data.DataFetcher;

public interface AssetFetcherFactory {
    DataFetcher createAssetFetcher(AssetManager assetManager, String assetPath);
}
