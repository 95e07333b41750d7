package in.obrelor.minitools.repack;

import android.animation.ValueAnimator;

import in.obrelor.minitools.Minitools;

// Gives the status bar the colour that the animation has reached.
public final class p implements ValueAnimator.AnimatorUpdateListener {
    private final Minitools a;

    public p(Minitools minitools) {
        a = minitools;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animator) {
        a.activityWindow.setStatusBarColor((Integer) animator.getAnimatedValue());
    }
}
