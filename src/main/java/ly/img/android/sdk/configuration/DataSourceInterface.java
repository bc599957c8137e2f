/*
 * Describes an item a DataSourceListAdapter can show: it builds the view holder for horizontal or
 * vertical layouts, gives layout ids, name and selectability, and produces the data bound to that
 * holder.
 */
package ly.img.android.sdk.configuration;

import android.support.annotation.LayoutRes;
import android.view.View;

import ly.img.android.ui.adapter.DataSourceListAdapter;

public interface DataSourceInterface<DATA> {
    @SuppressWarnings("unused")
    DataSourceListAdapter.DataSourceViewHolder<DATA> createViewHolder(View itemView, boolean isVertical);

    @SuppressWarnings("unused")
    @LayoutRes int getLayout();

    @SuppressWarnings("unused")
    @LayoutRes int getVerticalLayout();

    @SuppressWarnings("unused")
    boolean isSelectable();

    DATA generateBindData();

    String getName();

    DATA generateBindDataAsync();
}
