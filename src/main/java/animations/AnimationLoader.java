package animations;

/** The animation loader under the name some callers import: app.anim.AnimationLoader. */
public class AnimationLoader extends app.anim.AnimationLoader {
    public AnimationLoader(int flags) {
        super(flags);
    }
}
