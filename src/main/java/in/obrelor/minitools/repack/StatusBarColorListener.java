package in.obrelor.minitools.repack;

import android.animation.ValueAnimator;

import in.obrelor.minitools.Minitools;

// Gives the status bar the colour that the animation has reached.
public final class StatusBarColorListener implements ValueAnimator.AnimatorUpdateListener {
    private final Minitools minitools;

    public StatusBarColorListener(Minitools minitools) {
        this.minitools = minitools;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animator) {
        minitools.activityWindow.setStatusBarColor((Integer) animator.getAnimatedValue());
    }
}
