/*
 * Draws a bitmap through a BitmapShader, clipped to a rectangle whose chosen corners are rounded
 * or to an oval, with an optional stroked border. onBoundsChange stores the bounds and runs
 * updateMatrix, which derives displayRect, clipRect and the bitmap matrix from scaleType and
 * borderWidth and marks the shader dirty. The next draw rebuilds the shader with that matrix and
 * paints. The public fields are plain mutable state, and the layout follows them only when
 * updateMatrix runs again. wrap turns other drawables into this type by drawing them into a
 * bitmap.
 */
package app.ui.drawable;

import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.util.Log;
import android.widget.ImageView;

import app.util.QueryBuilderUtil;

public class RoundedDrawable extends Drawable {
    public static final int Flag = 0;

    /**
     * The bitmap's own pixel area, from (0,0) to its width and height; every fit maps from this
     * rect.
     */
    public final RectF sourceRect = new RectF();
    /**
     * Screen area the bitmap fits into, inset by half the border width, with the border stroked
     * along it. A stroke straddles its path, so with border 4 and bounds 0 to 100 the rect runs
     * from 2 to 98 and the stroke covers 0 to 4, staying inside the bounds.
     */
    public final RectF displayRect = new RectF();
    /**
     * Last bounds received by onBoundsChange.
     */
    public final RectF boundsRect = new RectF();
    /**
     * Corner order is top-left, top-right, bottom-right, bottom-left, matching the indexes used by
     * drawSquareCorners and draw.
     */
    public final boolean[] roundedCorners = {true, true, true, true};
    /**
     * Area filled with the bitmap; updateMatrix copies it from displayRect.
     */
    public final RectF clipRect = new RectF();
    public final Paint bitmapPaint;
    public final Paint borderPaint;
    public final Bitmap bitmap;

    public final int intrinsicWidth;
    public final int intrinsicHeight;
    /**
     * Maps bitmap pixels to screen coordinates; draw installs it as the shader's local matrix.
     */
    public final Matrix matrix = new Matrix();
    /**
     * Scratch rect reused for the corner squares, so no rect is allocated per corner while
     * drawing.
     */
    public final RectF tempRect = new RectF();

    public ColorStateList borderColor = ColorStateList.valueOf(Color.BLACK);
    /**
     * Zero means no border: every border draw in draw is guarded by borderWidth > 0.
     */
    public float borderWidth = 0.0f;
    public float cornerRadius = 0.0f;
    public boolean oval = false;
    /**
     * Starts true so the first draw builds the shader; updateMatrix sets it again.
     */
    public boolean shaderDirty = true;
    public ImageView.ScaleType scaleType = ImageView.ScaleType.FIT_CENTER;
    /**
     * Both are CLAMP after construction, and the matrix is applied only while both stay CLAMP.
     */
    public Shader.TileMode tileX;
    public Shader.TileMode tileY;

    /**
     * bitmap must be non-null, because its size is read at once.
     */
    public RoundedDrawable(Bitmap bitmap) {
        this.tileX = Shader.TileMode.CLAMP;
        this.tileY = Shader.TileMode.CLAMP;
        this.bitmap = bitmap;

        intrinsicWidth = bitmap.getWidth();
        intrinsicHeight = bitmap.getHeight();

        this.sourceRect.set(0.0f, 0.0f, (float) this.intrinsicWidth, (float) this.intrinsicHeight);
        bitmapPaint = new Paint();
        bitmapPaint.setStyle(Paint.Style.FILL);
        bitmapPaint.setAntiAlias(true);

        this.borderPaint = new Paint();
        this.borderPaint.setStyle(Paint.Style.STROKE);
        this.borderPaint.setAntiAlias(true);
        // Colors the border for the drawable's current state; onStateChange updates it later.
        this.borderPaint.setColor(this.borderColor.getColorForState(getState(), Color.BLACK));
        this.borderPaint.setStrokeWidth(this.borderWidth);
    }

    /**
     * Returns null and existing RoundedDrawables unchanged. A LayerDrawable is kept, but each
     * layer is replaced by its wrapped version, found by layer id. Any other drawable becomes a
     * new RoundedDrawable over a bitmap, or is returned as it is when no bitmap can be had.
     */
    public static Drawable wrap(Drawable drawable) {
        Bitmap createBitmap;
        if (drawable == null || (drawable instanceof RoundedDrawable)) {
            return drawable;
        }
        if (drawable instanceof LayerDrawable) {
            LayerDrawable layerDrawable = (LayerDrawable) drawable;
            int numberOfLayers = layerDrawable.getNumberOfLayers();
            for (int i = 0; i < numberOfLayers; i++) {
                layerDrawable.setDrawableByLayerId(layerDrawable.getId(i), wrap(layerDrawable.getDrawable(i)));
            }
            return layerDrawable;
        } else if (drawable instanceof BitmapDrawable) {
            createBitmap = ((BitmapDrawable) drawable).getBitmap();
        } else {
            try {
                // Draws the drawable into a new ARGB_8888 bitmap of at least 2x2, so one reporting
                // -1 for no intrinsic size gets 2x2. The setBounds call changes the passed
                // drawable's own bounds.
                createBitmap = Bitmap.createBitmap(Math.max(drawable.getIntrinsicWidth(), 2), Math.max(drawable.getIntrinsicHeight(), 2), Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(createBitmap);
                drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
                drawable.draw(canvas);
            } catch (Exception e) {
                e.printStackTrace();
                Log.w("RoundedDrawable", "Failed to create bitmap1 from drawable!");
                createBitmap = null;
            }
        }
        if (createBitmap == null) {
            return drawable;
        }
        return new RoundedDrawable(createBitmap);
    }

    /**
     * True when no entry is set, and also for an empty array; {false, false, false, false} gives
     * true.
     */
    public static boolean noCornersRounded(boolean[] zArr) {
        for (boolean z : zArr) {
            if (z) {
                return false;
            }
        }
        return true;
    }

    // Fills the corners that are not rounded with plain squares of bitmap
    public final void drawSquareCorners(Canvas canvas) {
        // Runs only when some corner is rounded and the radius is non-zero. Each square has side
        // cornerRadius and covers that corner's arc: clipRect (0,0,100,80) with radius 10 and the
        // top-right corner unrounded fills (90,0,100,10).
        if (!noCornersRounded(this.roundedCorners)) {
            float f = this.cornerRadius;
            if (f != 0.0f) {
                float f2 = this.clipRect.left;
                float f3 = this.clipRect.top;
                float width = f2 + this.clipRect.width();
                float height = f3 + this.clipRect.height();
                if (!this.roundedCorners[0]) {
                    this.tempRect.set(f2, f3, f2 + f, f3 + f);
                    canvas.drawRect(this.tempRect, this.bitmapPaint);
                }
                if (!this.roundedCorners[1]) {
                    this.tempRect.set(width - f, f3, width, f + f3);
                    canvas.drawRect(this.tempRect, this.bitmapPaint);
                }
                if (!this.roundedCorners[2]) {
                    this.tempRect.set(width - f, height - f, width, height);
                    canvas.drawRect(this.tempRect, this.bitmapPaint);
                }
                if (!this.roundedCorners[3]) {
                    this.tempRect.set(f2, height - f, f2 + f, height);
                    canvas.drawRect(this.tempRect, this.bitmapPaint);
                }
            }
        }
    }

    /**
     * Recomputes displayRect, clipRect and matrix from boundsRect, borderWidth, scaleType and the
     * bitmap size. The first switch places the bitmap, and the second refits it to the
     * border-inset rect for the fit types.
     */
    public final void updateMatrix() {
        float scale;
        float offsetX;
        switch (this.scaleType) {
            case CENTER:
                // CENTER keeps the bitmap at its natural size; the matrix is only a translation,
                // cast to int so it lands on whole pixels.
                this.displayRect.set(this.boundsRect);
                RectF rectF = this.displayRect;
                float f2 = this.borderWidth;
                rectF.inset(f2 / 2.0f, f2 / 2.0f);
                this.matrix.reset();
                float cx = QueryBuilderUtil.centerOffset(this.displayRect.width(), (float) this.intrinsicWidth, 0.5f, 0.5f);
                float cy = QueryBuilderUtil.centerOffset(this.displayRect.height(), (float) this.intrinsicHeight, 0.5f, 0.5f);
                this.matrix.setTranslate((float) ((int) cx), (float) ((int) cy));
                break;
            case CENTER_CROP:
                this.displayRect.set(this.boundsRect);
                RectF rectF2 = this.displayRect;
                float f4 = this.borderWidth;
                rectF2.inset(f4 / 2.0f, f4 / 2.0f);
                this.matrix.reset();
                float offsetY = 0.0f;
                // Compares aspect ratios by cross-multiplying. A relatively wider bitmap scales to
                // the height and is cropped at the sides. For example, 200x100 into 100x100 gives
                // scale 1.0 and x offset (100-200)*0.5 = -50.
                if (((float) this.intrinsicWidth) * this.displayRect.height() > this.displayRect.width() * ((float) this.intrinsicHeight)) {
                    scale = this.displayRect.height() / ((float) this.intrinsicHeight);
                    offsetX = (this.displayRect.width() - (((float) this.intrinsicWidth) * scale)) * 0.5f;
                } else {
                    scale = this.displayRect.width() / ((float) this.intrinsicWidth);
                    offsetY = (this.displayRect.height() - (((float) this.intrinsicHeight) * scale)) * 0.5f;
                    offsetX = 0.0f;
                }
                // The int casts snap the offsets to whole pixels, and half the border width is
                // added to line the image up with displayRect, which is inset by that amount.
                this.matrix.setScale(scale, scale);
                Matrix matrix2 = this.matrix;
                int i = (int) ((offsetX + 0.5f) + 0.0f);
                float f6 = this.borderWidth;
                matrix2.postTranslate(((float) i) + (f6 / 2.0f), ((float) ((int) ((offsetY + 0.5f) + 0.0f))) + (f6 / 2.0f));
                break;
            case CENTER_INSIDE:
                this.matrix.reset();
                // Scale is 1 when the bitmap fits, otherwise it shrinks by the smaller ratio. For
                // example, 400x200 in 200x200 bounds gives min(0.5, 1.0) = 0.5, a 200x100 image,
                // dx 0 and dy (200-100)*0.5 = 50.
                if (((float) this.intrinsicWidth) <= this.boundsRect.width() && ((float) this.intrinsicHeight) <= this.boundsRect.height()) {
                    scale = 1.0f;
                } else {
                    scale = Math.min(this.boundsRect.width() / ((float) this.intrinsicWidth), this.boundsRect.height() / ((float) this.intrinsicHeight));
                }
                float dx = (this.boundsRect.width() - ((float) this.intrinsicWidth) * scale) * 0.5f;
                float dy = (this.boundsRect.height() - ((float) this.intrinsicHeight) * scale) * 0.5f;
                int i2 = (int) (dx + 0.5f);
                int i3 = (int) (dy + 0.5f);
                this.matrix.setScale(scale, scale);
                this.matrix.postTranslate((float) i2, (float) i3);
                // displayRect holds the source rect here; the second switch maps it through the
                // matrix to find the on-screen area.
                this.displayRect.set(this.sourceRect);
                break;
            case FIT_END:
                this.displayRect.set(this.sourceRect);
                this.matrix.setRectToRect(this.sourceRect, this.boundsRect, Matrix.ScaleToFit.END);
                break;
            case FIT_START:
                this.displayRect.set(this.sourceRect);
                this.matrix.setRectToRect(this.sourceRect, this.boundsRect, Matrix.ScaleToFit.START);
                break;
            case FIT_XY:
                // FIT_XY stretches: the second switch fills the inset bounds without keeping the
                // aspect ratio.
                this.displayRect.set(this.boundsRect);
                RectF rectF3 = this.displayRect;
                float f8 = this.borderWidth;
                rectF3.inset(f8 / 2.0f, f8 / 2.0f);
                this.matrix.reset();
                break;
            default:
                // FIT_CENTER and any other scale type, MATRIX included, center the bitmap at the
                // largest scale that fits.
                this.displayRect.set(this.sourceRect);
                this.matrix.setRectToRect(this.sourceRect, this.boundsRect, Matrix.ScaleToFit.CENTER);
                break;
        }
        // Map the bitmap onto the resulting display rect
        switch (this.scaleType) {
            // CENTER and CENTER_CROP keep the matrix from the first switch, so the bitmap may
            // reach past displayRect; filling only clipRect crops it.
            case CENTER:
            case CENTER_CROP:
                break;
            case FIT_XY:
                this.matrix.setRectToRect(this.sourceRect, this.displayRect, Matrix.ScaleToFit.FILL);
                break;
            case CENTER_INSIDE:
            case FIT_END:
            case FIT_START:
            case FIT_CENTER:
                // mapRect gives where the fitted bitmap lands. After the inset by half the border,
                // the bitmap is refitted to fill the smaller rect: a 100x100 bitmap in 200x100
                // bounds with border 4 maps to (50,0,150,100), insets to (52,2,148,98) and is
                // drawn at scale 0.96.
                this.matrix.mapRect(this.displayRect);
                RectF rectF4 = this.displayRect;
                float f10 = this.borderWidth;
                rectF4.inset(f10 / 2.0f, f10 / 2.0f);
                this.matrix.setRectToRect(this.sourceRect, this.displayRect, Matrix.ScaleToFit.FILL);
                break;
            default:
                this.matrix.mapRect(this.displayRect);
                RectF rectF5 = this.displayRect;
                float f12 = this.borderWidth;
                rectF5.inset(f12 / 2.0f, f12 / 2.0f);
                this.matrix.setRectToRect(this.sourceRect, this.displayRect, Matrix.ScaleToFit.FILL);
                break;
        }
        this.clipRect.set(this.displayRect);
        // The shader takes the new matrix at the next draw.
        this.shaderDirty = true;
    }

    @Override
    public void draw(Canvas canvas) {
        // The shader is rebuilt only when updateMatrix has run since the last draw, not on every
        // frame.
        if (this.shaderDirty) {
            BitmapShader bitmapShader = new BitmapShader(this.bitmap, this.tileX, this.tileY);
            // With a repeating tile mode no local matrix is set, so the bitmap tiles from the
            // canvas origin at its own size.
            if (this.tileX == Shader.TileMode.CLAMP && this.tileY == Shader.TileMode.CLAMP) {
                bitmapShader.setLocalMatrix(this.matrix);
            }
            this.bitmapPaint.setShader(bitmapShader);
            this.shaderDirty = false;
        }
        // Ovals ignore roundedCorners and cornerRadius, and the fill and the border share one rect
        // because clipRect copies displayRect.
        if (this.oval) {
            if (this.borderWidth > 0.0f) {
                canvas.drawOval(this.clipRect, this.bitmapPaint);
                canvas.drawOval(this.displayRect, this.borderPaint);
                return;
            }
            canvas.drawOval(this.clipRect, this.bitmapPaint);
        } else {
            // z ends true when at least one corner is rounded.
            boolean z = false;
            boolean[] zArr = this.roundedCorners;
            int length = zArr.length;
            int i = 0;
            while (true) {
                if (i >= length) {
                    break;
                } else if (zArr[i]) {
                    z = true;
                    break;
                } else {
                    i++;
                }
            }
            if (z) {
                float f = this.cornerRadius;
                // Order matters: the fill and the round border come first, the squares then cover
                // the arcs at unrounded corners, and the straight border lines go on top last.
                if (this.borderWidth > 0.0f) {
                    canvas.drawRoundRect(this.clipRect, f, f, this.bitmapPaint);
                    canvas.drawRoundRect(this.displayRect, f, f, this.borderPaint);
                    drawSquareCorners(canvas);
                    // Continue the border straight along the corners that are not rounded
                    if (!noCornersRounded(this.roundedCorners) && this.cornerRadius != 0.0f) {
                        float f2 = this.clipRect.left;
                        float f3 = this.clipRect.top;
                        float width = f2 + this.clipRect.width();
                        float height = f3 + this.clipRect.height();
                        float f4 = this.cornerRadius;
                        // Each line runs one radius from the corner; f5, half the border width,
                        // extends its outer end so the stroke meets in a square corner. With
                        // border 4 and clipRect left at 0, the top-left horizontal line starts at
                        // -2.
                        float f5 = this.borderWidth / 2.0f;
                        if (!this.roundedCorners[0]) {
                            canvas.drawLine(f2 - f5, f3, f2 + f4, f3, this.borderPaint);
                            canvas.drawLine(f2, f3 - f5, f2, f3 + f4, this.borderPaint);
                        }
                        if (!this.roundedCorners[1]) {
                            canvas.drawLine((width - f4) - f5, f3, width, f3, this.borderPaint);
                            canvas.drawLine(width, f3 - f5, width, f3 + f4, this.borderPaint);
                        }
                        if (!this.roundedCorners[2]) {
                            canvas.drawLine((width - f4) - f5, height, width + f5, height, this.borderPaint);
                            canvas.drawLine(width, height - f4, width, height, this.borderPaint);
                        }
                        if (!this.roundedCorners[3]) {
                            canvas.drawLine(f2 - f5, height, f2 + f4, height, this.borderPaint);
                            canvas.drawLine(f2, height - f4, f2, height, this.borderPaint);
                            return;
                        }
                        return;
                    }
                    return;
                }
                // Without a border only the rounded fill and the corner squares are drawn.
                canvas.drawRoundRect(this.clipRect, f, f, this.bitmapPaint);
                drawSquareCorners(canvas);
            } else {
                // No corner is rounded, so this is a plain rectangle and cornerRadius goes unused.
                canvas.drawRect(this.clipRect, this.bitmapPaint);
                if (this.borderWidth > 0.0f) {
                    canvas.drawRect(this.displayRect, this.borderPaint);
                }
            }
        }
    }

    @Override
    public int getAlpha() {
        // Alpha and the color filter live only on the bitmap paint; the border paint is
        // unaffected.
        return this.bitmapPaint.getAlpha();
    }

    @Override
    public ColorFilter getColorFilter() {
        return this.bitmapPaint.getColorFilter();
    }

    @Override
    public int getIntrinsicHeight() {
        return this.intrinsicHeight;
    }

    @Override
    public int getIntrinsicWidth() {
        return this.intrinsicWidth;
    }

    @Override
    public int getOpacity() {
        // Rounded corners and ovals leave transparent pixels.
        return PixelFormat.TRANSLUCENT;
    }

    @Override
    public boolean isStateful() {
        // Only the border color reacts to state.
        return this.borderColor.isStateful();
    }

    @Override
    public void onBoundsChange(Rect rect) {
        // The only call to updateMatrix here, so layout field changes take effect at the next
        // bounds change.
        super.onBoundsChange(rect);
        this.boundsRect.set(rect);
        updateMatrix();
    }

    @Override
    public boolean onStateChange(int[] iArr) {
        // A state missing from the list falls back to 0, fully transparent. Returning true only on
        // a real color change reports that a redraw is needed; an unchanged color defers to the
        // base class.
        int colorForState = this.borderColor.getColorForState(iArr, 0);
        if (this.borderPaint.getColor() == colorForState) {
            return super.onStateChange(iArr);
        }
        this.borderPaint.setColor(colorForState);
        return true;
    }

    @Override
    public void setAlpha(int i) {
        this.bitmapPaint.setAlpha(i);
        // invalidateSelf asks the host to redraw with the new paint setting.
        invalidateSelf();
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        this.bitmapPaint.setColorFilter(colorFilter);
        invalidateSelf();
    }

    @Override
    public void setDither(boolean z) {
        this.bitmapPaint.setDither(z);
        invalidateSelf();
    }

    @Override
    public void setFilterBitmap(boolean z) {
        this.bitmapPaint.setFilterBitmap(z);
        invalidateSelf();
    }
}
