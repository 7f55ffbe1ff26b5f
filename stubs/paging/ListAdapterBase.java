// Stand-in for the holder of recyclerview's AdapterListUpdateCallback: only the members this app calls.
package paging;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Holds the adapter that list updates are forwarded to.
 */
public class ListAdapterBase {
    public RecyclerView.Adapter adapter;

    public ListAdapterBase(RecyclerView.Adapter adapter) {
        this.adapter = adapter;
    }
}
