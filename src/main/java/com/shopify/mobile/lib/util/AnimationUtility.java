/*
 * Static helpers for view animation: fades that switch visibility around an alpha animation, a
 * one-shot bounce loaded from an animation resource, reading the system animator duration scale, a
 * quintic ease-in-out curve and an empty animator listener. fadeIn and fadeOut work as a pair:
 * fadeOut leaves the view at alpha 0 and GONE, and fadeIn makes it VISIBLE and animates alpha back
 * to 1.
 */
package com.shopify.mobile.lib.util;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.Interpolator;

import com.velrevo.designcard.cardvisit.R;

public class AnimationUtility {

    private AnimationUtility() {}

    /**
     * Fade in a view using the platform's short animation time.
     *
     * @param view The view to fade in.
     */
    public static void fadeIn(View view) {
        final int fadeDuration = view.getResources().getInteger(
                android.R.integer.config_shortAnimTime);
        // Made visible before animating so the alpha change can be seen; the fade starts from
        // whatever alpha the view has, so a view already at 1 shows no fade.
        view.setVisibility(View.VISIBLE);
        view.animate()
            .setDuration(fadeDuration)
            .alpha(1f)
            .setListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    view.setVisibility(View.VISIBLE);
                }
            });
    }

    public static void fadeOut(View view) {
        final int fadeDuration = view.getResources().getInteger(
                android.R.integer.config_shortAnimTime);
        // The view stays visible while it fades, and is hidden when the animation ends.
        view.animate()
            .setDuration(fadeDuration)
            .alpha(0)
            .setListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    view.setVisibility(View.GONE);
                }
            });
    }

    public static void bounce(final View view, @Nullable Animation.AnimationListener animationListener) {
        view.clearAnimation(); // remove previous animation if it exists.
        final Animation animation = AnimationUtils.loadAnimation(view.getContext(), R.anim.bounce);
        // reset rewinds the loaded animation so it plays from its start.
        animation.reset();
        if (animationListener != null) {
            animation.setAnimationListener(animationListener);
        }
        view.startAnimation(animation);
    }

    @SuppressLint("NewApi")
    public static float getAnimationScale(Context context) {
        // 1 means normal speed and is returned whenever the setting cannot be read.
        float durationScaleValue = 1;
        try {
            // From API 17 the setting lives in Settings.Global, and on older releases in
            // Settings.System; a value of 0 means the user turned animator animations off.
            durationScaleValue = Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1
                    ? Settings.Global.getFloat(context.getContentResolver(), Settings.Global.ANIMATOR_DURATION_SCALE)
                    : Settings.System.getFloat(context.getContentResolver(), Settings.System.ANIMATOR_DURATION_SCALE);
        } catch (Settings.SettingNotFoundException e) {

        }
        return durationScaleValue;
    }

    /**
     * Quintic ease in and out: each half is a fifth-power curve scaled to half the output range,
     * and the halves meet at 0.5. Example: input 0.25 gives x = 0.5 and 0.5 * 0.03125 = 0.015625;
     * input 0.5 takes the second branch with x = -1, giving 0.5; input 1 gives x = 0 and returns
     * 1.
     */
    public static class EaseInOutInterpolator implements Interpolator {
        @Override
        public float getInterpolation(float input) {
            if (input < 0.5f) {
                float x = input * 2f;
                return 0.5f * x * x * x * x * x;
            } else {
                float x = (input - 0.5f) * 2f - 1f;
                return 0.5f * x * x * x * x * x + 1f;
            }
        }
    }

    /**
     * Listener with empty callbacks, for subclasses that need only some of the four events.
     */
    public static class EmptyAnimatorListener implements Animator.AnimatorListener {
        @Override
        public void onAnimationStart(Animator animator) {

        }

        @Override
        public void onAnimationEnd(Animator animator) {

        }

        @Override
        public void onAnimationCancel(Animator animator) {

        }

        @Override
        public void onAnimationRepeat(Animator animator) {

        }
    }
}
