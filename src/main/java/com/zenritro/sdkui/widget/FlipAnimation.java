/*
 * Spins the target view one full turn about its vertical axis, building each frame's matrix from a
 * Camera 3D rotation. initialize sets the pivot from the view width, and applyTransformation uses
 * it to centre the turn.
 */
package com.zenritro.sdkui.widget;

import android.graphics.Camera;
import android.graphics.Matrix;
import android.view.animation.Animation;
import android.view.animation.Transformation;

public class FlipAnimation extends Animation
{
    private Camera camera = new Camera();

    private int pivotX, pivotY;

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation t) {
        Matrix matrix = t.getMatrix();
        camera.save();
        //相机的 z 位置，值越小旋转效果越明显
        int depth = 180;
        camera.setLocation(0.0f, 0.0f, depth);
        //旋转角度
        camera.rotateY(360 * interpolatedTime);
        camera.getMatrix(matrix);
        // Pre-translate moves the pivot to the origin before the rotation and post-translate moves
        // it back; for a 200-wide view both shift by 100.
        matrix.preTranslate(-pivotX, -pivotY);
        matrix.postTranslate(pivotX, pivotY);
        camera.restore();
    }

    @Override
    public void initialize(int width, int height, int parentWidth, int parentHeight) {
        super.initialize(width, height, parentWidth, parentHeight);
        // 设置旋转中心
        pivotX = pivotY = width / 2;
    }
}
