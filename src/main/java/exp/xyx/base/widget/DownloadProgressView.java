/*
 * Draws a game icon inside a circular download progress ring, and once progress reaches the
 * maximum it draws only the icon. Each instance listens to the shared DownloadStatus and keeps
 * only updates for the package name set on it. Those updates pass through a main-looper Handler,
 * so setMax and setProgress run on the main thread. onMeasure fits the ring into the largest
 * centred square and derives the icon rectangles from it. onDraw lazily builds round copies of the
 * icon at those sizes, which setIcon clears, and progress only grows until the package name
 * changes.
 */
package exp.xyx.base.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.OnLifecycleEvent;

import com.meta.log.L;

import exp.xyx.base.R;
import exp.xyx.base.game.download.DownloadProgress;
import exp.xyx.base.game.download.DownloadStatus;

public class DownloadProgressView extends AppCompatImageView implements LifecycleObserver {

    private Paint progressPaint, progressBgPaint, imagePaint;
    /**
     * progressBitmap and completeBitmap are round copies of originalBitmap, built on demand in
     * onDraw and dropped by setIcon.
     */
    private Bitmap progressBitmap, completeBitmap, originalBitmap;
    private RectF progressRectf, progressImageRectf, completeImageRectf;
    /**
     * Starts at 0, so until setMax is called the check progress < maxProgress in onDraw fails and
     * the complete icon is drawn instead of the ring.
     */
    private float maxProgress;
    private float progressWidth;
    private String gamePackageName;
    private boolean isPlayed;
    public static final int PROGRESS_UPDATE = 1;
    /**
     * Posting to the main looper lets setData run on any thread while view state changes on the UI
     * thread; returning false also hands the message to the Handler's own handleMessage.
     */
    private Handler processHandler = new Handler(Looper.getMainLooper(), message -> {
        switch (message.what) {
            case PROGRESS_UPDATE:
                Bundle bundle = message.getData();
                long max = bundle.getLong("MAX");
                long progress = bundle.getLong("PROGRESS");
                setMax(max);
                setProgress(progress);
                break;
        }
        return false;
    });
    /**
     * Highest progress accepted for the current package; setGamePackageName resets it to 0.
     */
    private float progress;
    /**
     * Held in a final field so the very same listener object is passed to both register and
     * unregister.
     */
    private final DownloadStatus.OnDownloadListener downloadListener = this::setData;

    public DownloadProgressView(Context context) {
        this(context, null);
    }

    public DownloadProgressView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DownloadProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
        // Every instance registers with the shared status until its screen is destroyed; updates
        // for other packages are dropped in setData.
        DownloadStatus.getInstance().register(downloadListener);
        // onDestroy is reached only through this observer, which is added just when the context is
        // a LifecycleOwner.
        if (context instanceof LifecycleOwner) ((LifecycleOwner) context).getLifecycle().addObserver(this);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onDestroy() {
        DownloadStatus.getInstance().unregister(downloadListener);
    }

    /**
     * Drops null updates and those without a package name, then posts total and progress as longs
     * in a Bundle; for example total 200 and progress 50 become setMax(200) and then
     * setProgress(50) on the main thread.
     */
    private void setData(DownloadProgress downloadProgress) {
        if (downloadProgress == null) return;
        if (TextUtils.isEmpty(downloadProgress.getGamePackageName())) return;
        if (!TextUtils.equals(gamePackageName, downloadProgress.getGamePackageName())) return;

        Bundle bundle = new Bundle();
        bundle.putLong("MAX", downloadProgress.getTotal());
        bundle.putLong("PROGRESS", downloadProgress.getProgress());
        Message message = processHandler.obtainMessage(PROGRESS_UPDATE);
        message.setData(bundle);
        processHandler.sendMessage(message);
    }

    private void init() {
        // Ring stroke width; onMeasure insets the ring by half of it so the whole stroke stays
        // inside the view.
        progressWidth = getResources().getDimension(R.dimen.dp_2);

        progressPaint = new Paint();
        progressPaint.setAntiAlias(true);
        progressPaint.setColor(Color.parseColor("#000000"));
        progressPaint.setStrokeWidth(progressWidth);
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeCap(Paint.Cap.ROUND);

        progressBgPaint = new Paint();
        progressBgPaint.setAntiAlias(true);
        progressBgPaint.setColor(Color.parseColor("#000000"));
        progressBgPaint.setStrokeWidth(progressWidth);
        // This later setColor wins over the black set above, so the background ring is drawn fully
        // transparent.
        progressBgPaint.setColor(Color.TRANSPARENT);
        progressBgPaint.setStyle(Paint.Style.STROKE);

        imagePaint = new Paint();
        imagePaint.setAntiAlias(true);

        progressRectf = new RectF();
        progressImageRectf = new RectF();
        completeImageRectf = new RectF();
    }

    public void setGamePackageName(String gamePackageName) {
        // A new package name resets progress to 0 so the forward-only check in setProgress does
        // not keep the previous game's value; the same name keeps it.
        if (!TextUtils.equals(this.gamePackageName, gamePackageName)) {
            L.d("DPV--S--更换包名，重新设置Progress----", new Object[0]);
            this.progress = 0;
        }
        this.gamePackageName = gamePackageName;
    }

    /**
     * Does not redraw by itself; in the handler path setProgress runs right after and posts the
     * redraw.
     */
    public void setMax(float maxProgress) {
        this.maxProgress = maxProgress;
    }

    public void setProgress(float progress) {
        // 拒绝处理更低的进度
        if (progress < this.progress) {
            return;
        }
        // Equal values still pass and trigger a redraw, and postInvalidate may be called from any
        // thread.
        this.progress = progress;
        postInvalidate();
    }

    public void setIcon(Bitmap bitmap) {
        originalBitmap = bitmap;
        // Clearing the cached copies makes the next onDraw rebuild both from the new bitmap.
        progressBitmap = null;
        completeBitmap = null;
        postInvalidate();
    }

    public void setPlayed(boolean played) {
        isPlayed = played;
        postInvalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = getMeasuredWidth();
        int height = getMeasuredHeight();
        int minWidth = Math.min(width, height);
        // For a 120x100 view with a 4px stroke: minWidth 100, the square is 10,0 to 110,100, inset
        // by 2 to 12,2 to 108,98, and both icon rectangles are inset a further (100/2)/10 = 5 to
        // 17,7 to 103,93. minWidth / 2 is integer division, so an odd size rounds down.
        progressRectf.left = width * 1.0f / 2 - minWidth / 2;
        progressRectf.top = height * 1.0f / 2 - minWidth / 2;
        progressRectf.right = progressRectf.left + minWidth;
        progressRectf.bottom = progressRectf.top + minWidth;
        progressRectf.inset(progressWidth / 2, progressWidth / 2);
        progressImageRectf.set(progressRectf);
        progressImageRectf.inset((minWidth / 2) * 1.0f / 10, (minWidth / 2) * 1.0f / 10);
        completeImageRectf.set(progressRectf);
        completeImageRectf.inset((minWidth / 2) * 1.0f / 10, (minWidth / 2) * 1.0f / 10);
    }

    private void convertIcon() {
        // createCircleBitmap returns null while there is no icon or before measuring leaves the
        // rectangles empty, so each draw retries until a copy exists.
        if (progressBitmap == null) {
            progressBitmap = createCircleBitmap(originalBitmap, progressImageRectf);
        }
        if (completeBitmap == null) {
            completeBitmap = createCircleBitmap(originalBitmap, completeImageRectf);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        convertIcon();

        // Below the maximum the background, arc and icon are drawn; at or above it only the
        // complete icon.
        if (progress < maxProgress) {
            drawProgressBg(canvas);
            drawProgress(canvas);
            drawProgressImage(canvas);
        } else {
            drawCompleteImage(canvas);
        }

        // Called last, so any drawable set on the ImageView itself is painted on top of the ring
        // and icon.
        super.onDraw(canvas);
    }

    private void drawProgressBg(Canvas canvas) {
        //绘制  圆形进度条背景
        canvas.drawCircle(progressRectf.centerX(), progressRectf.centerY(), progressRectf.width() / 2, progressBgPaint);
    }


    /**
     * The sweep starts at the top (-90 degrees) and runs clockwise; progress 50 of 200 sweeps 50 *
     * 360 / 200 = 90 degrees.
     */
    private void drawProgress(Canvas canvas) {
        //绘制  进度圆弧
        canvas.drawArc(progressRectf, -90f, progress * 360 / maxProgress, false, progressPaint);
    }

    private void drawProgressImage(Canvas canvas) {
        //绘制  里面图片
        if (progressBitmap != null) {
            canvas.drawBitmap(progressBitmap, null, progressImageRectf, imagePaint);
        }
    }

    private void drawCompleteImage(Canvas canvas) {
        if (completeBitmap != null) {
            canvas.drawBitmap(completeBitmap, null, completeImageRectf, imagePaint);
        }
    }

    /**
     * Scales the icon to the rectangle's size, paints a white circle of radius width / 2 into a
     * new ARGB_8888 bitmap, then draws the icon with SRC_IN so only pixels inside the circle keep
     * the icon. The result is a round icon the size of the rectangle.
     */
    private Bitmap createCircleBitmap(Bitmap bitmap, RectF mRecf) {

        if (bitmap == null || mRecf == null || mRecf.isEmpty()) return null;

        float radius = mRecf.width() / 2;

        int iSDesireWidth = (int) mRecf.width();
        int iSDesireHeight = (int) mRecf.height();
        Bitmap tp1 = Bitmap.createScaledBitmap(bitmap, iSDesireWidth, iSDesireHeight, false);
        // The icon is drawn on a software canvas and masked, so both it and the result are ARGB_8888.
        if (tp1.getConfig() != Bitmap.Config.ARGB_8888) tp1 = tp1.copy(Bitmap.Config.ARGB_8888, false);
        float tp1Height = tp1.getHeight();
        float tp1Width = tp1.getWidth();

        Bitmap output = Bitmap.createBitmap((int) mRecf.width(), (int) mRecf.height(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);
        // This filter adds anti-aliasing and bitmap filtering to every draw on this canvas.
        canvas.setDrawFilter(new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG));
        // reset clears every setting on the shared imagePaint, including the anti-alias flag from
        // init, before it paints the white mask.
        imagePaint.reset();
        imagePaint.setColor(Color.WHITE);
        canvas.drawCircle(radius, radius, radius, imagePaint);

        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        // The scaled icon has the output's size, so this rectangle, centred on the circle, covers
        // the whole output.
        canvas.drawBitmap(tp1, null, new RectF(radius - (tp1Width / 2), radius - (tp1Height / 2), radius + (tp1Width / 2), radius + (tp1Height / 2)), paint);

        return output;
    }

    public float getProgress() {
        return progress;
    }
}
