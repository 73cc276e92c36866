/*
 * Arranges children left to right and wraps them onto a new row when the next child, margins
 * included, would pass the content width. onMeasure groups the children into rows and stores each
 * row's views and height in the two parallel public lists. onLayout then walks those lists,
 * placing children with a horizontal cursor that resets at each row and a vertical cursor that
 * advances by the row height. Rows are rebuilt only when the width or height mode is not EXACTLY,
 * and children must carry MarginLayoutParams.
 */
package com.evririo.melnovik.common.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public class FlowLayout extends ViewGroup {

    /**
     * Row i's children in order; index i matches lineHeights, and both lists are cleared and
     * refilled on every onMeasure before onLayout reads them.
     */
    public List<List<View>> lineViews=new ArrayList<>();
    public List<Integer> lineHeights=new ArrayList<>();

    public FlowLayout(Context context) {
        this(context,null);
    }

    public FlowLayout(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public FlowLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Appends each view in list order through ViewGroup.addView, which requests a new layout pass.
     */
    public void addAllViews(List<View> childs){
        for(View view:childs) {
            super.addView(view);
        }
    }

    /**
     * Gives XML-inflated children MarginLayoutParams, which the casts in onMeasure and onLayout
     * depend on.
     */
    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(),attrs);
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        int paddingLeft=getPaddingLeft();
        int paddingTop=getPaddingTop();
        int lineCounts = lineViews.size();
        for(int i=0;i<lineCounts;i++){
            int lineHeight = lineHeights.get(i);
            List<View> tempViews = lineViews.get(i);
            int viewCount = tempViews.size();
            for (int j=0;j<viewCount;j++){
                View view = tempViews.get(j);
                MarginLayoutParams params = (MarginLayoutParams) view.getLayoutParams();
                // Children in a row share the row's top and are offset only by their own margins.
                int left = paddingLeft + params.leftMargin;
                int top = paddingTop+params.topMargin;
                int right = left+view.getMeasuredWidth();
                int bottom = top+view.getMeasuredHeight();
                view.layout(left, top, right, bottom);
                // Moves the cursor past the child and both horizontal margins, e.g. padding 10 +
                // width 80 + margins 4 and 4 starts the next child's slot at 98.
                paddingLeft=paddingLeft+view.getMeasuredWidth()+params.leftMargin+params.rightMargin;
            }
            // Each new row starts back at the left padding and one row height lower.
            paddingLeft=getPaddingLeft();
            paddingTop=paddingTop+lineHeight;
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        lineViews.clear();
        lineHeights.clear();
        int specModeWidth=MeasureSpec.getMode(widthMeasureSpec);
        int specWidth=MeasureSpec.getSize(widthMeasureSpec);
        specWidth=specWidth-getPaddingLeft()-getPaddingRight();
        int specModeHeight=MeasureSpec.getMode(heightMeasureSpec);
        int specHeight=MeasureSpec.getSize(heightMeasureSpec);
        specHeight=specHeight+getPaddingTop()+getPaddingBottom();
        int paddingLeft=getPaddingLeft();
        int width=0-paddingLeft-getPaddingRight();
        int paddingVertical=getPaddingTop()+getPaddingBottom();
        // When both modes are EXACTLY, rows are not rebuilt and the view takes the spec values
        // computed above.
        if(specModeWidth!=MeasureSpec.EXACTLY||specModeHeight!=MeasureSpec.EXACTLY){
            //测量
            List<View> tempViews=new ArrayList<>();
            int childCounts = getChildCount();
            int linerHeight=0;
            specHeight=paddingVertical;
            int lineWidth=0;
            for (int i=0;i<childCounts;i++){
                View childView = getChildAt(i);
                measureChild(childView,widthMeasureSpec,heightMeasureSpec);
                MarginLayoutParams params = (MarginLayoutParams) childView.getLayoutParams();
                int childWidth = childView.getMeasuredWidth() + params.leftMargin + params.rightMargin;
                int childHeight = childView.getMeasuredHeight()+params.topMargin+params.bottomMargin;
                // Wraps when the row would exceed the content width: with 300 available and
                // children 120, 120 and 100 wide, the third sees 240 + 100 > 300 and starts row
                // two with width 100.
                if(lineWidth + childWidth > specWidth){
                    //需要换行
                    width=Math.max(lineWidth,specWidth);
                    specHeight+=linerHeight;
                    lineHeights.add(linerHeight);
                    lineViews.add(tempViews);
                    tempViews=new ArrayList<>();
                    tempViews.add(childView);
                    lineWidth=childWidth;
                }else{
                    //不需要换行
                    linerHeight=Math.max(linerHeight,childHeight);
                    if(lineHeights.size()<=0){
                        width=lineWidth+childWidth;
                    }
                    tempViews.add(childView);
                    lineWidth+=childWidth;
                }
                // The final child closes the open row, which no later wrap would add.
                if(i==childCounts-1){
                    //最后一行
                    lineViews.add(tempViews);
                    width=Math.max(childWidth,width);
                    specHeight+=childHeight;
                    lineHeights.add(linerHeight);
                }
            }
            // In the measuring branch the reported width is the tracked row width rather than the
            // spec size.
            specWidth=width;
        }
        setMeasuredDimension(specWidth,specHeight);
    }
}
