/*
 * Binds a list of CleanListBean rows into a vertical linear list, each row showing an icon, a file
 * type label and a CleanListLoading widget whose state and background follow the bean's status.
 * onCreateViewHolder builds a holder that inflates the row layout and looks up its views once.
 * bind then fills those views from the bean at the given position, reading some fields through the
 * base class's getItem and others from the list kept here.
 */
package app.adapter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.res.DrawableRes;
import app.res.IdRes;
import app.res.ResourceColors;
import app.res.ResourceLayouts;

import app.ui.base.BaseRecyclerAdapter;

import com.zenritro.sdkui.bean.CleanListBean;
import com.zenritro.sdkui.widget.CleanListLoading;

import java.util.List;

public class CleanListAdapter extends BaseRecyclerAdapter<CleanListBean> {

    /**
     * List given to the constructor; bind indexes it by adapter position, so it must hold an entry
     * for every position that gets bound.
     */
    private List<CleanListBean> items;

    public CleanListAdapter(Context context, List<CleanListBean> items) {
        super(context);
        this.items = items;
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
     * Returning the position makes every row its own view type, so RecyclerView recycles a holder
     * only back into the same position, and each holder keeps the status it last showed.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    @Override
    public CleanListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new CleanListViewHolder();
    }

    final class CleanListViewHolder extends BaseViewHolder {
        private ImageView iconView;
        private TextView typeView;
        private CleanListLoading loadingView;
        private RelativeLayout bgView;

        CleanListViewHolder() {
            super(ResourceLayouts.clean_list_item);
            iconView = (ImageView) findView(IdRes.clean_list_item_pic);
            typeView = (TextView) findView(IdRes.clean_list_item_type);
            loadingView = (CleanListLoading) findView(IdRes.loading_statu);
            bgView = (RelativeLayout) findView(IdRes.scan_list_item_bg);
        }

        @Override
        public void bind(int position) {
            iconView.setImageResource(getItem(position).getIcon());
            typeView.setText(items.get(position).getFiletype());

            // 只处理 1、2、3 三种状态，其余状态不更新
            if (getItem(position).getStatus() == 1) {
                bgView.setBackgroundResource(ResourceColors.transparent);
                loadingView.setState(1, items.get(position).getPostion());
            } else if (getItem(position).getStatus() == 2) {

                bgView.setBackgroundResource(DrawableRes.list_scan_bg);
                loadingView.setState(2, items.get(position).getPostion());
            } else if (getItem(position).getStatus() == 3) {
                bgView.setBackgroundResource(ResourceColors.transparent);
                loadingView.setState(3, items.get(position).getPostion());
            }
        }
    }


}
