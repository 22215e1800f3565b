/*
 * Routes clicks from RecyclerView rows to listeners stored on the adapter. Each BaseViewHolder
 * wires itself to those listeners once, in its constructor, so listeners must be set before the
 * adapter is attached and holders are created; checkNotAttached enforces this for the item click
 * listener. While attached, the adapter keeps the RecyclerView, which serves as the inflate parent
 * for holders and as the parent passed to callbacks, and it supplies a layout manager if none is
 * set.
 */
package app.ui.base;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;

/**
 * 可设置点击类型的Adapter。
 */
public abstract class BaseRecyclerAdapter2<VH extends BaseRecyclerAdapter2.BaseViewHolder>
        extends RecyclerView.Adapter<VH> {

    public interface OnItemClickListener {
        void onItemClick(RecyclerView parent, View view, int position);
    }

    public interface OnItemLongClickListener {
        boolean onItemLongClick(RecyclerView parent, View view, int position);
    }

    public interface OnChildClickListener {
        void onChildClick(RecyclerView parent, View child, int position);
    }

    public interface OnChildLongClickListener {
        void onChildLongClick(RecyclerView parent, View child, int position);
    }

    private final Context context;

    private RecyclerView recyclerView;
    private DataObserver observer;

    private OnItemClickListener itemClickListener;
    private OnItemLongClickListener itemLongClickListener;
    /**
     * Keyed by child view id; the holder finds each id in its row, and the click handler looks the
     * listener up again by the clicked view's id.
     */
    private SparseArray<OnChildClickListener> childClickListeners;
    private SparseArray<OnChildLongClickListener> childLongClickListeners;

    public BaseRecyclerAdapter2(Context context) {
        this.context = context;
    }

    /**
     * Throws once a RecyclerView holds this adapter, because holders already created would never
     * pick up a listener set later.
     */
    private void checkNotAttached() {
        if (recyclerView != null)
            throw new IllegalStateException("Binding adapters is not allowed before setting listeners");
    }

    /**
     * @return 创建适合本adapter的LayoutManager
     */
    protected abstract RecyclerView.LayoutManager createLayoutManager(Context context);

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        if (observer != null) {
            registerAdapterDataObserver(observer);
        }
        // A layout manager set on the RecyclerView beforehand wins; createLayoutManager is only
        // consulted when none exists, and a null result leaves it unset.
        if (this.recyclerView.getLayoutManager() == null) {
            RecyclerView.LayoutManager lm = createLayoutManager(context);
            if (lm != null)
                this.recyclerView.setLayoutManager(lm);
        }
    }

    private class DataObserver extends RecyclerView.AdapterDataObserver {
    }

    public abstract class BaseViewHolder extends RecyclerView.ViewHolder
            implements View.OnClickListener, View.OnLongClickListener {

        public BaseViewHolder(int id) {
            // Inflates the row with the attached RecyclerView as parent for layout params without
            // adding it to that parent, so this constructor relies on the adapter being attached.
            this(LayoutInflater.from(getContext())
                    .inflate(id, getRecyclerView(), false));
        }

        public BaseViewHolder(View itemView) {
            super(itemView);

            // 设置点击、长按监听
            if (itemClickListener != null)
                getItemView().setOnClickListener(this);

            if (itemLongClickListener != null)
                getItemView().setOnLongClickListener(this);

            // A child id missing from this row's layout is skipped, so one listener map can serve
            // rows with different layouts.
            if (childClickListeners != null) {
                View view;
                for (int i = 0; i < childClickListeners.size(); i++) {
                    view = findView(childClickListeners.keyAt(i));
                    if (view != null)
                        view.setOnClickListener(this);
                }
            }

            if (childLongClickListeners != null) {
                View view;
                for (int i = 0; i < childLongClickListeners.size(); i++) {
                    view = findView(childLongClickListeners.keyAt(i));
                    if (view != null)
                        view.setOnLongClickListener(this);
                }
            }
        }

        public abstract void bind(int position);

        public final View getItemView() {
            return this.itemView;
        }

        public final <V extends View> V findView(int viewId) {
            return getItemView().findViewById(viewId);
        }

        @Override
        public void onClick(View v) {
            // The row view is matched by identity first; any other view falls through to the child
            // listener keyed by its id.
            if (v == getItemView() && itemClickListener != null) {
                // getAdapterPosition gives the position at click time, which may differ from the
                // position used in bind.
                itemClickListener.onItemClick(recyclerView, v, getAdapterPosition());
            } else if (childClickListeners != null) {
                OnChildClickListener l = childClickListeners.get(v.getId());
                if (l != null)
                    l.onChildClick(recyclerView, v, getAdapterPosition());
            }
        }

        @Override
        public boolean onLongClick(View v) {
            if (v == getItemView() && itemLongClickListener != null) {
                return itemLongClickListener.onItemLongClick(recyclerView, v, getAdapterPosition());
            } else if (childLongClickListeners != null) {
                OnChildLongClickListener l = childLongClickListeners.get(v.getId());
                if (l != null)
                    l.onChildLongClick(recyclerView, v, getAdapterPosition());
            }
            return false;
        }

    }

    public void setOnItemClickListener(OnItemClickListener l) {
        checkNotAttached();
        itemClickListener = l;
    }

    @Override
    public void onBindViewHolder(VH holder, int position) {
        holder.bind(position);
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        if (observer != null) {
            unregisterAdapterDataObserver(observer);
        }
        // Clearing the reference lets checkNotAttached accept listener changes again.
        this.recyclerView = null;
    }

    public Context getContext() {
        return context;
    }

    public RecyclerView getRecyclerView() {
        return recyclerView;
    }
}
