package com.zenritro.sdkui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.res.AnimRes;
import app.res.AppConstants;
import app.res.DrawableRes;
import app.res.IdRes;
import app.res.ResourceIds;
import app.res.ResourceLayouts;
import app.request.ApiClient;
import app.util.CleanHelper;
import app.util.DeviceInfo;
import app.util.ListFactory;
import app.clean.ui.util.StatusBarHelper;

import com.alibaba.fastjson.JSON;
import com.airbnb.lottie.LottieAnimationView;
import com.zenritro.cleansdk.CleanManager;
import com.zenritro.sdkui.bean.CleanResultBean;
import com.zenritro.sdkui.bean.SerializableMap;
import com.zenritro.sdkui.widget.RiseNumberTextView;
import com.zenritro.sdkui.widget.VerticalScrollTextView;
import com.zenritro.sdkui.widget.dialog.BaseDialog;
import com.zenritro.sdkui.widget.dialog.ConfirmDialogBuilder;
import com.zenritro.sdkui.widget.dialog.ConfirmDialogListener;

import java.lang.ref.WeakReference;
import java.util.Map;

/**
 * Cleaning progress screen: runs the clean for the chosen type, uploads the
 * result and then opens the end page.
 */
public class CleaningActivity extends AppCompatActivity  {

    /**
     * Messages 0 and 1 mark a finished clean, message 2 carries the destroy progress.
     */
    private static class CleaningHandler extends Handler   {
        /**
         * Held weakly so a message still queued after the screen is gone does not keep the
         * activity alive.
         */
        private final WeakReference<CleaningActivity> activityRef;

        public CleaningHandler(CleaningActivity activity)   {
            activityRef = new WeakReference<CleaningActivity>(activity);
        }

        @Override
        public void handleMessage(Message msg)   {
            super.handleMessage(msg);
            // Null once the activity has been collected, in which case the message is dropped.
            CleaningActivity act = activityRef.get();
            if (act != null)   {
                switch (msg.what)   {
                    case 0:
                    case 1:
                        act.playEndAnimation();
                        break;
                    case 2:
                        act.updateProgress(msg.getData().getInt("progress"));
                        break;
                    default:
                        break;
                }
            }
        }
    }

    private ImageView homeBack, swirlPic, progressOne, progressTwo, progressThree;
    private TextView titleName, progressText, sizeUnitText;
    private RiseNumberTextView sizeText;
    private LinearLayout sizeLayout, scheduleLayout;
    private RelativeLayout successLayout;
    private LottieAnimationView cleanAnim, completeAnim;
    private SerializableMap fileSizeMap;
    private String fileType;
    private CleaningHandler handler;
    private VerticalScrollTextView scrollList;
    private String beginTime = "0", endTime = "", freeSpace;
    private Thread cleanThread;
    private String fileId = "0";



    /**
     * Adds the result code and both times to the shared map before handing it to the end page.
     * finish() removes this screen so Back from the end page does not return to a completed clean.
     */
    private void openEndPage(String reQuestCode) {
        // No end page opens unless the cleaning thread was started.
        if (cleanThread != null)   {
            fileSizeMap.getMap().put("reQuestCode", reQuestCode);
            fileSizeMap.getMap().put("mBeginTime", beginTime);
            fileSizeMap.getMap().put("mEndTime", endTime);
            Intent intent = new Intent(this, CleanEndActivity.class);
            SerializableMap serializableMap = new SerializableMap();
            serializableMap.setMap(fileSizeMap.getMap());
            Bundle bundle = new Bundle();
            bundle.putSerializable("mFileSizemap", serializableMap);
            intent.putExtras(bundle);
            startActivity(intent);
            finish();
        }
    }


    private void uploadResult(Map<String, String> resultMap) {
        CleanResultBean cleanResultBean = new CleanResultBean();
        cleanResultBean.setMethod("api.client.clean.upload");
        CleanResultBean.ParamsBean paramsBean = new CleanResultBean.ParamsBean();
        paramsBean.setAndroid_id(DeviceInfo.getAndroidId(this));
        paramsBean.setImagenum(resultMap.get("ImageNum"));
        paramsBean.setImagesize(resultMap.get("imgSize"));
        paramsBean.setVideonum(resultMap.get("VideoNum"));
        paramsBean.setVideosize(resultMap.get("videoSize"));
        paramsBean.setCall_log(resultMap.get("calllogSize"));
        paramsBean.setWechatnum(resultMap.get("WeChatNum"));
        paramsBean.setWechatsize(resultMap.get("wechatSize"));

        paramsBean.setQqnum(resultMap.get("QqNum"));
        paramsBean.setQqsize(resultMap.get("qqSize"));
        paramsBean.setUninstallresidue(resultMap.get("residualsSize"));
        paramsBean.setPackagenum(resultMap.get("PackageNum"));
        paramsBean.setPackagesize(resultMap.get("packageSize"));
        paramsBean.setDocnum(resultMap.get("DocNum"));
        paramsBean.setDocsize(resultMap.get("docSize"));
        paramsBean.setBrand(DeviceInfo.getBrand());
        paramsBean.setModel(DeviceInfo.getModel());
        paramsBean.setImei(DeviceInfo.getImei(this));
        paramsBean.setImsi(DeviceInfo.getImsi(this));
        paramsBean.setSerial_no(DeviceInfo.getSerialNumber(this));
        paramsBean.setAudionum("");
        paramsBean.setAudiosize("");
        paramsBean.setDevice_type("android");
        paramsBean.setBegin_time(beginTime);
        paramsBean.setEnd_time(endTime);
        paramsBean.setFilesnum("");
        paramsBean.setFilessize("");
        // Filled from the "allFileSize" entry read in initViews.
        paramsBean.setFree_space(freeSpace);
        paramsBean.setMac(DeviceInfo.getMacAddress());
        paramsBean.setSystem_version(DeviceInfo.getOsRelease());
        paramsBean.setTotal_space("");
        paramsBean.setUserphone("");
        // Holds the SDK level as text, for example "28", while system_version holds the release
        // name.
        paramsBean.setVersion(String.valueOf(DeviceInfo.getSdkInt()));
        paramsBean.setVolume("");

        cleanResultBean.setParams(paramsBean);

        // Every callback leads to the end page. Only onResult passes "0" and stores the returned
        // id. The other two pass "1" and leave fileId at "0".
        ApiClient.send(this, AppConstants.API_URL, cleanResultBean, new ApiClient.ResultCallback()   {
            @Override
            public void onSuccess(String s1)   {
                openEndPage("1");
            }

            @Override
            public void onError(String s1, String s2)   {
                openEndPage("1");
            }

            @Override
            public void onResult(String s1, String s2, boolean flag)   {
                // The "data" field is JSON text in its own right, so it is parsed a second time to
                // reach "id".
                String dataStr = JSON.parseObject(s1).getString("data");
                fileId = JSON.parseObject(dataStr).getString("id");
                // Stored before openEndPage so the end page receives the id with the rest of the
                // map.
                fileSizeMap.getMap().put("id", fileId);
                openEndPage("0");
            }
        });
    }

    /**
     * Maps destroy progress onto three stage icons: 34 to 65 marks stage one, 67 to 99 marks
     * stages one and two, and exactly 100 marks all three. Values up to 33, exactly 66 and above
     * 100 leave the views as they are. Only the 100 branch starts the end sequence, so for type
     * "2" finishing depends on the cleaner reporting exactly 100.
     */
    private void updateProgress(int pos) {
        if (pos > 33 && pos < 66)   {
            progressText.setText("销毁进度(1/3)");
            progressOne.setImageResource(DrawableRes.progressbar_ok);
        } else if (pos > 66 && pos < 100)   {
            progressText.setText("销毁进度(2/3)");
            progressOne.setImageResource(DrawableRes.progressbar_ok);
            progressTwo.setImageResource(DrawableRes.progressbar_ok);
        } else if (pos == 100)   {
            progressText.setText("销毁进度(3/3)");
            progressOne.setImageResource(DrawableRes.progressbar_ok);
            progressTwo.setImageResource(DrawableRes.progressbar_ok);
            progressThree.setImageResource(DrawableRes.progressbar_ok);
            playEndAnimation();
        }



    }

    /**
     * Runs 4000 ms later through the handler, which belongs to the main thread, so the views are
     * touched there. The chain is 1000 ms of end scaling, then a 500 ms fade, then the upload. The
     * upload therefore starts about 5500 ms after this call. Because it is posted on the handler,
     * onDestroy cancels it if the screen closes first.
     */
    private void playEndAnimation()    {
        handler.postDelayed(new Runnable()    {
            @Override
            public void run()    {
                cleanAnim.cancelAnimation();
                completeAnim.cancelAnimation();
                cleanAnim.setVisibility(View.INVISIBLE);
                completeAnim.setVisibility(View.INVISIBLE);
                AnimationUtils animationUtils = new AnimationUtils();
                Animation pictureAnimation = animationUtils.loadAnimation(CleaningActivity.this,
                        AnimRes.cleaning_end_scale_anim);
                // Keeps the final scaled state on the swirl picture after the animation ends.
                pictureAnimation.setFillAfter(true);
                pictureAnimation.setRepeatCount(0);
                pictureAnimation.setDuration(1000);
                swirlPic.setAnimation(pictureAnimation);
                pictureAnimation.setAnimationListener(new Animation.AnimationListener()    {
                    @Override
                    public void onAnimationStart(Animation animation)    {

                    }

                    @Override
                    public void onAnimationEnd(Animation animation)    {
                        sizeLayout.setVisibility(View.INVISIBLE);

                        // Fades the success layout from transparent to opaque; fill-after keeps it
                        // visible afterwards.
                        AlphaAnimation alphaAnimation = new AlphaAnimation(0, 1);
                        alphaAnimation.setDuration(500);
                        alphaAnimation.setFillAfter(true);
                        successLayout.startAnimation(alphaAnimation);
                        alphaAnimation.setAnimationListener(new Animation.AnimationListener()   {
                            @Override
                            public void onAnimationStart(Animation animation)   {

                            }

                            @Override
                            public void onAnimationEnd(Animation animation)   {
                                uploadResult(fileSizeMap.getMap());
                            }

                            @Override
                            public void onAnimationRepeat(Animation animation)   {

                            }
                        });


                    }

                    @Override
                    public void onAnimationRepeat(Animation animation)    {

                    }
                });
            }
        }, 4000);
    }

    /**
     * Confirm closes the screen without waiting for the clean, and onDestroy then stops pending
     * work. Cancel leaves everything running.
     */
    private void showExitDialog()    {
        ConfirmDialogBuilder confirmDialogBuilder = new ConfirmDialogBuilder(this);
        confirmDialogBuilder.setTitle(getString(ResourceIds.cleaning_out_tip_name));
        confirmDialogBuilder.setMessage(getString(ResourceIds.cleaning_out_tip_text));
        confirmDialogBuilder.setConfirmText(getString(ResourceIds.common_confirm));
        confirmDialogBuilder.setCancelText(getString(ResourceIds.common_cancel));
        confirmDialogBuilder.setListener(new ConfirmDialogListener()   {
            @Override
            public void onConfirm(BaseDialog baseDialog)   {
                finish();
            }

            @Override
            public void onCancel(BaseDialog baseDialog)   {

            }
        });
        confirmDialogBuilder.show();
    }

    /**
     * Stamps endTime and copies six counts into the shared map under the keys uploadResult reads.
     * For type "2" this runs from onComplete, once destroying has ended, like the other types.
     */
    private void collectCounts() {
        // Epoch seconds as text; for example, 1234567890 ms becomes "1234567".
        endTime = String.valueOf(System.currentTimeMillis() / 1000);

        String mImageNum = String.valueOf(CleanManager.getTotalStats().imageSize);
        String mVideoNum = String.valueOf(CleanManager.getTotalStats().videoSize);
        String mDocNum = String.valueOf(CleanManager.getTotalStats().docSize);
        String mPackageNum = String.valueOf(CleanManager.getTotalStats().apkSize);
        String mWeChatNum = String.valueOf(CleanManager.getTotalStats().wechatSize);
        String mQqNum = String.valueOf(CleanManager.getTotalStats().qqSize);
        fileSizeMap.getMap().put("ImageNum", mImageNum);
        fileSizeMap.getMap().put("VideoNum", mVideoNum);
        fileSizeMap.getMap().put("DocNum", mDocNum);
        fileSizeMap.getMap().put("PackageNum", mPackageNum);
        fileSizeMap.getMap().put("WeChatNum", mWeChatNum);
        fileSizeMap.getMap().put("QqNum", mQqNum);
    }

    /**
     * "0" is quick clean, "1" is deep clean and "2" is destroy before recycling. Type "2" hides
     * the back arrow and shows the three-stage progress row, but the Back key still opens the exit
     * dialog. Any other value keeps the layout defaults.
     */
    private void updateViewsForType() {
        if (fileType.equals("0"))   {
            cleanAnim.setVisibility(View.VISIBLE);
            completeAnim.setVisibility(View.INVISIBLE);
            titleName.setText("快捷清理");
        } else if (fileType.equals("1"))   {
            cleanAnim.setVisibility(View.VISIBLE);
            completeAnim.setVisibility(View.INVISIBLE);
            titleName.setText("深度清理");
        } else if (fileType.equals("2"))   {
            cleanAnim.setVisibility(View.INVISIBLE);
            completeAnim.setVisibility(View.VISIBLE);
            homeBack.setVisibility(View.INVISIBLE);
            titleName.setText("回收前彻底销毁");
            scheduleLayout.setVisibility(View.VISIBLE);
        }
        cleanAnim.playAnimation();
        completeAnim.playAnimation();
    }

    /**
     * Must run before updateViewsForType, which reads fileType and the views assigned here. Needs
     * the "mFileSizemap" extra with fileType, allFileSizeNum, allFileSizeUnit and allFileSize.
     */
    private void initViews() {
        StatusBarHelper.setupStatusBar(this, 0, null);
        // Created during onCreate, so its messages and posted runnables run on the main thread.
        handler = new CleaningHandler(this);
        fileSizeMap = (SerializableMap) getIntent().getExtras().get("mFileSizemap");

        swirlPic = (ImageView) findViewById(IdRes.clean_swirl_pic);
        scrollList = (VerticalScrollTextView) findViewById(IdRes.cleaning_list);
        scheduleLayout = (LinearLayout) findViewById(IdRes.complete_schedule_lin);
        titleName = (TextView) findViewById(IdRes.title_name);
        homeBack = (ImageView) findViewById(IdRes.clean_home_back);

        fileType = (String) fileSizeMap.getMap().get("fileType");
        sizeText = (RiseNumberTextView) findViewById(IdRes.clean_anim_size);
        sizeUnitText = (TextView) findViewById(IdRes.clean_anim_size_unit);
        sizeLayout = (LinearLayout) findViewById(IdRes.clean_anim_size_lin);
        successLayout = (RelativeLayout) findViewById(IdRes.clean_success_duihao_layout);

        cleanAnim = (LottieAnimationView) findViewById(IdRes.clean_anim);
        completeAnim = (LottieAnimationView) findViewById(IdRes.clean_anim_complete);

        progressOne = (ImageView) findViewById(IdRes.clean_progressbar_one);
        progressTwo = (ImageView) findViewById(IdRes.clean_progressbar_two);
        progressThree = (ImageView) findViewById(IdRes.clean_progressbar_three);
        progressText = (TextView) findViewById(IdRes.clean_progressbar_text);

        // Taken when the screen opens, so the reported duration also covers the opening animation.
        beginTime = String.valueOf(System.currentTimeMillis() / 1000);

        sizeText.setText((CharSequence) fileSizeMap.getMap().get("allFileSizeNum"));
        sizeUnitText.setText((CharSequence) fileSizeMap.getMap().get("allFileSizeUnit"));

        freeSpace = (String) fileSizeMap.getMap().get("allFileSize");

        homeBack.setOnClickListener(view -> showExitDialog());

        AnimationUtils animationUtils = new AnimationUtils();
        // Cleaning only starts when this opening scale ends; until then cleanThread stays null.
        Animation pictureAnimation = animationUtils.loadAnimation(this, AnimRes.cleaning_scale_anim);
        pictureAnimation.setFillAfter(true);
        pictureAnimation.setRepeatCount(0);
        swirlPic.setAnimation(pictureAnimation);
        pictureAnimation.setAnimationListener(new Animation.AnimationListener()    {
            @Override
            public void onAnimationStart(Animation animation)    {

            }

            @Override
            public void onAnimationEnd(Animation animation)    {
                Animation recAnimation = AnimationUtils.loadAnimation(CleaningActivity.this,
                        AnimRes.cleaning_rotation_anim);
                recAnimation.setRepeatMode(Animation.RESTART);
                recAnimation.setInterpolator(new LinearInterpolator());
                swirlPic.startAnimation(recAnimation);

                scrollList.setList(ListFactory.getSentences());
                scrollList.setInterval(2000L);
                scrollList.startScroll();

                // allFileSizeNum must parse as a float, for example "1.5"; it is the same text
                // already shown in sizeText.
                sizeText.setStartValue(Float.parseFloat((String) fileSizeMap.getMap().get(
                        "allFileSizeNum"))).setDuration(2000L).start();

                startCleaning();
            }

            @Override
            public void onAnimationRepeat(Animation animation)    {

            }
        });
    }

    /**
     * Contacts and call logs are deleted on the new thread before any type check, so they are
     * removed even for a type value that starts no cleaner call. The failure and error callbacks
     * send no message, so the end sequence and the upload never start on that path.
     */
    private void startCleaning()    {
        cleanThread = new Thread(new Runnable()    {
            @Override
            public void run()    {
                new CleanHelper(CleaningActivity.this).deleteContacts();
                new CleanHelper(CleaningActivity.this).deleteCallLogs();

                if (fileType.equals("0"))   {
                    CleanManager.cleanWithCallback(CleaningActivity.this, new CleanManager.CompletionListener()   {
                        @Override
                        public void onSuccess()   {
                            collectCounts();
                            handler.sendEmptyMessage(0);

                        }

                        @Override
                        public void onFailure()   {

                        }
                    });
                } else if (fileType.equals("1"))   {
                    CleanManager.cleanWithMode(CleaningActivity.this, 1,
                            new CleanManager.CompletionListener()   {
                        @Override
                        public void onSuccess()   {
                            collectCounts();
                            handler.sendEmptyMessage(1);
                        }

                        @Override
                        public void onFailure()   {

                        }
                    });
                } else if (fileType.equals("2"))   {
                    CleanManager.cleanWithProgress(CleaningActivity.this,
                            new CleanManager.CleanListener()   {
                        @Override
                        public void onComplete()   {
                            collectCounts();
                        }

                        @Override
                        public void onProgress(int i)   {
                            // Progress goes through the handler so updateProgress runs on the main
                            // thread. Key and what must match the ones read in handleMessage.
                            Message message = new Message();
                            Bundle bundle = new Bundle();
                            bundle.putInt("progress", i);
                            message.setData(bundle);
                            message.what = 2;
                            handler.sendMessage(message);
                        }

                        @Override
                        public void onError()   {

                        }
                    });
                }
            }
        });
        cleanThread.start();
    }


    @Override
    public void onBackPressed()   {
        showExitDialog();
    }

    @Override
    protected void onCreate(Bundle bundle)   {
        super.onCreate(bundle);
        setContentView(ResourceLayouts.activity_cleaning);
        initViews();
        updateViewsForType();
    }

    @Override
    protected void onDestroy()   {
        super.onDestroy();
        successLayout.clearAnimation();
        swirlPic.clearAnimation();
        // Drops the pending end sequence and any queued progress messages so they do not touch
        // views of a destroyed screen.
        handler.removeCallbacksAndMessages(null);
        // The thread only exists once the start animation has finished
        if (cleanThread != null)   {
            // Interrupting only sets the thread's interrupt flag, so whether the cleaning stops
            // depends on the running code.
            cleanThread.interrupt();
            cleanThread = null;
        }
    }
}
