// Stand-in for the component runtime's Canvas: a drawing over a background image. A press and
// release without moving raises Touched; each move of a drag raises Dragged.
package com.google.devtools.simple.runtime.components.android;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.google.devtools.simple.runtime.components.Component;
import com.google.devtools.simple.runtime.events.EventDispatcher;

import java.io.IOException;
import java.io.InputStream;

public class Canvas extends View implements Component {
    private final Paint paint = new Paint();
    private Bitmap drawing;
    private android.graphics.Canvas drawingCanvas;
    private float startX;
    private float startY;
    private float prevX;
    private float prevY;
    private boolean dragged;

    public Canvas(Form container) {
        super(container);
        paint.setStrokeWidth(2);
        container.layout.addView(this);
    }

    /** Shows the named asset, stretched, behind the drawing. */
    public void BackgroundImage(String asset) throws IOException {
        try (InputStream in = getContext().getAssets().open(asset)) {
            setBackground(new BitmapDrawable(getResources(), BitmapFactory.decodeStream(in)));
        }
    }

    public void Height(int pixels) {
        getLayoutParams().height = pixels;
        requestLayout();
    }

    /** A width in pixels, or -2 to fill the parent's width, or -1 for automatic. */
    public void Width(int width) {
        getLayoutParams().width = width == -2 ? ViewGroup.LayoutParams.MATCH_PARENT
                : width == -1 ? ViewGroup.LayoutParams.WRAP_CONTENT : width;
        requestLayout();
    }

    public void PaintColor(int argb) {
        paint.setColor(argb);
    }

    public void DrawCircle(float x, float y, float radius) {
        drawingCanvas.drawCircle(x, y, radius, paint);
        invalidate();
    }

    public void DrawLine(float x1, float y1, float x2, float y2) {
        drawingCanvas.drawLine(x1, y1, x2, y2, paint);
        invalidate();
    }

    /** Removes all drawing; the background stays. */
    public void Clear() {
        drawing.eraseColor(Color.TRANSPARENT);
        invalidate();
    }

    @Override
    protected void onSizeChanged(int width, int height, int oldWidth, int oldHeight) {
        drawing = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        drawingCanvas = new android.graphics.Canvas(drawing);
    }

    @Override
    protected void onDraw(android.graphics.Canvas canvas) {
        canvas.drawBitmap(drawing, 0, 0, null);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                startX = prevX = x;
                startY = prevY = y;
                dragged = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (x != prevX || y != prevY) {
                    dragged = true;
                    // The last argument is always false because this stub has no sprites; the
                    // runtime's Canvas reports there whether the drag moved over any sprite.
                    EventDispatcher.dispatchEvent((Form) getContext(), this, "Dragged",
                            startX, startY, prevX, prevY, x, y, false);
                    prevX = x;
                    prevY = y;
                }
                break;
            case MotionEvent.ACTION_UP:
                if (!dragged) {
                    // Again false: the runtime's Canvas passes whether the touch hit any sprite,
                    // and this stub has none.
                    EventDispatcher.dispatchEvent((Form) getContext(), this, "Touched", x, y, false);
                }
                break;
        }
        return true;
    }
}
