package in.obrelor.minitools.repack;

import android.animation.ValueAnimator;

import in.obrelor.minitools.Minitools;

// Gives the navigation bar the colour that the animation has reached.
public final class NavigationBarColorListener implements ValueAnimator.AnimatorUpdateListener {
    private final Minitools minitools;

    public NavigationBarColorListener(Minitools minitools) {
        this.minitools = minitools;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animator) {
        minitools.activityWindow.setNavigationBarColor((Integer) animator.getAnimatedValue());
    }
}
