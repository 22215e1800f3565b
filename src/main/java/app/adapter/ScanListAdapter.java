/*
 * Lists processed files vertically with an icon, a file type, and a size followed by a status word
 * chosen by the mode string given to the constructor. Icon and size come through the base class's
 * getItem while the type comes from the list kept here, so both sources must cover every bound
 * position.
 */
package app.adapter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import app.res.IdRes;
import app.res.ResourceLayouts;

import app.ui.base.BaseRecyclerAdapter;

import com.zenritro.sdkui.bean.ScanListBean;
import com.zenritro.sdkui.widget.MyTextView;

import java.util.List;

public class ScanListAdapter extends BaseRecyclerAdapter<ScanListBean> {

    private List<ScanListBean> items;
    /**
     * Mode code compared as a string in bind; it must not be null, because bind calls equals on it
     * and would throw NullPointerException.
     */
    private String mode;

    public ScanListAdapter(Context context, List<ScanListBean> items, String mode) {
        super(context);
        this.items = items;
        this.mode = mode;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    protected RecyclerView.LayoutManager createLayoutManager(Context context) {
        return new LinearLayoutManager(context);
    }

    @Override
    public int getItemViewType(int position) {
        return position;
    }

    @Override
    public ScanListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ScanListViewHolder();
    }

    final class ScanListViewHolder extends BaseViewHolder {
        private ImageView iconView;
        private TextView typeView;
        private MyTextView sizeView;

        ScanListViewHolder() {
            super(ResourceLayouts.scan_list_item);
            iconView = (ImageView) findView(IdRes.clean_list_item_pic);
            typeView = (TextView) findView(IdRes.clean_list_item_type);
            sizeView = (MyTextView) findView(IdRes.scan_list_size);
        }

        @Override
        public void bind(int position) {
            iconView.setImageResource(getItem(position).getIcon());
            typeView.setText(items.get(position).getFiletype());
            // Modes "0" and "1" append 已清理 and any other value appends 已销毁, each after three
            // spaces; e.g. if getFileSize returns "12MB" and mode is "0", the row shows "12MB
            // 已清理".
            if (mode.equals("1") || mode.equals("0")) {
                sizeView.setText(getItem(position).getFileSize() + "   已清理");
            } else {
                sizeView.setText(getItem(position).getFileSize() + "   已销毁");
            }
        }
    }
}
