/*
 * Wraps AnimationUtils.loadAnimation to load an animation resource. loadAnimation only forwards to
 * load, so a subclass that overrides load changes both entry points.
 */
package app.anim;

import android.content.Context;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

/**
 * Loads an animation resource (AnimationUtils.loadAnimation); the callers build it as AnimationLoader(8).
 */
public class AnimationLoader {
    public final int flags;

    public AnimationLoader(int flags) {
        this.flags = flags;
    }

    /**
     * AnimationUtils throws Resources.NotFoundException for an id that is not an animation
     * resource.
     */
    public Animation load(Context context, int animationRes) {
        return AnimationUtils.loadAnimation(context, animationRes);
    }

    public Animation loadAnimation(Context context, int animationRes) {
        return load(context, animationRes);
    }
}
