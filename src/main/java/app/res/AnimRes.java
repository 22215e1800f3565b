package app.res;

import app.R;

/**
 * 动画资源 id: each field is the animation (or layout animation) of the same name in res/anim.
 */
public final class AnimRes {
    public static final int cleaning_end_scale_anim = R.anim.cleaning_end_scale_anim;
    public static final int cleaning_rotation_anim = R.anim.cleaning_rotation_anim;
    public static final int cleaning_scale_anim = R.anim.cleaning_scale_anim;
    public static final int cloud = R.anim.cloud;
    public static final int grid_layout_animation_from_bottom = R.anim.grid_layout_animation_from_bottom;
    public static final int launcher = R.anim.launcher;
    public static final int layout_animation_from_bottom = R.anim.layout_animation_from_bottom;
    public static final int rocket = R.anim.rocket;
}
