/*
 * Draws a list of Sentence lines like scrolling lyrics. The line at currentIndex is highlighted at
 * the view's centre, and its neighbours are spaced 80 px above and below until they leave the
 * view. startScroll runs a background thread that advances currentIndex each interval and posts
 * invalidate through the handler. Until setList replaces it, the list holds one placeholder
 * sentence. onSizeChanged supplies the centre and height that onDraw needs.
 */
package com.zenritro.sdkui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.Handler;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

import app.res.ResourceColors;

import com.zenritro.sdkui.bean.Sentence;

import java.util.ArrayList;
import java.util.List;

/**
 * 上下滚动的歌词效果
 */
public class VerticalScrollTextView extends AppCompatTextView {

    private Paint normalPaint, highlightPaint;
    private float centerX, centerY;
    private List<Sentence> sentences;
    private int viewHeight;
    /**
     * Written by the scroll thread through updateIndex and read by onDraw; -1 makes onDraw draw
     * nothing.
     */
    public int currentIndex = 0;
    /**
     * Wait between steps in ms. The scroll loop adds each index to it, so starting from 1000 the
     * waits for indices 0 to 3 are 1000, 1001, 1003 and 1006, and the growth carries over to later
     * runs.
     */
    long interval = 1000;
    Handler handler = new Handler();
    /**
     * 运行刷新
     */
    Runnable refreshTask = new Runnable() {

        @Override
        public void run() {
            // Reached through the handler rather than called from the scroll thread, so invalidate
            // runs on the thread that built the view.
            VerticalScrollTextView.this.invalidate();

        }
    };
    public VerticalScrollTextView(Context context) {
        super(context);
        initPaints();
    }

    public VerticalScrollTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaints();
    }

    public VerticalScrollTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaints();
    }

    private void initPaints() {
        this.setFocusable(true);
        if (sentences == null) {
            sentences = new ArrayList<Sentence>();
            // Gives onDraw an item at index 0 before setList is called.
            Sentence sentence = new Sentence(0, "图片清除中...");
            sentences.add(0, sentence);
        }
        normalPaint = new Paint();
        normalPaint.setAntiAlias(true);
        normalPaint.setTextSize(40);
        normalPaint.setColor(this.getResources().getColor(ResourceColors.white_1));
        normalPaint.setTypeface(Typeface.SERIF);

        highlightPaint = new Paint();
        highlightPaint.setAntiAlias(true);
        highlightPaint.setColor(this.getResources().getColor(ResourceColors.white));
        highlightPaint.setTextSize(46);
        highlightPaint.setTypeface(Typeface.SANS_SERIF);

    }

    /**
     * 更新当前索引
     *
     * @param i 新的索引
     * @return 新的索引，传入 -1 时返回 -1
     */
    public long updateIndex(int i) {
        // -1 leaves currentIndex unchanged and is handed back so the scroll loop stops.
        if (i == -1) {
            return -1;
        }
        currentIndex = i;
        return i;
    }

    public void setInterval(long interval) {
        this.interval = interval;
    }

    /**
     * 启动上下滚动
     */
    public void startScroll() {
        // Each call starts its own thread with index 0, so overlapping calls write currentIndex
        // and interval concurrently.
        new Thread(new ScrollRunnable()).start();
    }

    /**
     * 滚动线程
     */
    class ScrollRunnable implements Runnable {
        int index = 0;

        @Override
        public void run() {

            while (true) {
                long d = updateIndex(index);
                interval += d;
                handler.post(refreshTask);
                if ((-1) == d) {
                    break;
                }
                // An interrupted sleep skips index++, so the loop sets the same index again. After
                // the last sentence's wait, index equals the list size and the loop ends.
                try {
                    Thread.sleep(interval);
                    index++;
                    if (index == getList().size()) {
                        break;
                    }
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public List<Sentence> getList() {
        return sentences;
    }

    @Override
    protected void onDraw(Canvas canvas) {

        // 背景色
        super.onDraw(canvas);
        canvas.drawColor(Color.TRANSPARENT);
        // ------全部歌词---------
        // 非当前歌词
        Paint p = normalPaint;
        // 当前歌词
        Paint p2 = highlightPaint;

        // 设置居中
        p.setTextAlign(Paint.Align.CENTER);
        // 获取当前索引
        int i = currentIndex;

        if (i == -1) { // 未开始显示
            return;
        }

        p2.setTextAlign(Paint.Align.CENTER);

        // 高亮居中绘制
        canvas.drawText(sentences.get(i).getName(), centerX, centerY, /** 高亮 **/
                p2);
        // 绘制上边
        float tempY = centerY;
        // With centerY 300, earlier lines go at 220, 140 and 60; the next one, at -20, stops the
        // loop.
        while (--i >= 0) {
            tempY -= 80;
            if (tempY < 0) {
                break;
            }
            canvas.drawText(sentences.get(i).getName(), centerX, tempY,
                    p);
        }

        // 绘制下边
        i = currentIndex;
        tempY = centerY;
        // Mirrors the upper loop, stopping once a line would fall below viewHeight.
        while (++i < sentences.size()) {
            tempY += 80;
            if (tempY > viewHeight) {
                break;
            }
            canvas.drawText(sentences.get(i).getName(), centerX, tempY,
                    p);
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        centerX = w * 0.5f;
        viewHeight = h;
        centerY = h * 0.5f;
    }

    public void setList(List<Sentence> sen) {
        this.sentences = sen;
    }
}
