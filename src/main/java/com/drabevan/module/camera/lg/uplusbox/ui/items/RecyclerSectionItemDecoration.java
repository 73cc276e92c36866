/*
 * Draws section headers over a RecyclerView: getItemOffsets leaves headerHeight of space above
 * each section's first row, and onDrawOver draws one shared header view above certain rows. A row
 * gets a header when its title differs from the last drawn title or when it starts a section. The
 * header view is inflated, looked up and measured once, on the first draw. After that it is
 * reused: its text is rewritten for each row, and drawHeader translates the canvas to place it.
 * The SectionCallback answers both the section-start test and the title for each adapter position.
 */
package com.drabevan.module.camera.lg.uplusbox.ui.items;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.drabevan.module.camera.R;

public class RecyclerSectionItemDecoration extends RecyclerView.ItemDecoration{
    /**
     * Space in pixels kept above a section's first row. The drawn header's height comes from
     * measuring its layout, not from this value.
     */
    public final int headerHeight;
    /**
     * When true, a header is clamped to the top edge instead of scrolling off above it.
     */
    public final boolean sticky;
    public final SectionCallback sectionCallback;

    /**
     * Created lazily in onDrawOver and kept for every later frame; headerTextView points into this
     * view.
     */
    public View headerView;
    public TextView headerTextView;

    public RecyclerSectionItemDecoration(int headerHeight,
                                         boolean sticky,
                                         @NonNull SectionCallback sectionCallback) {
        this.headerHeight = headerHeight;
        this.sticky = sticky;
        this.sectionCallback = sectionCallback;
    }

    public final void drawHeader(Canvas c, View child, View headerView) {
        c.save();
        if (sticky) {
            // Puts the header's bottom at the child's top. Math.max stops it going above y 0: a
            // child at top 20 with a 60 px header draws at 0 rather than -40.
            c.translate(0, Math.max(0, child.getTop() - headerView.getHeight()));
        } else {
            c.translate(0, child.getTop() - headerView.getHeight());
        }
        headerView.draw(c);
        c.restore();
    }

    //measure and layout the header
    public final void measureAndLayout(View headerView, ViewGroup parent) {
        //specify the size of the header-view
        int widthSpec = View.MeasureSpec.makeMeasureSpec(parent.getWidth(), View.MeasureSpec.EXACTLY);
        //the height of the view should be wrap_content
        int heightSpec = View.MeasureSpec.makeMeasureSpec(parent.getHeight(), View.MeasureSpec.UNSPECIFIED);

        // Subtracts the parent's horizontal padding and applies the header layout's own width
        // rule. A match_parent header in a 1080 px list with 16 px padding on each side measures
        // 1048.
        int childWidthSpec = ViewGroup.getChildMeasureSpec(
                widthSpec,
                parent.getPaddingLeft() + parent.getPaddingRight(),
                headerView.getLayoutParams().width);

        int childHeightSpec = ViewGroup.getChildMeasureSpec(
                heightSpec,
                parent.getPaddingTop() + parent.getPaddingBottom(),
                headerView.getLayoutParams().height);

        headerView.measure(childWidthSpec, childHeightSpec);
        // Laid out at the origin, because drawHeader positions it by translating the canvas rather
        // than by moving the view.
        headerView.layout(0, 0, headerView.getMeasuredWidth(), headerView.getMeasuredHeight());
    }

    //layout of the header
    public final View createHeaderView(RecyclerView parent) {
        return LayoutInflater.from(parent.getContext())
                .inflate(R.layout.lm_camera_recycler_section_header, parent, false);
    }

    public interface SectionCallback {
        //checking if it's a header
        boolean isSectionHeader(int position);
        //get the title of this header
        CharSequence getSectionTitle(int position);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);

        // The callback is asked about the adapter position, not the child's index among the
        // visible views.
        int position = parent.getChildAdapterPosition(view);
        //reserve room for the header above a section start
        if (sectionCallback.isSectionHeader(position)) {
            outRect.top = headerHeight;
        }
    }


    @Override
    public void onDrawOver(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        super.onDrawOver(canvas, parent, state);

        // Lookup and measuring happen only here, against the parent's size at this first draw.
        if (headerView == null) {
            headerView = createHeaderView(parent);
            headerTextView = (TextView) headerView.findViewById(R.id.list_item_section_text);
            measureAndLayout(headerView, parent);
        }

        // Starts empty, so the first visible row usually differs and gets a header even in
        // mid-section, unless its title is empty.
        CharSequence previousHeaderTitle = "";
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);

            CharSequence title = sectionCallback.getSectionTitle(position);
            // Text is set before the check because the single header view is drawn right after for
            // this row.
            headerTextView.setText(title);
            //draw when the title changes or a section starts here
            if (!previousHeaderTitle.equals(title) || sectionCallback.isSectionHeader(position)) {
                drawHeader(canvas, child, headerView);
                previousHeaderTitle = title;
            }
        }
    }
}
