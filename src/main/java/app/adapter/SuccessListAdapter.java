/*
 * Shows SuccessListBean entries in a four-column grid, each cell with an icon, a file type and a
 * number. Holders inflate success_list_item and cache the three views. bind reads every field from
 * the list passed to the constructor, which must hold an entry for each bound position.
 */
package app.adapter;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import app.res.IdRes;
import app.res.ResourceLayouts;

import app.ui.base.BaseRecyclerAdapter;

import com.zenritro.sdkui.bean.SuccessListBean;

import java.util.List;

public class SuccessListAdapter extends BaseRecyclerAdapter<SuccessListBean> {

    private List<SuccessListBean> items;

    public SuccessListAdapter(Context context, List<SuccessListBean> items) {
        super(context);
        this.items = items;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    protected RecyclerView.LayoutManager createLayoutManager(Context context) {
        // Four spans per row: six items fill one row of four and then a second row of two, placed
        // in list order.
        return new GridLayoutManager(context, 4);
    }


    /**
     * Unlike the other adapters here, this one does not override getItemViewType, so view typing
     * follows the base class.
     */
    @Override
    public SuccessListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new SuccessListViewHolder();
    }

    final class SuccessListViewHolder extends BaseViewHolder {
        private ImageView iconView;
        private TextView typeView;
        private TextView numberView;

        SuccessListViewHolder() {
            super(ResourceLayouts.success_list_item);
            iconView = (ImageView) findView(IdRes.clean_list_item_pic);
            typeView = (TextView) findView(IdRes.clean_list_item_type);
            numberView = (TextView) findView(IdRes.clean_list_item_number);
        }

        @Override
        public void bind(int position) {
            iconView.setImageResource(items.get(position).getIcon());
            typeView.setText(items.get(position).getFiletype());
            numberView.setText(items.get(position).getNumber());
        }
    }


}
