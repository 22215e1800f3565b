/*
 * Gives subclasses a fixed startup order: onCreate calls initialize, which sets the content view,
 * then runs initViews and then initData, so views exist before data is bound.
 */
package app.ui.base;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

/**
 * activity基类
 */
public abstract class BaseActivity extends AppCompatActivity {

    /**
     * 初始化，先设置layout，再init
     */
    protected void initialize() {
        setContentLayout();
        initViews();
        initData();
    }

    /**
     * 初始化layout布局
     */
    protected void setContentLayout() {
        // A layout id of zero or less skips setContentView, leaving the subclass to supply its own
        // content.
        if (getLayoutId() > 0)
            setContentView(getLayoutId());
    }

    /**
     * 获取Layoutid
     *
     * @return layoutID
     */
    protected abstract int getLayoutId();

    protected abstract void initViews();

    //初始数据
    protected abstract void initData();


    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initialize();
    }
}
