/*
 * Shows the app name with its version and three tappable entries: the two agreement entries open
 * an in-app web page, and the mail entry opens an email composer. initView looks up the views,
 * fills the version line and registers this fragment as click handler, and onClick dispatches on
 * the clicked view id.
 */
package app.ui.tab;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import app.res.AppConstants;
import app.R;
import app.ui.base.BaseFragment;
import app.util.DeviceInfo;

import com.zenritro.sdkui.activity.WebViewActivity;

/**
 * 关于我们界面
 */
public class MineTabFragment extends BaseFragment implements View.OnClickListener {

    private TextView versionText;
    private TextView protocolText;
    private TextView privacyText;
    private TextView mailText;

    /**
     * 创建实例
     */
    public static MineTabFragment newInstance() {
        return new MineTabFragment();
    }

    //跳转匹配系统邮箱服务
    private void sendFeedbackEmail() {
        Uri uri = Uri.parse("mailto:feedback@mail.example");
        // ACTION_SENDTO with a mailto URI limits the targets to email apps; subject and body come
        // from string resources, and a chooser lets the user pick the app.
        Intent intent = new Intent(Intent.ACTION_SENDTO, uri);
        intent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.me_email_title));
        intent.putExtra(Intent.EXTRA_TEXT, getString(R.string.me_email_content));
        startActivity(Intent.createChooser(intent, getString(R.string.me_email_tip)));
    }

    @Override
    public void initData(final View view) {
        super.initData(view);
    }

    @Override
    public void initView(View view) {
        super.initView(view);
        versionText = (TextView) view.findViewById(R.id.mine_versionname);
        // The version line reads as the app name, two spaces, then v and the version name.
        versionText.setText(getString(R.string.app_name) + "  v" + DeviceInfo.getVersionName(hostActivity));
        protocolText = (TextView) view.findViewById(R.id.user_protocol);
        privacyText = (TextView) view.findViewById(R.id.user_privacy);
        mailText = (TextView) view.findViewById(R.id.mine_mail);
        //设置点击
        protocolText.setOnClickListener(this);
        privacyText.setOnClickListener(this);
        mailText.setOnClickListener(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_me;
    }

    @Override
    public void onClick(View v) {

        if (v.getId() == R.id.user_privacy) {
            // Both agreement entries pass the same URL constant and differ only in the page title.
            WebViewActivity.start(hostActivity, AppConstants.PROTOCOL_URL, "隐私协议");
        } else if (v.getId() == R.id.user_protocol) {
            WebViewActivity.start(hostActivity, AppConstants.PROTOCOL_URL, "用户协议");
        } else if (v.getId() == R.id.mine_mail) {   //跳转匹配系统邮箱服务
            sendFeedbackEmail();
        }
    }
}
