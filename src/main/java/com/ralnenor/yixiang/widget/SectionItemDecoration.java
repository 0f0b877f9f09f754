/*
 * Groups a RecyclerView of Product items into sections by product sort name, with a header band
 * above the first item of each run of equal names. getItemOffsets reserves sectionHeight pixels
 * above such items, and onDraw paints the band into that gap. onDrawOver pins the current
 * section's band to the list top and slides it upward as the next section's first item arrives.
 * The three callbacks share the public sections list, paints and height, and index the list by
 * layout position.
 */
package com.ralnenor.yixiang.widget;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.TextPaint;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.product.Product;

import java.util.List;

public class SectionItemDecoration  extends RecyclerView.ItemDecoration {

    /**
     * Indexed by adapter layout position, so it must line up one-to-one with the displayed items.
     */
    public List<Product> sections;
    public Paint backgroundPaint;
    public Rect textBounds;
    public TextPaint textPaint;
    public int sectionHeight;

    /**
     * Band spans the sectionHeight gap just above the child's top margin; the baseline is centred
     * in it, e.g. sectionHeight 60 and text height 20 put it 20 px above that margin edge, inset
     * 40 px past the child's left padding.
     */
    public final void drawSectionHeader(Canvas canvas, int left, int right, View child, RecyclerView.LayoutParams params, int position) {
        canvas.drawRect(left, child.getTop() - params.topMargin - sectionHeight, right, child.getTop()
                - params.topMargin, backgroundPaint);
        textPaint.getTextBounds(sections.get(position).getProductSortName(), 0, (sections.get(position).getProductSortName()
        ).length(), textBounds);
        canvas.drawText(sections.get(position).getProductSortName(), child.getPaddingLeft() + 40, child.getTop()
                        - params.topMargin - (sectionHeight / 2 - textBounds.height() / 2)
                , textPaint);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view,RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        int position = ((RecyclerView.LayoutParams) view.getLayoutParams())
                .getViewLayoutPosition();
        // Positions with no matching list entry, or an empty or absent list, get no extra offset.
        if (sections == null || sections.isEmpty() || position > sections.size()-1 || position <= -1)
            return;
        // Position 0 always opens a section; a later item opens one only if its name is non-null
        // and differs from the previous item's, so a null name never starts a header.
        if (position == 0) {
            outRect.set(0, sectionHeight, 0, 0);
        } else if (!(sections.get(position).getProductSortName() == null) && !(sections.get(position).getProductSortName()).equals((sections.get(position - 1).getProductSortName()))) {
            outRect.set(0, sectionHeight, 0, 0);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDraw(c, parent, state);
        // Horizontal extent follows the parent's padding so the band covers the content width.
        final int left = parent.getPaddingLeft();
        final int right = parent.getWidth() - parent.getPaddingRight();
        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child
                    .getLayoutParams();
            int position = params.getViewLayoutPosition();
            if (sections == null || sections.isEmpty() || position > sections.size()-1 || position <= -1)
                continue;
            // Uses the same rule as getItemOffsets so every band lands in a gap reserved there.
            if (position == 0) {
                drawSectionHeader(c, left, right, child, params, position);
            } else if (!(sections.get(position).getProductSortName() == null) && !(sections.get(position).getProductSortName()).equals((sections.get(position - 1).getProductSortName()))) {
                drawSectionHeader(c, left, right, child, params, position);
            }
        }
    }

    @Override
    public void onDrawOver(Canvas canvas, RecyclerView parent,
                           RecyclerView.State state) {
        // Needs a LinearLayoutManager; any other layout manager fails this cast.
        int pos = ((LinearLayoutManager) parent.getLayoutManager())
                .findFirstVisibleItemPosition();
        if (pos < 0)
            return;
        if (sections == null || sections.isEmpty())
            return;
        String sectionName = sections.get(pos).getProductSortName();
        View child = parent.findViewHolderForLayoutPosition(pos).itemView;
        boolean flag = false;
        // Push-up handling applies only when the next item starts a different section.
        if ((pos + 1) < sections.size() && !(sectionName == null) && !(sectionName).equals(sections.get(pos + 1).getProductSortName())) {
            // If the first item's bottom is above sectionHeight, the band is shifted up by the
            // difference, e.g. top −30, height 70, sectionHeight 60 gives a shift of −20.
            if (child.getHeight() + child.getTop() < sectionHeight) {
                canvas.save();
                flag = true;
                canvas.translate(0, child.getHeight() + child.getTop()
                        - sectionHeight);
            }
        }
        // Pinned band sits under the parent's top padding, shifted by any active translation.
        canvas.drawRect(parent.getPaddingLeft(), parent.getPaddingTop(),
                parent.getRight() - parent.getPaddingRight(), parent.getPaddingTop() + sectionHeight, backgroundPaint);
        textPaint.getTextBounds(sectionName, 0, sectionName.length(), textBounds);
        canvas.drawText(sectionName,
                (child.getPaddingLeft()
                        + 40),
                (parent.getPaddingTop() + sectionHeight - (sectionHeight / 2 - textBounds
                        .height() / 2)),
                textPaint);
        // Restored only when a save was made, keeping save and restore paired.
        if (flag)
            canvas.restore();
    }
}
