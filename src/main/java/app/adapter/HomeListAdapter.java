/*
 * Shows HomeListBean rows in a vertical linear list, each with a name, a description and a
 * background drawable. Each holder inflates home_list_item and caches its three views; bind reads
 * the bean at the position from the list kept here and sets the texts and the background.
 */
package app.adapter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.res.IdRes;
import app.res.ResourceLayouts;

import app.ui.base.BaseRecyclerAdapter;

import com.zenritro.sdkui.bean.HomeListBean;

import java.util.List;

public class HomeListAdapter extends BaseRecyclerAdapter<HomeListBean> {

    /**
     * Kept so bind can turn the bean's getBg value, a drawable resource id, into a Drawable
     * through this context's Resources.
     */
    private Context context;
    private List<HomeListBean> items;

    public HomeListAdapter(Context context, List<HomeListBean> items) {
        super(context);
        this.items = items;
        this.context = context;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    protected RecyclerView.LayoutManager createLayoutManager(Context context) {
        return new LinearLayoutManager(context);
    }

    /**
     * Position doubles as view type, so holders are never shared between positions.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    @Override
    public HomeListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new HomeListViewHolder();
    }

    final class HomeListViewHolder extends BaseViewHolder {
        private TextView nameView;
        private TextView desView;
        private LinearLayout bgLayout;

        HomeListViewHolder() {
            super(ResourceLayouts.home_list_item);
            nameView = (TextView) findView(IdRes.home_list_item_name);
            desView = (TextView) findView(IdRes.home_list_item_des);
            bgLayout = (LinearLayout) findView(IdRes.home_list_layout_bg);
        }

        @Override
        public void bind(int position) {
            nameView.setText(items.get(position).getName());
            desView.setText(items.get(position).getDes());
            // A new Drawable is loaded from resources on every bind of this row.
            bgLayout.setBackground(context.getResources().getDrawable(items.get(position).getBg()));
        }
    }


}
