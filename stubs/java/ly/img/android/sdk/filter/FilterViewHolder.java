// Stand-in for the photo editor SDK's filter list item holder, written from its callers here: it
// shows a filter's name in the item's TextView.
package ly.img.android.sdk.filter;

import android.view.View;
import android.widget.TextView;

import ly.img.android.ui.adapter.DataSourceListAdapter;

public class FilterViewHolder extends DataSourceListAdapter.DataSourceViewHolder<String> {

    public FilterViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void bindData(String name) {
        ((TextView) itemView).setText(name);
    }
}
