/*
 * Adds a list-backed data layer on top of BaseRecyclerAdapter2: the item count, lookups and
 * updates all read one list that setItems replaces, and each update sends a change notification.
 */
package app.ui.base;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseRecyclerAdapter<T> extends
        BaseRecyclerAdapter2<BaseRecyclerAdapter.BaseViewHolder> {

    private List<T> items;

    public BaseRecyclerAdapter(Context context) {
        super(context);
    }

    @Override
    public int getItemCount() {
        // With no list set yet the adapter reports zero items instead of failing.
        return items == null ? 0 : items.size();
    }

    //更改数据
    public void setItem(int position, T item) {
        if (items == null) {
            items = new ArrayList<>();
        }
        items.set(position, item);
        notifyItemChanged(position);
    }

    public void setItems(List<T> items) {
        // The list is kept as given, not copied, so outside edits show only after a notify call.
        this.items = items;
        notifyDataSetChanged();
    }

    public T getItem(int position) {
        return items.get(position);
    }

    public abstract class BaseViewHolder extends BaseRecyclerAdapter2.BaseViewHolder {

        public BaseViewHolder(int id) {
            super(id);
        }

    }

}
