/*
 * Runs CleanManager.scanStorage on a background HandlerThread and uses a Handler on that thread's
 * looper for follow-up messages. All work on messageHandler runs on that one thread in order, so
 * messages sent while the scan is running wait until it returns.
 */
package com.zenritro.sdkui.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
import android.widget.TextView;

import app.res.IdRes;
import app.res.ResourceLayouts;

import com.zenritro.cleansdk.CleanManager;

/**
 * 单线程接收消息
 */
public class TestActivity extends AppCompatActivity {

    private Handler messageHandler;
    private HandlerThread handlerThread;

    private void startMessageThread() {
        handlerThread = new HandlerThread("check-message-coming");
        handlerThread.start();
        messageHandler = new Handler(handlerThread.getLooper()) {
            @Override
            public void handleMessage(Message msg) {
                // Only 0x01, sent after the scan, is handled, and it posts an empty task. The
                // 0x110 sent from onResume reaches this handler but matches nothing.
                if (msg.what == 0x01) {
                    messageHandler.post(new Runnable() {
                        @Override
                        public void run() {

                        }
                    });
                }
            }
        };

        messageHandler.post(new Runnable() {
            @Override
            public void run() {
                CleanManager.scanStorage();
                messageHandler.sendEmptyMessage(0x01);
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(ResourceLayouts.activity_test);
        TextView textView = (TextView) findViewById(IdRes.text_view);
        startMessageThread();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // quit() stops the looper and drops messages not yet handled; a task already running is
        // not interrupted by it.
        handlerThread.quit();
    }

    @Override
    protected void onPause() {
        super.onPause();
        messageHandler.removeMessages(0x110);
    }

    @Override
    protected void onResume() {
        super.onResume();
        messageHandler.sendEmptyMessage(0x110);
    }

    public TestActivity() {
        new Handler();
    }
}
