package in.obrelor.minitools.repack;

import android.animation.ValueAnimator;

import in.obrelor.minitools.Minitools;

// Gives the navigation bar the colour that the animation has reached.
public final class q implements ValueAnimator.AnimatorUpdateListener {
    private final Minitools a;

    public q(Minitools minitools) {
        a = minitools;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animator) {
        a.activityWindow.setNavigationBarColor((Integer) animator.getAnimatedValue());
    }
}
