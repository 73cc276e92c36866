/*
 * A round remote-control pad drawn on a Canvas: four quarter-circle arrow wedges (top, right,
 * bottom, left) with a round confirm button on top of their meeting point. onDraw rebuilds every
 * button's Path from the measured square size, and getButtonAt later hit-tests touches against
 * those same paths, so hit areas always match the last drawn frame. Each button's selected,
 * enabled and pressed flags pick its fill colour, icon and overlays and are changed through
 * setters that invalidate the view. onTouchEvent reports the index of the touched button
 * (POS_TOP..POS_CENTER) to the listener on press and on release.
 */
package com.drabevan.ir.common.view;

import app.util.DisplayUtils2;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Region;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.Nullable;

import com.drabevan.ir.R;

/**
 * Shortcut operation panel (circular control panel)
 */
public final class LMIRCircularCtrlPanelView extends View {
    public static final String TAG = "LMIRCircularCtrlPanelView";

    public static final int ARROW_NORMAL_COLOR = Color.parseColor("#546676");//Arrow button background color when selected
    public static final int ARROW_PRESSED_COLOR = Color.parseColor("#BBBBBB");//Arrow button background color when not selected
    public static final int OK_NORMAL_COLOR = Color.parseColor("#2E404E");//Confirm button background color when selected
    public static final int OK_PRESSED_COLOR = Color.parseColor("#7E858B");//Confirm button background color when not selected
    public static final int DISABLED_MASK_COLOR = Color.parseColor("#50000000");// Button disabled status mask color
    /**
     * Positions 0 to 3 are indexes into sideButtons; POS_CENTER maps to centerButton in getButton,
     * and getButtonAt returns -1 when no button is hit.
     */
    public static final int POS_TOP = 0;
    public static final int POS_RIGHT = 1;
    public static final int POS_BOTTOM = 2;
    public static final int POS_LEFT = 3;
    public static final int POS_CENTER = 4;

    /**
     * Upper bound for the view's square size in onMeasure; getButtonOffset also uses it for its
     * vertical offsets.
     */
    public static final int PANEL_SIZE = DisplayUtils2.dpToPx(160.0F);
    /**
     * Diameter of the confirm circle, so its radius is 30dp.
     */
    public static final int CENTER_SIZE = DisplayUtils2.dpToPx(60.0F);
    /**
     * Inward distance of each arrow icon from the rim, in the rotated frame of drawSideButton.
     */
    public static final int ICON_MARGIN = DisplayUtils2.dpToPx(20.0F);
    public PanelButton centerButton;
    public Paint iconPaint;
    public Paint shadowPaint;
    /**
     * Indexed by POS_TOP, POS_RIGHT, POS_BOTTOM, POS_LEFT and filled by initButtons before any
     * draw or touch.
     */
    public final PanelButton[] sideButtons = new PanelButton[4];

    /**
     * Button hit at ACTION_DOWN, reused at ACTION_UP so the click goes to the button first
     * touched, then set back to -1.
     */
    public int pressedIndex;
    public OnCtrlPanelItemClickListener itemClickListener;

    public LMIRCircularCtrlPanelView(Context context) {
        super(context);
        initButtons();
    }

    public LMIRCircularCtrlPanelView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initButtons();
    }

    /**
     * The state at the key position is reversed.
     */
    private void setCtrlButtonSelectedByKey(int buttonIndex) {
        // getButton returns null for an unknown index, so such a key is ignored; setButtonSelected
        // does the redraw.
        PanelButton controlButton = getButton(buttonIndex);
        if (controlButton != null) {
            setButtonSelected(!controlButton.selected, buttonIndex);
        }
    }

    /**
     * Per-button state; path is rebuilt on every draw and reused for hit testing. selected starts
     * true, so buttons begin with selectedColor and selectedIcon.
     */
    public static class PanelButton {
        public Path path;
        public Paint paint;
        public boolean pressed;
        public ButtonStyle style;
        public boolean selected = true;// Whether the background is selected or not
        public boolean enabled = true;

        public static Paint getPaint(PanelButton button) {
            return button.paint;
        }

        public static Paint setPaint(PanelButton button, Paint paint) {
            button.paint = paint;
            return paint;
        }

        public static Path getPath(PanelButton button) {
            return button.path;
        }

        public static Path setPath(PanelButton button, Path path) {
            button.path = path;
            return path;
        }

        public static boolean isPressed(PanelButton button) {
            return button.pressed;
        }

        public static boolean setPressed(PanelButton button, boolean pressed) {
            button.pressed = pressed;
            return pressed;
        }
    }

    /**
     * Colour and icon are picked by the button's selected flag; icons are only drawn when they are
     * BitmapDrawables, because getBitmapFromDrawable returns null for anything else.
     */
    public static class ButtonStyle {
        public int selectedColor;
        public int unselectedColor;
        public Drawable selectedIcon;
        public Drawable unselectedIcon;

        public ButtonStyle(int selectedColor, int unselectedColor, Drawable selectedIcon, Drawable unselectedIcon) {
            this.selectedColor = selectedColor;
            this.unselectedColor = unselectedColor;
            this.selectedIcon = selectedIcon;
            this.unselectedIcon = unselectedIcon;
        }
    }

    /**
     * Draw center button
     *
     * @param canvas
     * @param w
     * @param h
     */
    public final void drawCenterButton(Canvas canvas, int w, int h) {
        canvas.save();
        float r = CENTER_SIZE / 2F;
        ButtonStyle style = centerButton.style;
        // The path is rebuilt for the current size each frame; getButtonAt depends on it, so
        // before the first draw it is empty and nothing is hit.
        PanelButton.getPath(centerButton).reset();
        Path path = PanelButton.getPath(centerButton);
        path.moveTo(w / 2F, h / 2F);
        PanelButton.getPath(centerButton).addCircle(w / 2F, h / 2F, r, Path.Direction.CCW);
        PanelButton.getPath(centerButton).lineTo(r, r);
        PanelButton.getPath(centerButton).close();
        if (style != null) {
            PanelButton.getPaint(centerButton).setColor(centerButton.selected ? style.selectedColor : style.unselectedColor);
        }
        canvas.drawPath(PanelButton.getPath(centerButton), PanelButton.getPaint(centerButton));

        // A disabled centre is shown by painting the semi-transparent black mask over the fill
        // with the same paint; the next draw restores the fill colour from the style.
        if (!centerButton.enabled) {
            PanelButton.getPaint(centerButton).setColor(DISABLED_MASK_COLOR);
            canvas.drawPath(PanelButton.getPath(centerButton), PanelButton.getPaint(centerButton));
        }


        // Pressed feedback is a black overlay at alpha 40 over the shape, on top of any disabled
        // mask.
        if (PanelButton.isPressed(centerButton)) {
            canvas.drawPath(PanelButton.getPath(centerButton), shadowPaint);
        }

        Drawable icon = centerButton.selected ? centerButton.style.selectedIcon : centerButton.style.unselectedIcon;
        Bitmap iconBmp = getBitmapFromDrawable(icon);
        if (iconBmp != null) {
            // The icon is drawn centered in the view
            float iconLeft = (w - iconBmp.getWidth()) / 2F;
            float iconTop = (h - iconBmp.getHeight()) / 2F;
            int density = getResources().getDisplayMetrics().densityDpi;
            iconBmp.setDensity(density);
            canvas.drawBitmap(iconBmp, iconLeft, iconTop, iconPaint);
        }
        canvas.restore();
    }

    /**
     * Builds one wedge: an arc of radius r sweeping 90 degrees counter-clockwise from startAngle,
     * joined back to the centre and closed. Canvas angles run clockwise from the positive x axis,
     * so -45 covers -135..-45, the top quarter.
     */
    public final void drawSideButton(Canvas canvas, PanelButton button, float startAngle, float cx, float cy, float r) {
        canvas.save();
        ButtonStyle style = button.style;
        Path path = PanelButton.getPath(button);
        path.reset();

        PanelButton.getPath(button).moveTo(cx, cy);
        RectF rectF = new RectF(cx - r, cy - r, cx + r, cy + r);
        PanelButton.getPath(button).addArc(rectF, startAngle, -90F);
        PanelButton.getPath(button).lineTo(cx, cy);
        PanelButton.getPath(button).close();
        if (style != null) {
            PanelButton.getPaint(button).setColor(button.selected ? style.selectedColor : style.unselectedColor);
        }
        // Disabled side buttons are dimmed to alpha 77 of 255, about 30%, instead of the mask used
        // for the centre.
        PanelButton.getPaint(button).setAlpha(button.enabled ? 255 : 77);
        // iconPaint is shared: drawCenterButton runs after all four sides and does not set its
        // alpha, so it keeps the value left by the last side drawn.
        iconPaint.setAlpha(button.enabled ? 255 : 77);
        canvas.drawPath(PanelButton.getPath(button), PanelButton.getPaint(button));

        //Button pressed status
        if (PanelButton.isPressed(button)) {
            canvas.drawPath(PanelButton.getPath(button), shadowPaint);
        }

        //Draw arrow icon
        Drawable icon = button.selected ? button.style.selectedIcon : button.style.unselectedIcon;
        Bitmap iconBmp = getBitmapFromDrawable(icon);
        if (iconBmp != null) {
            canvas.save();
            // Rotation by startAngle + 45 gives 0, 90, 180 and 270 degrees for top, right, bottom
            // and left, so the icon drawn ICON_MARGIN inside the rim lands in the middle of its
            // own wedge.
            canvas.translate(cx, cy);
            canvas.rotate(startAngle + 45F);
            canvas.drawBitmap(iconBmp, -iconBmp.getWidth() / 2F, -r + ICON_MARGIN, iconPaint);
            canvas.restore();
        }
        canvas.restore();
    }

    public final void drawSideButtons(Canvas canvas, int w, int h) {
        canvas.save();
        float cx = w / 2F;
        float cy = h / 2F;
        // The radius is half the width; this fills the view because onMeasure always sets a square
        // size.
        float r = cx;
        //The starting angle of the four main directions
        drawSideButton(canvas, sideButtons[POS_TOP], -45F, cx, cy, r);
        drawSideButton(canvas, sideButtons[POS_RIGHT], 45F, cx, cy, r);
        drawSideButton(canvas, sideButtons[POS_BOTTOM], 135F, cx, cy, r);
        drawSideButton(canvas, sideButtons[POS_LEFT], 225F, cx, cy, r);
        canvas.restore();
    }

    public final int getButtonAt(int x, int y) {
        Path standardPath = PanelButton.getPath(centerButton);
        // Checked first because every wedge reaches the centre point and so also covers the
        // confirm circle; this gives the centre priority.
        if (isPointInButton(standardPath, x, y)) {// In the center button
            return POS_CENTER;
        }
        for (int i = 0; i < sideButtons.length; i++) {
            standardPath = PanelButton.getPath(sideButtons[i]);
            if (isPointInButton(standardPath, x, y)) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Returns the x/y offset of the button at the given position.
     */
    public int[] getButtonOffset(int buttonIndex) {
        int[] offset = new int[]{0, 0};// x, y
        if (buttonIndex < 0) {
            return offset;
        }
        switch (buttonIndex) {
            case POS_TOP:
                offset[0] = 0;
                offset[1] = -PANEL_SIZE + ICON_MARGIN + DisplayUtils2.dpToPx(24.0F);
                break;
            case POS_CENTER:
                offset[0] = 0;
                offset[1] = -PANEL_SIZE / 2 + CENTER_SIZE / 2;
                break;
            case POS_LEFT:
                offset[0] = -getMeasuredWidth() / 2 + ICON_MARGIN + DisplayUtils2.dpToPx(16.0F);
                offset[1] = -PANEL_SIZE / 2 + DisplayUtils2.dpToPx(12.0F);
                break;
            case POS_RIGHT:
                offset[0] = getMeasuredWidth() / 2 - ICON_MARGIN - DisplayUtils2.dpToPx(16.0F);
                offset[1] = -PANEL_SIZE / 2 + DisplayUtils2.dpToPx(12.0F);
                break;
            case POS_BOTTOM:
                offset[0] = 0;
                offset[1] = -ICON_MARGIN;
                break;
        }
        return offset;
    }

    /**
     * Gets whether the point is in the button area
     */
    public final boolean isPointInButton(Path standardPath, int x, int y) {
        // Converts the path to a Region clipped to its bounds, truncated to whole pixels, then
        // tests the integer point; a new Region and RectF are allocated on each call.
        RectF r = new RectF();
        standardPath.computeBounds(r, true);
        Region region = new Region();
        region.setPath(standardPath, new Region(new Rect((int) r.left, (int) r.top, (int) r.right, (int) r.bottom)));
        return region.contains(x, y);
    }

    public final Bitmap getBitmapFromDrawable(Drawable drawable) {
        try {
            // A drawable that is not a BitmapDrawable throws ClassCastException here; it is caught
            // and null is returned, so the icon is skipped.
            return drawable != null ? ((BitmapDrawable) drawable).getBitmap() : null;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Disabled buttons still draw but onTouchEvent gives them no press or click.
     */
    public void setButtonEnabled(boolean enabled, int buttonIndex) {
        PanelButton button = getButton(buttonIndex);
        if (null != button) {
            button.enabled = enabled;
            invalidate();
        }
    }

    public final void setButtonPressed(boolean pressed, int buttonIndex) {
        PanelButton button = getButton(buttonIndex);
        if (null != button) {
            PanelButton.setPressed(button, pressed);
            invalidate();
        }
    }

    /**
     * Set the status of the button
     *
     * @param selected    Whether or not you have selected
     * @param buttonIndex location
     */
    public void setButtonSelected(boolean selected, int buttonIndex) {
        PanelButton button = getButton(buttonIndex);
        if (null != button) {
            button.selected = selected;
            invalidate();
        }
    }

    /**
     * 0 to 3 select a side button, 4 the centre; negative and larger values return null, and every
     * setter treats null as a no-op.
     */
    public final PanelButton getButton(int who) {
        if (who < 0) {
            return null;
        }
        if (who < 4) {
            return sideButtons[who];
        } else if (who == POS_CENTER) {
            return centerButton;
        }
        return null;
    }

    /**
     * Called from both constructors. All four side buttons share one ButtonStyle instance, so
     * changing its fields changes every arrow; each button gets its own Paint and Path.
     */
    public final void initButtons() {
        iconPaint = new Paint();
        shadowPaint = new Paint();
        shadowPaint.setColor(Color.BLACK);
        shadowPaint.setAlpha(40);
        //Arrow button
        ButtonStyle arrowStyle = new ButtonStyle(ARROW_NORMAL_COLOR, ARROW_PRESSED_COLOR, getResources().getDrawable(R.drawable.lumi_ir_view_panel_arrow_white), getResources().getDrawable(R.drawable.lumi_ir_view_panel_arrow_black));
        for (int i = 0; i < sideButtons.length; i++) {
            sideButtons[i] = new PanelButton();
            PanelButton.setPaint(sideButtons[i], new Paint());
            PanelButton.getPaint(sideButtons[i]).setStyle(Paint.Style.FILL);
            PanelButton.setPath(sideButtons[i], new Path());
            sideButtons[i].style = arrowStyle;
        }
        // Confirm button
        ButtonStyle okStyle = new ButtonStyle(OK_NORMAL_COLOR, OK_PRESSED_COLOR, getResources().getDrawable(R.drawable.lumi_ir_view_panel_ok_white), getResources().getDrawable(R.drawable.lumi_ir_view_panel_ok_black));
        centerButton = new PanelButton();
        PanelButton.setPaint(centerButton, new Paint());
        PanelButton.getPaint(centerButton).setStyle(Paint.Style.FILL);
        PanelButton.getPaint(centerButton).setAntiAlias(true);
        PanelButton.setPath(centerButton, new Path());
        centerButton.style = okStyle;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Sides are drawn before the centre so the confirm circle covers the tips of the wedges.
        int width = getMeasuredWidth();
        int height = getMeasuredHeight();
        drawSideButtons(canvas, width, height);
        drawCenterButton(canvas, width, height);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        MeasureSpec.getMode(widthMeasureSpec);
        int maxSizeW = MeasureSpec.getSize(widthMeasureSpec);
        MeasureSpec.getMode(heightMeasureSpec);
        int maxSizeH = MeasureSpec.getSize(heightMeasureSpec);

        // The mode is ignored: the view is always a square of the smaller spec size, capped at
        // PANEL_SIZE. Example at density 3 (PANEL_SIZE 480px): specs 1080 by 400 give 400 by 400.
        int result = Math.min(maxSizeW, maxSizeH);
        result = Math.min(result, PANEL_SIZE);
        setMeasuredDimension(result, result);
    }


    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Touch coordinates are truncated to ints before the region test.
                pressedIndex = getButtonAt((int) event.getX(), (int) event.getY());
                // Without a listener, touches neither show a pressed state nor report anything.
                if (pressedIndex != -1 && itemClickListener != null) {
                    // Disabled buttons do not react
                    PanelButton button = getButton(pressedIndex);
                    if (null != button && button.enabled) {
                        setButtonPressed(true, pressedIndex);
                        itemClickListener.onItemPressed(pressedIndex);
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
                // The click is reported for the button pressed at ACTION_DOWN, even if the finger
                // was lifted elsewhere; other actions such as ACTION_MOVE are ignored.
                if (pressedIndex != -1 && itemClickListener != null) {
                    // Release the pressed state; disabled buttons do not react
                    PanelButton button = getButton(pressedIndex);
                    if (null != button && button.enabled) {
                        setButtonPressed(false, pressedIndex);
                        itemClickListener.onItemClick(pressedIndex);
                    }
                }
                pressedIndex = -1;
                break;
        }
        // Returning true for every event keeps the rest of the gesture, including ACTION_UP,
        // coming to this view.
        return true;
    }

    public void setOnCtrlPanelItemClick(OnCtrlPanelItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /**
     * onItemPressed fires on finger down and onItemClick on release, each with a POS_ index.
     */
    public interface OnCtrlPanelItemClickListener {
        void onItemClick(int index);//Called when clicked

        void onItemPressed(int index);
    }
}
