// Stand-in for the photo editor SDK's AbstractConfig, written from its callers here: it names the
// kind of entry that the filter list holds, and gives the entries their list item.
package ly.img.android.sdk.configuration;

import android.view.View;
import android.widget.TextView;

import ly.img.android.R;
import ly.img.android.ui.adapter.DataSourceListAdapter;

public abstract class AbstractConfig {

    /**
     * A filter entry of the list; it binds its name to its list item.
     */
    public interface ImageFilterInterface extends DataSourceInterface<String> {
    }

    /**
     * A named entry shown as its name on a tile. On its own it changes nothing: the "None" entry.
     */
    public static class FilterEntry implements ImageFilterInterface {

        private final String name;

        public FilterEntry(String name) {
            this.name = name;
        }

        @Override
        public DataSourceListAdapter.DataSourceViewHolder<String> createViewHolder(View itemView, boolean isVertical) {
            return new DataSourceListAdapter.DataSourceViewHolder<String>(itemView) {
                @Override
                public void bindData(String name) {
                    ((TextView) itemView).setText(name);
                }
            };
        }

        @Override
        public int getLayout() {
            return R.layout.imgly_list_item_filter;
        }

        @Override
        public int getVerticalLayout() {
            return R.layout.imgly_list_item_filter;
        }

        @Override
        public boolean isSelectable() {
            return true;
        }

        @Override
        public String generateBindData() {
            return name;
        }

        @Override
        public String getName() {
            return name;
        }

        @Override
        public String generateBindDataAsync() {
            return name;
        }
    }
}
