/*
 * Wraps Android value animators for colour changes and exposes them either through a callback or
 * as RxJava Observables.
 */
package com.velrevo.designcard.cardvisit.util;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;

import io.reactivex.Observable;

import org.apache.commons.lang3.ObjectUtils;

import timber.log.Timber;

public class AnimatorUtils {
	private AnimatorUtils() {
	}

	/**
	 * Returns the animator unstarted. ArgbEvaluator blends each colour channel separately, so each
	 * update passes the consumer a mixed colour rather than an integer midpoint.
	 */
	public static ValueAnimator buildAnimator(int oldColor, int newColor, SilentConsumer<Integer> consumer) {
		ValueAnimator colorAnim = ValueAnimator.ofInt(oldColor, newColor);
		colorAnim.setEvaluator(new ArgbEvaluator());

		colorAnim.addUpdateListener(animation -> consumer.accept((int) animation.getAnimatedValue()));

		return colorAnim;
	}

	/**
	 * Emits no items and completes when the animator ends. Each subscription adds a listener and
	 * starts this same animator again.
	 */
	public static Observable<ObjectUtils.Null> createObservableAnimator(Animator animator) {

		return Observable.create(emitter -> {

			animator.addListener(new AnimatorListenerAdapter() {
				@Override
				public void onAnimationEnd(Animator animation) {
					emitter.onComplete();
				}
			});

			// Listeners are removed before cancel(), because cancel() also fires onAnimationEnd
			// and would otherwise complete an emitter that is already disposed.
			emitter.setCancellable(() -> {
				Timber.i("ObservableAnimator cancellable called.");

				animator.removeAllListeners();
				animator.cancel();
			});

			animator.start();
		});
	}

	/**
	 * Creates a new animator for each subscription and emits every interpolated colour until
	 * completion.
	 */
	public static Observable<Integer> createObservableAnimator(int duration, int oldColor, int newColor) {
		return Observable.create(emitter -> {
			ValueAnimator colorAnim = ValueAnimator.ofInt(oldColor, newColor);
			colorAnim.setEvaluator(new ArgbEvaluator());

			colorAnim.addListener(new AnimatorListenerAdapter() {
				@Override
				public void onAnimationEnd(Animator animation) {
					emitter.onComplete();
				}
			});

			colorAnim.addUpdateListener(animation -> emitter.onNext((int) animation.getAnimatedValue()));
			colorAnim.setDuration(duration);

			emitter.setCancellable(() -> {
				colorAnim.removeAllListeners();
				colorAnim.removeAllUpdateListeners();
				// end() jumps to the final value, but the update listeners are already gone, so
				// that last value is not emitted.
				colorAnim.end();
			});

			colorAnim.start();
		});
	}
}
