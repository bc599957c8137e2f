// Stand-in for the photo editor SDK's DataSourceListAdapter, written from its callers here: a
// RecyclerView adapter that inflates each item's layout, binds the item's data through the item's
// own view holder, and reports a tapped item to the click listener.
package ly.img.android.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import ly.img.android.sdk.configuration.DataSourceInterface;

public class DataSourceListAdapter extends RecyclerView.Adapter<DataSourceListAdapter.DataSourceViewHolder> {

    private final LayoutInflater inflater;
    private List<? extends DataSourceInterface> data = new ArrayList<DataSourceInterface>();
    private OnItemClickListener listener;

    public DataSourceListAdapter(Context context) {
        inflater = LayoutInflater.from(context);
    }

    public void setData(List<? extends DataSourceInterface> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * Each item is its own view type, so onCreateViewHolder can ask it for its layout and holder.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    @Override
    public DataSourceViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        DataSourceInterface item = data.get(viewType);
        View itemView = inflater.inflate(item.getLayout(), parent, false);
        return item.createViewHolder(itemView, false);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onBindViewHolder(DataSourceViewHolder holder, int position) {
        final DataSourceInterface item = data.get(position);
        holder.bindData(item.generateBindData());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemClick(item);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public interface OnItemClickListener<T> {
        void onItemClick(T entity);
    }

    public static abstract class DataSourceViewHolder<DATA> extends RecyclerView.ViewHolder {

        public DataSourceViewHolder(View itemView) {
            super(itemView);
        }

        public abstract void bindData(DATA data);
    }
}
