package com.lx.whsq.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * The prize wheel's disc: one sector per prize name (six until names are set), each with its
 * name near the rim and its picture below. Sector i is centred i * (360 / count) degrees
 * clockwise from the top, so a rotation of -i * (360 / count) brings it under the pointer at
 * the top; LuckPanLayout turns it.
 */
public class RotatePan extends View {

    private static final int DEFAULT_COUNT = 6;
    private static final int[] COLORS = {Color.parseColor("#FFF4D6"), Color.parseColor("#FFD25A")};

    private String[] strs = new String[0];
    private List<Bitmap> images = new ArrayList<>();
    private final Paint arcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rectF = new RectF();
    private final Rect imgRect = new Rect();

    public RotatePan(Context context) {
        this(context, null);
    }

    public RotatePan(Context context, AttributeSet attrs) {
        super(context, attrs);
        textPaint.setColor(Color.parseColor("#E5352B"));
        textPaint.setTextSize(14 * getResources().getDisplayMetrics().scaledDensity);
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    public void setStr(String[] strs) {
        this.strs = strs;
        invalidate();
    }

    public void setImages(List<Bitmap> images) {
        this.images = images;
        invalidate();
    }

    /**
     * Number of sectors: the number of names, or six before names are set.
     */
    public int getCount() {
        return strs.length > 0 ? strs.length : DEFAULT_COUNT;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        if (MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED) {
            width = (int) (300 * getResources().getDisplayMetrics().density);
        }
        int height = MeasureSpec.getSize(heightMeasureSpec);
        int size = MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY ? Math.min(width, height) : width;
        setMeasuredDimension(size, size);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int size = Math.min(getWidth(), getHeight());
        float radius = size / 2f - getPaddingLeft();
        float cx = getWidth() / 2f, cy = getHeight() / 2f;
        rectF.set(cx - radius, cy - radius, cx + radius, cy + radius);
        int count = getCount();
        float sweep = 360f / count;
        for (int i = 0; i < count; i++) {
            // Canvas angles start at 3 o'clock; -90 puts sector 0's centre at the top.
            float start = -90 - sweep / 2 + i * sweep;
            arcPaint.setColor(COLORS[i % 2]);
            canvas.drawArc(rectF, start, sweep, true, arcPaint);

            canvas.save();
            canvas.rotate(i * sweep, cx, cy);
            if (i < strs.length && strs[i] != null) {
                Path path = new Path();
                path.addArc(new RectF(rectF.left + radius / 6, rectF.top + radius / 6,
                        rectF.right - radius / 6, rectF.bottom - radius / 6), -90 - sweep / 2, sweep);
                canvas.drawTextOnPath(strs[i], path, 0, textPaint.getTextSize(), textPaint);
            }
            if (i < images.size() && images.get(i) != null) {
                int half = (int) (radius / 6);
                int top = (int) (cy - radius * 0.62f);
                imgRect.set((int) cx - half, top, (int) cx + half, top + 2 * half);
                canvas.drawBitmap(images.get(i), null, imgRect, null);
            }
            canvas.restore();
        }
    }
}
