/*
 * Gives subclasses a fixed view lifecycle: onCreateView inflates getLayoutId without attaching it
 * to the container, then onViewCreated calls initView and then initData on that view. onAttach
 * stores the host so subclasses can use it as a Context.
 */
package app.ui.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * fragment基类
 */
public abstract class BaseFragment extends Fragment {

    /**
     * Set in onAttach by casting the context, so it is null before attachment and the host must be
     * an Activity.
     */
    protected Activity hostActivity;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(this.getLayoutId(), container, false);
    }

    @Override
    public void onViewCreated(final View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        this.initView(view);
        this.initData(view);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        hostActivity = (Activity) context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * 获取LayoutID
     */
    protected abstract int getLayoutId();

    /**
     * 初始化布局
     */
    public void initView(View view) {
    }

    /**
     * 初始化数据
     */
    public void initData(View view) {
    }
}
