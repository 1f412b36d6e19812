// A small working replacement for the particle library (not served), written from the game's
// calls: oneShot puts up to maxParticles views of the drawable at the emitter's centre into the
// activity's content, moves, spins and scales them within the set ranges, fades them over the
// last fade-out ms and removes them after the time to live.
package com.plattysoft.leonids;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.Random;

/**
 * Imitates the particle library's one-shot burst with plain views: oneShot places up to
 * maxParticles ImageViews at the emitter's centre in the activity's content view. One linear
 * ValueAnimator moves, spins and fades all of them for the time to live, then removes them. The
 * real library instead draws its particles on a single overlay view that it adds to that parent.
 * The builder values are read only when oneShot runs, so the setters must be called before it.
 */
public class ParticleSystem {
    private final Activity activity;
    private final int maxParticles;
    private final int drawableResId;
    private final long timeToLive;
    private final Random random = new Random();
    private float minScale = 1, maxScale = 1;
    private float minSpeed, maxSpeed;
    private float minRotation, maxRotation;
    private float acceleration;
    private int accelerationAngle;
    private long fadeOut;
    private Interpolator fadeInterpolator = new LinearInterpolator();

    public ParticleSystem(Activity activity, int maxParticles, int drawableResId, long timeToLive) {
        this.activity = activity;
        this.maxParticles = maxParticles;
        this.drawableResId = drawableResId;
        this.timeToLive = timeToLive;
    }

    public ParticleSystem setScaleRange(float min, float max) {
        minScale = min;
        maxScale = max;
        return this;
    }

    /** Speeds in dp per ms. */
    public ParticleSystem setSpeedRange(float min, float max) {
        minSpeed = min;
        maxSpeed = max;
        return this;
    }

    /** Spin in degrees per second. */
    public ParticleSystem setRotationSpeedRange(float min, float max) {
        minRotation = min;
        maxRotation = max;
        return this;
    }

    /** Acceleration in dp per ms squared, toward the angle in degrees (0 is right, 90 down). */
    public ParticleSystem setAcceleration(float value, int angle) {
        acceleration = value;
        accelerationAngle = angle;
        return this;
    }

    public ParticleSystem setFadeOut(long millis, Interpolator interpolator) {
        fadeOut = millis;
        fadeInterpolator = interpolator;
        return this;
    }

    private float between(float min, float max) {
        return min + random.nextFloat() * (max - min);
    }

    public void oneShot(View emitter, int numParticles) {
        final ViewGroup content = (ViewGroup) activity.findViewById(android.R.id.content);
        int[] origin = new int[2], at = new int[2];
        content.getLocationInWindow(origin);
        emitter.getLocationInWindow(at);
        final float x = at[0] - origin[0] + emitter.getWidth() / 2f;
        final float y = at[1] - origin[1] + emitter.getHeight() / 2f;
        final float density = activity.getResources().getDisplayMetrics().density;
        final float ax = (float) (acceleration * density * Math.cos(Math.toRadians(accelerationAngle)));
        final float ay = (float) (acceleration * density * Math.sin(Math.toRadians(accelerationAngle)));
        final ArrayList<ImageView> particles = new ArrayList<>();
        final ArrayList<float[]> motion = new ArrayList<>();
        for (int i = 0; i < Math.min(numParticles, maxParticles); i++) {
            ImageView particle = new ImageView(activity);
            particle.setImageResource(drawableResId);
            float scale = between(minScale, maxScale);
            particle.setScaleX(scale);
            particle.setScaleY(scale);
            content.addView(particle, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            double angle = random.nextDouble() * 2 * Math.PI;
            float speed = between(minSpeed, maxSpeed) * density;
            motion.add(new float[]{(float) Math.cos(angle) * speed, (float) Math.sin(angle) * speed,
                    between(minRotation, maxRotation) / 1000f});
            particles.add(particle);
        }
        ValueAnimator animator = ValueAnimator.ofFloat(0, timeToLive);
        animator.setDuration(timeToLive);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float t = (float) animation.getAnimatedValue();
                float fadeStart = timeToLive - fadeOut;
                float alpha = t > fadeStart ? 1 - fadeInterpolator.getInterpolation((t - fadeStart) / fadeOut) : 1;
                for (int i = 0; i < particles.size(); i++) {
                    ImageView particle = particles.get(i);
                    float[] m = motion.get(i);
                    particle.setTranslationX(x - particle.getDrawable().getIntrinsicWidth() / 2f + m[0] * t + ax * t * t / 2);
                    particle.setTranslationY(y - particle.getDrawable().getIntrinsicHeight() / 2f + m[1] * t + ay * t * t / 2);
                    particle.setRotation(m[2] * t);
                    particle.setAlpha(alpha);
                }
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                for (ImageView particle : particles) {
                    content.removeView(particle);
                }
            }
        });
        animator.start();
    }
}
