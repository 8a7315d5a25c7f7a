/*
 * Each of the three callbacks receives the View being animated and returns nothing.
 */
package unnamed;

import android.view.View;

/**
 * View 动画的开始、结束与取消回调。
 */
public interface ViewAnimationListener {
    void onAnimationStart(View view);

    void onAnimationEnd(View view);

    void onAnimationCancel(View view);
}
