// Stand-in for the photo editor SDK's "no filter" entry, written from its callers here: a list
// item named "None" that is not a LutColorFilter, so picking it shows the picture unfiltered.
package ly.img.android.sdk.filter;

import android.view.View;

import ly.img.android.R;
import ly.img.android.sdk.configuration.AbstractConfig;
import ly.img.android.ui.adapter.DataSourceListAdapter;

public class NoneImageFilter implements AbstractConfig.ImageFilterInterface {

    @Override
    public DataSourceListAdapter.DataSourceViewHolder<String> createViewHolder(View itemView, boolean isVertical) {
        return new FilterViewHolder(itemView);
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
        return getName();
    }

    @Override
    public String getName() {
        return "None";
    }

    @Override
    public String generateBindDataAsync() {
        return generateBindData();
    }
}
