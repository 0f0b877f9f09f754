/*
 * Face list that stops its enclosing ViewPager from intercepting its touches.
 */
package emoji.input;

import android.content.Context;
import android.view.MotionEvent;
import android.view.ViewParent;

import androidx.viewpager.widget.ViewPager;

import com.ralnenor.emoji.face.FaceRecyclerView;

/**
 * 防止touch与activity内pager手势冲突的recyclerview
 */
public class PagerAwareFaceRecyclerView extends FaceRecyclerView {

    public PagerAwareFaceRecyclerView(Context context, FaceRecyclerView.Callback callback) {
        super(context, callback);
    }


    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Walks up the parents to the nearest ViewPager and asks it not to intercept this gesture
        // before normal dispatch; the loop stops only at a ViewPager ancestor.
        ViewParent parent = this;
        do {
            parent = parent.getParent();
        } while (!(parent instanceof ViewPager));
        parent.requestDisallowInterceptTouchEvent(true);
        return super.dispatchTouchEvent(event);
    }
}
