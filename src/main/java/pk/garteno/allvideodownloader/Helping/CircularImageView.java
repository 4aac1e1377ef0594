/*
 * Only drawing is changed: each onDraw rebuilds clipPath, clips to it between save and restore,
 * and draws the image through the superclass.
 */
package pk.garteno.allvideodownloader.Helping;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * An image view that draws its image clipped to the largest circle centred in the view.
 */
public class CircularImageView extends AppCompatImageView {
    /**
     * One path shared by every draw, reset before it is refilled.
     */
    public Path clipPath = new Path();

    public CircularImageView(Context context) {
        super(context);
    }

    public CircularImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CircularImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onDraw(Canvas canvas) {
        // Rebuilt on every draw, so the circle follows any change of size.
        clipPath.reset();
        // Radius is half the shorter side: 200 by 120 gives centre (100, 60) and radius 60; the
        // float division keeps odd sizes exact, so 101 wide gives 50.5.
        clipPath.addCircle(getWidth() / 2f, getHeight() / 2f, Math.min(getWidth(), getHeight()) / 2f, Path.Direction.CW);
        // save and restore confine the clip to this view's image drawing.
        canvas.save();
        canvas.clipPath(clipPath);
        super.onDraw(canvas);
        canvas.restore();
    }
}
