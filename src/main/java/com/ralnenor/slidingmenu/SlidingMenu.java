package com.ralnenor.slidingmenu;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Side menu behind a content view. The content slides aside to uncover the menu; behindOffset is
 * how much of the content stays in view while the menu is open, so the menu is as wide as the
 * rest. While open, a touch on the content closes it.
 */
public class SlidingMenu extends FrameLayout {
    public static final int LEFT = 0;
    public static final int RIGHT = 1;

    public int mode = LEFT;
    public int behindOffset;
    public float fadeDegree;
    public int touchModeAbove;
    public View menu;
    public View content;
    public boolean opened;
    public ValueAnimator animator;
    public OnOpenedListener onOpenedListener;
    public OnClosedListener onClosedListener;

    public SlidingMenu(Context context) {
        super(context);
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public void setBehindOffset(int behindOffset) {
        this.behindOffset = behindOffset;
        requestLayout();
    }

    /**
     * How much the menu is dimmed while closed (0 to 1); it brightens as it opens.
     */
    public void setOffsetFadeDegree(float fadeDegree) {
        this.fadeDegree = fadeDegree;
    }

    /**
     * Recorded only: the menu opens and closes by toggle, and closes on a touch of the content.
     */
    public void setTouchModeAbove(int touchModeAbove) {
        this.touchModeAbove = touchModeAbove;
    }

    /**
     * Puts this menu in the place of content (the root view of an activity or a fragment) and
     * moves content into it, above the menu. slideStyle and actionbarOverlay are accepted for
     * the caller's form; the content is always the view that slides.
     */
    public void attachToActivity(View content, int slideStyle, boolean actionbarOverlay) {
        this.content = content;
        ViewGroup parent = (ViewGroup) content.getParent();
        if (parent != null) {
            int index = parent.indexOfChild(content);
            ViewGroup.LayoutParams params = content.getLayoutParams();
            parent.removeView(content);
            parent.addView(this, index, params);
        }
        addView(content, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setMenu(View menu) {
        if (this.menu != null) {
            removeView(this.menu);
        }
        this.menu = menu;
        menu.setVisibility(INVISIBLE);
        // Behind the content.
        addView(menu, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (menu != null) {
            int width = getMenuWidth();
            int menuLeft = mode == RIGHT ? getWidth() - width : 0;
            menu.layout(menuLeft, 0, menuLeft + width, getHeight());
        }
    }

    public final int getMenuWidth() {
        return Math.max(0, getWidth() - behindOffset);
    }

    public void toggle() {
        if (opened) {
            showContent();
        } else {
            showMenu();
        }
    }

    public void showMenu() {
        slideTo(true);
    }

    public void showContent() {
        slideTo(false);
    }

    public final void slideTo(final boolean open) {
        if (content == null || menu == null) {
            return;
        }
        if (animator != null) {
            animator.cancel();
        }
        opened = open;
        float target = open ? (mode == RIGHT ? -getMenuWidth() : getMenuWidth()) : 0;
        menu.setVisibility(VISIBLE);
        animator = ValueAnimator.ofFloat(content.getTranslationX(), target);
        animator.setDuration(250);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float x = (float) animation.getAnimatedValue();
                content.setTranslationX(x);
                float openness = getMenuWidth() == 0 ? 1 : Math.abs(x) / getMenuWidth();
                menu.setAlpha(1 - fadeDegree * (1 - openness));
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            public boolean cancelled;

            @Override
            public void onAnimationCancel(Animator animation) {
                cancelled = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (cancelled) {
                    return;
                }
                if (open) {
                    if (onOpenedListener != null) onOpenedListener.onOpened();
                } else {
                    menu.setVisibility(INVISIBLE);
                    if (onClosedListener != null) onClosedListener.onClosed();
                }
            }
        });
        animator.start();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // While open, touches on the uncovered content close the menu instead of reaching it.
        if (opened && content != null && ev.getAction() == MotionEvent.ACTION_DOWN) {
            float contentLeft = content.getLeft() + content.getTranslationX();
            if (ev.getX() >= contentLeft && ev.getX() < contentLeft + content.getWidth()) {
                return true;
            }
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (opened && event.getAction() == MotionEvent.ACTION_UP) {
            showContent();
        }
        return opened || super.onTouchEvent(event);
    }

    public void setOnOpenedListener(OnOpenedListener onOpenedListener) {
        this.onOpenedListener = onOpenedListener;
    }

    public void setOnClosedListener(OnClosedListener onClosedListener) {
        this.onClosedListener = onClosedListener;
    }

    public interface OnOpenedListener {
        void onOpened();
    }

    public interface OnClosedListener {
        void onClosed();
    }
}
