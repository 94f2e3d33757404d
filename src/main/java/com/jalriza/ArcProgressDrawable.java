/*
 * Draws a wrapped drawable inside a pill-shaped clip and slides it rightward as the level rises
 * from 0 to 10000. Each draw rebuilds the pill from the current bounds, then shifts the canvas
 * before ClipDrawable draws its level-limited part.
 */
package com.jalriza;

import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.ClipDrawable;
import android.graphics.drawable.Drawable;
import android.view.Gravity;

public final class ArcProgressDrawable extends ClipDrawable {
    public ArcProgressDrawable(Drawable drawable) {
        super(drawable, Gravity.LEFT, ClipDrawable.HORIZONTAL);
    }
    private int sweepAngle = 180;
    private int startAngle =-270;
    private int endStartAngle = -90;

    private Path path = new Path();

    @Override
    public final void draw(Canvas canvas) {
        Rect rect = getBounds();
        int width = rect.width();
        int height = rect.height();
        int level = getLevel();
        // clip to a pill shape: half circles on both ends joined by a rectangle
        path.reset();
        RectF startCircle = new RectF(0, 0, height, height);
        // Angles run clockwise from three o'clock, so -270 (the bottom) swept 180 degrees traces
        // the left half; -90 (the top) traces the right half.
        path.addArc(startCircle, startAngle, sweepAngle);
        path.addRect(height / 2, 0, width - height / 2, height, Path.Direction.CW);
        RectF endCircle = new RectF(width - height, 0, width, height);
        path.addArc(endCircle, endStartAngle, sweepAngle);

        // Saving first lets restoreToCount undo both the clip and the shift.
        int saveCount = canvas.save();

        canvas.clipPath(path);
        // slide the drawable from left to right according to the level
        canvas.translate(-width / 2 + (width / 2 + width) * level / 10000.0f, 0);
        // With the shift above, width 200 gives -100 at level 0, 50 at 5000 and 200 at 10000.
        super.draw(canvas);
        canvas.restoreToCount(saveCount);
    }
}
