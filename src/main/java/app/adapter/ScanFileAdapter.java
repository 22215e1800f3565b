/*
 * Lists scanned files vertically, one row per ScanListBean with an icon, a file type and a file
 * size. Holders inflate scan_list_item and cache the three views. bind reads every field through
 * the base class's getItem, so the rows show whatever the base adapter returns for each position.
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

/**
 * 直接显示扫描后的文件
 */
public class ScanFileAdapter extends BaseRecyclerAdapter<ScanListBean> {

    public ScanFileAdapter(Context context, List<ScanListBean> items) {
        super(context);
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
        // Each position is its own view type, so a holder is reused only for the position that
        // created it.
        return position;
    }

    @Override
    public ScanFileViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ScanFileViewHolder();
    }

    final class ScanFileViewHolder extends BaseViewHolder {
        private ImageView iconView;
        private TextView typeView;
        private MyTextView sizeView;

        ScanFileViewHolder() {
            super(ResourceLayouts.scan_list_item);
            iconView = (ImageView) findView(IdRes.clean_list_item_pic);
            typeView = (TextView) findView(IdRes.clean_list_item_type);
            // The size field is a MyTextView, so the layout's scan_list_size view must be of that
            // type or the cast throws ClassCastException when the holder is built.
            sizeView = (MyTextView) findView(IdRes.scan_list_size);
        }

        @Override
        public void bind(int position) {
            iconView.setImageResource(getItem(position).getIcon());
            typeView.setText(getItem(position).getFiletype());
            sizeView.setText(getItem(position).getFileSize());

        }
    }


}
