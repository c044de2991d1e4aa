/*
 * Runs the game on a SurfaceView. The constructor loads and resizes shared bitmaps, a sound and
 * two looping music tracks, then restores level progress from preferences and from a file on
 * external storage. When the surface is created, a single game thread starts. It runs setup for
 * the screen number in bj, then repeats update (Poi, Poi1) and Draw about every 20 ms until f
 * turns false, and then rebuilds every level object. Draw, onTouchEvent, Poi and Poi1 all switch
 * on bj, so that one value decides which screen object receives frames and touches. All drawing
 * uses a fixed 1080 by 1920 coordinate space, scaled to MainActivity.fblx by MainActivity.fbly.
 */
package com.belnevex.mygame;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.os.Environment;
import android.util.Log;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

import org.apache.http.util.EncodingUtils;

/**
 * The SurfaceHolder.Callback methods and onTouchEvent run on the UI thread, while run is the body
 * of the game thread started in surfaceCreated. Most state is static, so any class can reach it
 * without holding this view.
 */
public class jm extends SurfaceView implements SurfaceHolder.Callback, Runnable {
    private Thread gameThread;
    private SurfaceHolder surfaceHolder;
    /**
     * Holds whichever canvas Draw or Dr last locked, between lockCanvas and unlockCanvasAndPost;
     * it is a field, not a local, so a later call starts with the previous frame's value.
     */
    private Canvas canvas;
    /**
     * Created once in the constructor and passed to the level draw methods as shared, mutable
     * objects; each starts at text size 50, and strokePaint draws outlines 5 pixels wide.
     */
    private Paint greenPaint, bluePaint, blackPaint, whitePaint, strokePaint;

    public static AssetManager am;
    /**
     * Sixteen slots, filled in the constructor from image/im1.png to image/im16.png, each resized
     * to 354 by 349.
     */
    public static Bitmap[] bit = new Bitmap[16];
    public static Bitmap zgt, ygt, bgg;
    public static Bitmap suo, shuzi, tty, tth;
    public static Bitmap yg, yg1, wb, xg1, xg2;
    public static Bitmap ba1, shezhi, xy, zanting;

    public static volatile int bj = -1; // current screen: -2 tutorial, -1 and 0 menus, 1..38 levels
    /**
     * Keeps the inner frame loop of run going while true; once it is false, run rebuilds the
     * levels and sets it back to true. It is volatile so the game thread sees writes made on other
     * threads.
     */
    public static volatile boolean f = true;
    public static boolean creat = false;
    public static SoundPool sp;
    public static int u1;
    public static int qc = 1;
    /**
     * The frame loop only updates and draws while this is true; surfaceCreated sets it.
     */
    public static volatile boolean render;
    /**
     * Set true by every ACTION_UP in onTouchEvent and cleared by run after each level pass.
     */
    public static boolean bk = false;
    public static int gk = 1; // level progress
    public static int maxgk = 38; // total levels
    public static String FILE_SD = Environment.getExternalStorageDirectory().getPath();
    /**
     * Preferences file opened in the constructor; "gk" and "wz" are read from it, each defaulting
     * to 1.
     */
    public static SharedPreferences fs;
    public static int wz; // background music choice: 1 = bgm, 2 = bgm1
    /**
     * md plays when wz is 1, md1 when wz is 2; they are static, so a new view releases the players
     * left by an earlier one.
     */
    public static MediaPlayer md, md1;

    // Sub-views
    di38 level38 = new di38();
    di37 level37 = new di37();
    di36 level36 = new di36();
    di35 level35 = new di35();
    di34 level34 = new di34();
    di33 level33 = new di33();
    di32 level32 = new di32();
    di31 level31 = new di31();
    di30 level30 = new di30();
    di29 level29 = new di29();
    di28 level28 = new di28();
    di27 level27 = new di27();
    di26 level26 = new di26();
    di25 level25 = new di25();
    di24 level24 = new di24();
    di23 level23 = new di23();
    di22 level22 = new di22();
    di21 level21 = new di21();
    di20 level20 = new di20();
    di19 level19 = new di19();
    di18 level18 = new di18();
    di17 level17 = new di17();
    di16 level16 = new di16();
    di15 level15 = new di15();
    di14 level14 = new di14();
    di13 level13 = new di13();
    di12 level12 = new di12();
    di11 level11 = new di11();
    di10 level10 = new di10();
    di9 level9 = new di9();
    di8 level8 = new di8();
    di7 level7 = new di7();
    /**
     * Levels 5 and 6 are held by the classes dier and diyi rather than a numbered class; Draw, Poi
     * and onTouchEvent reach them through these field names.
     */
    diyi level6 = new diyi();
    dier level5 = new dier();
    di4 level4 = new di4();
    di3 level3 = new di3();
    di2 level2 = new di2();
    di1 level1 = new di1();
    dijx tutorial = new dijx();
    sl menu = new sl();
    ks levelSelect = new ks();

    public Bitmap 适屏(Bitmap original) {
        // Stretches the bitmap to exactly fblx by fbly pixels. big multiplies by 1/scale, so a 540
        // wide image with fblx 1080 gives scaleX 0.5, a factor of 2, and a width of 1080.
        float scaleX = (float) original.getWidth() / MainActivity.fblx;
        float scaleY = (float) original.getHeight() / MainActivity.fbly;
        return big(original, scaleX, scaleY);
    }

    public jm(Context context) {
        super(context);
        surfaceHolder = getHolder();
        surfaceHolder.addCallback(this);

        greenPaint = new Paint();
        greenPaint.setColor(Color.GREEN);
        greenPaint.setTextSize(50);

        bluePaint = new Paint();
        bluePaint.setColor(Color.BLUE);
        bluePaint.setTextSize(50);

        blackPaint = new Paint();
        blackPaint.setColor(Color.BLACK);
        blackPaint.setTextSize(50);

        whitePaint = new Paint();
        whitePaint.setColor(Color.WHITE);
        whitePaint.setTextSize(50);

        strokePaint = new Paint();
        strokePaint.setColor(Color.BLUE);
        strokePaint.setTextSize(50);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeWidth(5);

        // Load assets
        am = context.getAssets();
        // A failed open leaves that slot with whatever it held before, since the array is static
        // and outlives this instance.
        for (int i = 0; i < 16; i++) {
            try {
                InputStream imgStream = am.open("image/im" + (i + 1) + ".png");
                bit[i] = BitmapFactory.decodeStream(imgStream);
                // Resizes to fixed design-space pixels; the canvas scale in Draw then maps them to
                // the real screen.
                bit[i] = bigzd(bit[i], 354, 349);
            } catch (IOException ignored) {
            }
        }

        // The pool can play at most 6 streams at once on the music stream. u1 keeps the sound ID
        // that load returns, which play calls need.
        sp = new SoundPool(6, AudioManager.STREAM_MUSIC, 100);
        u1 = sp.load(context, R.raw.fang, 1);

        zgt = BitmapFactory.decodeResource(getResources(), R.drawable.zgt);
        ygt = BitmapFactory.decodeResource(getResources(), R.drawable.ygt);
        suo = BitmapFactory.decodeResource(getResources(), R.drawable.suo);
        tty = BitmapFactory.decodeResource(getResources(), R.drawable.tty);
        zanting = BitmapFactory.decodeResource(getResources(), R.drawable.zanting);

        // zgt spans the full 1080 width of the design space and ygt the full 1920 height, each 60
        // pixels thick.
        zgt = bigzd(zgt, 1080, 60);
        ygt = bigzd(ygt, 60, 1920);
        suo = bigzd(suo, 168, 196);
        shuzi = BitmapFactory.decodeResource(getResources(), R.drawable.shuzi);
        bgg = BitmapFactory.decodeResource(getResources(), R.drawable.bgg);
        shezhi = BitmapFactory.decodeResource(getResources(), R.drawable.shezhi);
        bgg = bigzd(bgg, 193, 74);
        shuzi = bigzd(shuzi, 174, 57);
        tty = bigzd(tty, 350, 350);
        ba1 = BitmapFactory.decodeResource(getResources(), R.drawable.ba1);
        ba1 = bigzd(ba1, 700, 700);
        yg1 = BitmapFactory.decodeResource(getResources(), R.drawable.yg1);
        yg = BitmapFactory.decodeResource(getResources(), R.drawable.yg);
        yg = bigzd(yg, 340, 340);
        yg1 = bigzd(yg1, 110, 110);
        wb = BitmapFactory.decodeResource(getResources(), R.drawable.wb);
        wb = bigzd(wb, 331, 50);
        xg1 = BitmapFactory.decodeResource(getResources(), R.drawable.xg1);
        xg2 = BitmapFactory.decodeResource(getResources(), R.drawable.xg2);
        xg1 = bigzd(xg1, 100, 100);
        xg2 = bigzd(xg2, 100, 100);

        try {
            // xy is kept at its decoded size, unlike the others; if the open fails, xy keeps its
            // previous value.
            xy = BitmapFactory.decodeStream(am.open("xy.png"));
        } catch (IOException ignored) {
        }

        // Both background tracks are created up front and set to loop. surfaceCreated picks which
        // one to start based on wz. Those of an earlier view are released first.
        if (md != null) md.release();
        if (md1 != null) md1.release();
        md = MediaPlayer.create(context, R.raw.bgm);
        md.setLooping(true);
        md1 = MediaPlayer.create(context, R.raw.bgm1);
        md1.setLooping(true);

        // Mode 0 is MODE_PRIVATE. gk and wz start at 1 when no value has been saved.
        fs = context.getSharedPreferences("fenshu", 0);
        gk = fs.getInt("gk", 1);
        wz = fs.getInt("wz", 1);

        // Makes sure the folder exists before the read; the read still returns an empty string
        // when the file itself is missing.
        shuchu();
        // A non-empty file overrides the gk value that was just read from preferences.
        String saved = readFileSdcard();
        if (!saved.equals("")) {
            // The file content is an integer, surrounding whitespace allowed; other text keeps the
            // saved preference.
            try {
                gk = Integer.parseInt(saved.trim());
            } catch (NumberFormatException ignored) {
            }
        }

        // Lets the view take focus so that it can receive key input.
        setFocusable(true);
    }

    /**
     * Resizes src to exactly w by h pixels. The scale is the target divided by the current size,
     * so a 708 by 698 image with a target of 354 by 349 is scaled by 0.5 on both axes.
     */
    public Bitmap bigzd(Bitmap src, float w, float h) {
        Matrix matrix = new Matrix();
        matrix.postScale(w / src.getWidth(), h / src.getHeight());
        return Bitmap.createBitmap(src, 0, 0, src.getWidth(), src.getHeight(), matrix, true);
    }

    /**
     * Divides the size by the given factors instead of aiming at a target size: w = 2 halves the
     * width and w = 0.5 doubles it. A zero factor gives an infinite scale.
     */
    public Bitmap big(Bitmap src, float w, float h) {
        Matrix matrix = new Matrix();
        matrix.postScale(1.0f / w, 1.0f / h);
        return Bitmap.createBitmap(src, 0, 0, src.getWidth(), src.getHeight(), matrix, true);
    }

    /**
     * Same as the two-factor form with one factor for both axes, so the aspect ratio is kept.
     */
    public Bitmap big(Bitmap src, float s) {
        Matrix matrix = new Matrix();
        matrix.postScale(1.0f / s, 1.0f / s);
        return Bitmap.createBitmap(src, 0, 0, src.getWidth(), src.getHeight(), matrix, true);
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        Draw();
        // Each view starts one game thread, which goes on when the surface is created again after
        // returning to the app and ends once the view leaves its window. The first Draw runs
        // before the thread exists.
        if (gameThread == null) {
            gameThread = new Thread(this);
            gameThread.start();
        }
        // creat is set only after the thread exists. render set to true lets the inner frame loop
        // in run draw again.
        creat = true;
        render = true;

        // Any other wz value starts no music. MediaPlayer.start resumes from the point where
        // surfaceDestroyed paused it.
        if (wz == 1) {
            md.start();
        } else if (wz == 2) {
            md1.start();
        }
    }

    /**
     * Renders one frame of the screen chosen by bj: it locks the surface, applies the design-space
     * scale, lets the screen object draw, adds a caption at (50, 45) for the tutorial and the
     * levels, and posts the result. Values outside -2..38 post a frame with nothing drawn.
     */
    public void Draw() {
        try {
            canvas = surfaceHolder.lockCanvas();
            // lockCanvas returns null when the surface is not ready. The finally block then skips
            // the unlock, because canvas is null.
            if (canvas == null) return;
            canvas.save();
            // Screen code draws in a 1080 by 1920 space. With fblx 720, the x scale is 720/1080,
            // about 0.667, so design x 1080 lands on pixel 720.
            canvas.scale(MainActivity.fblx / 1080f, MainActivity.fbly / 1920f);

            switch (bj) {
                // The tutorial and levels 1 to 34 receive the shared paints, some with a fourth
                // paint as well. The caption color differs from screen to screen and is always one
                // of these shared paints.
                case -2:
                    tutorial.dra(canvas, greenPaint, blackPaint, bluePaint);
                    canvas.drawText("教学关", 50, 45, whitePaint);
                    break;
                case -1:
                    levelSelect.dra(canvas, greenPaint, blackPaint, bluePaint, whitePaint);
                    break;
                case 0:
                    menu.draw(canvas, blackPaint);
                    break;
                case 1:
                    level1.dra(canvas, greenPaint, blackPaint, bluePaint);
                    canvas.drawText("第" + bj + "关", 50, 45, blackPaint);
                    break;
                case 2:
                    level2.dra(canvas, greenPaint, blackPaint, bluePaint);
                    canvas.drawText("第" + bj + "关", 50, 45, whitePaint);
                    break;
                case 3:
                    level3.dra(canvas, greenPaint, blackPaint, bluePaint);
                    canvas.drawText("第" + bj + "关", 50, 45, whitePaint);
                    break;
                case 4:
                    level4.dra(canvas, greenPaint, blackPaint, bluePaint);
                    canvas.drawText("第" + bj + "关", 50, 45, whitePaint);
                    break;
                case 5:
                    level5.dra(canvas, greenPaint, blackPaint, bluePaint);
                    canvas.drawText("第" + bj + "关", 50, 45, whitePaint);
                    break;
                case 6:
                    level6.dra(canvas, greenPaint, blackPaint, bluePaint);
                    canvas.drawText("第" + bj + "关", 50, 45, whitePaint);
                    break;
                case 7:
                    level7.dra(canvas, greenPaint, blackPaint, bluePaint);
                    canvas.drawText("第" + bj + "关", 50, 45, whitePaint);
                    break;
                case 8:
                    level8.dra(canvas, greenPaint, blackPaint, bluePaint);
                    // The text size goes back to 50 after the level call, so the caption size does
                    // not depend on what the level left in the shared paint.
                    blackPaint.setTextSize(50);
                    canvas.drawText("第" + bj + "关", 50, 45, blackPaint);
                    break;
                case 9:
                    level9.dra(canvas, greenPaint, blackPaint, bluePaint, whitePaint);
                    canvas.drawText("第" + bj + "关", 50, 45, whitePaint);
                    break;
                case 10:
                    level10.dra(canvas, greenPaint, blackPaint, bluePaint);
                    canvas.drawText("第" + bj + "关", 50, 45, whitePaint);
                    break;
                case 11:
                    level11.dra(canvas, greenPaint, blackPaint, bluePaint);
                    canvas.drawText("第" + bj + "关", 50, 45, blackPaint);
                    break;
                case 12:
                    level12.dra(canvas, greenPaint, blackPaint, bluePaint);
                    canvas.drawText("第" + bj + "关", 50, 45, bluePaint);
                    break;
                case 13:
                    level13.dra(canvas, greenPaint, blackPaint, bluePaint);
                    canvas.drawText("第" + bj + "关", 50, 45, whitePaint);
                    break;
                case 14:
                    level14.dra(canvas, greenPaint, blackPaint, bluePaint);
                    canvas.drawText("第" + bj + "关", 50, 45, whitePaint);
                    break;
                case 15:
                    level15.dra(canvas, greenPaint, blackPaint, bluePaint);
                    canvas.drawText("第" + bj + "关", 50, 45, whitePaint);
                    break;
                case 16:
                    level16.dra(canvas, greenPaint, blackPaint, bluePaint);
                    canvas.drawText("第" + bj + "关", 50, 45, whitePaint);
                    break;
                case 17:
                    level17.dra(canvas, greenPaint, blackPaint, bluePaint);
                    canvas.drawText("第" + bj + "关", 50, 45, whitePaint);
                    break;
                case 18:
                    level18.dra(canvas, greenPaint, blackPaint, bluePaint);
                    blackPaint.setTextSize(50);
                    // The size is reset on blackPaint, but this caption is drawn with whitePaint.
                    canvas.drawText("第" + bj + "关", 50, 45, whitePaint);
                    break;
                case 19:
                    level19.dra(canvas, greenPaint, blackPaint, bluePaint);
                    canvas.drawText("第" + bj + "关", 50, 45, blackPaint);
                    break;
                case 20:
                    level20.dra(canvas, greenPaint, blackPaint, bluePaint, whitePaint);
                    blackPaint.setTextSize(50);
                    canvas.drawText("第" + bj + "关", 50, 45, blackPaint);
                    break;
                case 21:
                    level21.dra(canvas, greenPaint, blackPaint, bluePaint);
                    canvas.drawText("第" + bj + "关", 50, 45, whitePaint);
                    break;
                case 22:
                    level22.dra(canvas, greenPaint, blackPaint, bluePaint, strokePaint);
                    canvas.drawText("第" + bj + "关", 50, 45, blackPaint);
                    break;
                case 23:
                    level23.dra(canvas, greenPaint, blackPaint, bluePaint);
                    canvas.drawText("第" + bj + "关", 50, 45, whitePaint);
                    break;
                case 24:
                    level24.dra(canvas, greenPaint, blackPaint, bluePaint);
                    canvas.drawText("第" + bj + "关", 50, 45, whitePaint);
                    break;
                case 25:
                    level25.dra(canvas, greenPaint, blackPaint, bluePaint);
                    canvas.drawText("第" + bj + "关", 50, 45, blackPaint);
                    break;
                case 26:
                    level26.dra(canvas, greenPaint, blackPaint, bluePaint);
                    canvas.drawText("第" + bj + "关", 50, 45, blackPaint);
                    break;
                case 27:
                    level27.dra(canvas, greenPaint, blackPaint, bluePaint);
                    canvas.drawText("第" + bj + "关", 50, 45, blackPaint);
                    break;
                case 28:
                    level28.dra(canvas, greenPaint, blackPaint, bluePaint);
                    canvas.drawText("第" + bj + "关", 50, 45, blackPaint);
                    break;
                case 29:
                    level29.dra(canvas, greenPaint, blackPaint, bluePaint);
                    canvas.drawText("第" + bj + "关", 50, 45, blackPaint);
                    break;
                case 30:
                    level30.dra(canvas, greenPaint, blackPaint, bluePaint);
                    canvas.drawText("第" + bj + "关", 50, 45, blackPaint);
                    break;
                case 31:
                    level31.dra(canvas, greenPaint, blackPaint, bluePaint);
                    canvas.drawText("第" + bj + "关", 50, 45, blackPaint);
                    break;
                case 32:
                    level32.dra(canvas, greenPaint, blackPaint, bluePaint, strokePaint);
                    canvas.drawText("第" + bj + "关", 50, 45, blackPaint);
                    break;
                case 33:
                    level33.dra(canvas, greenPaint, blackPaint, bluePaint);
                    canvas.drawText("第" + bj + "关", 50, 45, blackPaint);
                    break;
                case 34:
                    level34.dra(canvas, greenPaint, blackPaint, bluePaint);
                    canvas.drawText("第" + bj + "关", 50, 45, blackPaint);
                    break;
                case 35:
                    // Levels 35 to 38 draw with the canvas alone and get none of the shared
                    // paints.
                    level35.dra(canvas);
                    canvas.drawText("第" + bj + "关", 50, 45, whitePaint);
                    break;
                case 36:
                    level36.dra(canvas);
                    canvas.drawText("第" + bj + "关", 50, 45, blackPaint);
                    break;
                case 37:
                    level37.dra(canvas);
                    canvas.drawText("第" + bj + "关", 50, 45, blackPaint);
                    break;
                case 38:
                    level38.dra(canvas);
                    canvas.drawText("第" + bj + "关", 50, 45, blackPaint);
                    break;
            }
            // Undoes the scale pushed by save, so the canvas is posted with the matrix it was
            // locked with.
            canvas.restore();
        } catch (Exception e) {
            // A failure inside a screen's drawing is only logged. The finally block still posts
            // the canvas, so the surface is not left locked.
            Log.e("错误", e.toString());
        } finally {
            // This posts the frame even when the try block returned early or threw after locking.
            if (canvas != null) {
                surfaceHolder.unlockCanvasAndPost(canvas);
            }
        }
    }

    /**
     * Locks and posts the surface without drawing anything on it. A lock failure is ignored, and
     * the finally block then checks whichever canvas the field holds.
     */
    public void Dr() {
        try {
            canvas = surfaceHolder.lockCanvas();
        } catch (Exception e) {
        } finally {
            if (canvas != null) {
                surfaceHolder.unlockCanvasAndPost(canvas);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getAction();
        switch (bj) {
            case 35: level35.onTouchEvent(event); break;
            case 33: level33.onTouchEvent(event); break;
            case 32: level32.onTouchEvent(event); break;
            case 24: level24.onTouchEvent(event); break;
            case 31: level31.onTouchEvent(event); break;
            case 17: level17.onTouchEvent(event); break;
            case 4: level4.onTouchEvent(event); break;
            case 26: level26.onTouchEvent(event); break;
            case 2: level2.onTouchEvent(event); break;
            case 6: level6.onTouchEvent(event); break;
            case 7: level7.onTouchEvent(event); break;
            case 8: level8.onTouchEvent(event); break;
            case 22: level22.onTouchEvent(event); break;
            case 23: level23.onTouchEvent(event); break;
            case 16: level16.onTouchEvent(event); break;
            case 3: level3.onTouchEvent(event); break;
            case 13: level13.onTouchEvent(event); break;
            case 15: level15.onTouchEvent(event); break;
            case 25: level25.onTouchEvent(event); break;
            case 14: level14.onTouchEvent(event); break;
            case 9: level9.onTouchEvent(event); break;
            case 0: menu.onTouchEvent(event); break;
            case 1: level1.onTouchEvent(event); break;
            case -1: levelSelect.onTouchEvent(event); break;
            case 5: level5.onTouchEvent(event); break;
            case -2: tutorial.onTouchEvent(event); break;
            case 20: level20.onTouchEvent(event); break;
            case 36: level36.onTouchEvent(event); break;
            case 37: level37.onTouchEvent(event); break;
            case 38: level38.onTouchEvent(event); break;
            case 34: level34.onTouchEvent(event); break;
            case 29: level29.onTouchEvent(event); break;
            case 18: level18.onTouchEvent(event); break;
            case 21: level21.onTouchEvent(event); break;
            case 28: level28.onTouchEvent(event); break;
            case 11: level11.onTouchEvent(event); break;
            case 12: level12.onTouchEvent(event); break;
            case 19: level19.onTouchEvent(event); break;
            case 10: level10.onTouchEvent(event); break;
            case 30: level30.onTouchEvent(event); break;
            case 27: level27.onTouchEvent(event); break;
        }
        // This runs for every screen, after the screen's own handler has seen the event; run
        // clears the flag after each level pass.
        if (action == MotionEvent.ACTION_UP) {
            bk = true;
        }
        // Returning true consumes the gesture, so Android keeps delivering its later MOVE and UP
        // events to this view.
        return true;
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // Both players are paused, not only the one that is playing. surfaceCreated later restarts
        // the one chosen by wz.
        md.pause();
        md1.pause();
    }

    /**
     * Game thread body. Each pass of the outer loop first runs one-time setup for the level held
     * in bj at that moment, then stays in the inner frame loop until other code sets f to false.
     * After that every level object is rebuilt, so the next level entered starts from fresh state.
     * The thread ends once this view is no longer attached to its window.
     */
    @Override
    public void run() {
        long startTime;
        // The outer loop ends when the view leaves its window, and with it the thread.
        while (isAttachedToWindow()) {
            // bj is read once at the top of each pass. The next screen gets its setup only if bj
            // already holds its number when f goes false; levels without a branch here get no
            // setup call.
            if (bj == 11) level11.cz();
            if (bj == 15) {
                level15.csh();
                level15.ft();
            }
            if (bj == 16) {
                level16.csh();
                level16.ft();
                level16.cz();
            }
            if (bj == 17) {
                level17.csh();
                level17.ft();
            }
            if (bj == 18) {
                level18.csh();
                level18.ft();
            }
            if (bj == 19) {
                level19.csh();
                level19.ft();
            }
            if (bj == 20) {
                level20.csh();
                level20.ft();
            }
            if (bj == 21) {
                level21.csh();
                level21.ft();
                // Sets a static field of di21 after level21's setup calls have run.
                di21.ditu = 1;
            }
            if (bj == 23) {
                level23.csh();
                level23.ft();
            }
            if (bj == 25) {
                level25.csh();
                level25.ft();
            }
            if (bj == 26) {
                level26.csh();
                level26.ft();
            }
            if (bj == 27) level27.csh();
            if (bj == 28) level28.csh();
            if (bj == 29) level29.csh();
            if (bj == 30) level30.csh();
            if (bj == 31) level31.csh();

            // Draws the screen once after setup, before the frame loop starts.
            Draw();

            // The inner loop ends when f turns false or the view is detached. While render is false
            // it keeps looping without drawing or sleeping.
            while (f && isAttachedToWindow()) {
                if (render) {
                    // Each frame runs the update step, then the extra update, then the drawing, in
                    // that order, so each drawn frame shows the state just updated.
                    startTime = System.currentTimeMillis();

                    Poi();
                    Poi1();
                    Draw();

                    long elapsed = System.currentTimeMillis() - startTime;
                    // Pads each frame to 20 ms, about 50 frames per second. A frame that took 7 ms
                    // sleeps 13 ms; a frame that took 20 ms or more goes on at once.
                    if (elapsed < 20) {
                        try {
                            Thread.sleep(20 - elapsed);
                        } catch (InterruptedException ignored) {
                        }
                    }
                }
            }

            // Reinitialize all levels
            level6 = new diyi();
            // The fresh objects replace every level, including ones that were never entered, so no
            // state carries over into the next visit.
            level5 = new dier();
            level1 = new di1();
            level2 = new di2();
            level3 = new di3();
            level4 = new di4();
            level7 = new di7();
            level8 = new di8();
            level9 = new di9();
            level10 = new di10();
            level20 = new di20();
            level21 = new di21();
            tutorial = new dijx();
            level16 = new di16();
            level15 = new di15();
            level11 = new di11();
            level12 = new di12();
            level13 = new di13();
            level14 = new di14();
            level17 = new di17();
            level18 = new di18();
            level19 = new di19();
            level22 = new di22();
            level23 = new di23();
            level24 = new di24();
            level25 = new di25();
            level26 = new di26();
            level27 = new di27();
            level28 = new di28();
            level29 = new di29();
            level30 = new di30();
            level31 = new di31();
            level32 = new di32();
            level33 = new di33();
            level34 = new di34();
            level35 = new di35();
            level36 = new di36();
            level37 = new di37();
            level38 = new di38();

            // f is set back to true so that the next pass enters the frame loop, and bk is cleared
            // so that a release from the old screen does not carry over.
            f = true;
            bk = false;
        }
    }

    /**
     * A second update step that runs after Poi in each frame. Only level 27 has one; other values
     * of bj do nothing.
     */
    public void Poi1() {
        switch (bj) {
            case 27: level27.poi1(); break;
        }
    }

    /**
     * Per-frame update for the current screen. The tutorial and levels 1 to 38 each have a case;
     * bj -1 and 0 get none, so those screens are only redrawn.
     */
    public void Poi() {
        switch (bj) {
            case 35: level35.poi(); break;
            case 33: level33.poi(); break;
            case 32: level32.poi(); break;
            case 24: level24.poi(); break;
            case 31: level31.poi(); break;
            case 17: level17.poi(); break;
            case 4: level4.poi(); break;
            case 26: level26.poi(); break;
            case 2: level2.poi(); break;
            case 6: level6.poi(); break;
            case 7: level7.poi(); break;
            case 8: level8.poi(); break;
            case 22: level22.poi(); break;
            case 23: level23.poi(); break;
            case 16: level16.poi(); break;
            case 3: level3.poi(); break;
            case 13: level13.poi(); break;
            case 15: level15.poi(); break;
            case 25: level25.poi(); break;
            case 14: level14.poi(); break;
            case 9: level9.poi(); break;
            case 1: level1.poi(); break;
            case 5: level5.poi(); break;
            case -2: tutorial.poi(); break;
            case 20: level20.poi(); break;
            case 36: level36.poi(); break;
            case 37: level37.poi(); break;
            case 38: level38.poi(); break;
            case 34: level34.poi(); break;
            case 29: level29.poi(); break;
            case 18: level18.poi(); break;
            case 21: level21.poi(); break;
            case 28: level28.poi(); break;
            case 11: level11.poi(); break;
            case 12: level12.poi(); break;
            case 19: level19.poi(); break;
            case 10: level10.poi(); break;
            case 30: level30.poi(); break;
            case 27: level27.poi(); break;
        }
    }

    /**
     * Creates the 7exfsz folder under external storage if it is missing. mkdir makes only that one
     * level, and its result is not checked.
     */
    public void shuchu() {
        String sdPath = Environment.getExternalStorageDirectory().getPath();
        File file = new File(sdPath + "/7exfsz/jl.txt");
        if (!file.getParentFile().exists()) {
            file.getParentFile().mkdir();
        }
    }

    /**
     * Returns the whole content of 7exfsz/jl.txt as UTF-8 text, or an empty string if opening or
     * reading fails.
     */
    public String readFileSdcard() {
        FileInputStream fis;
        String text = "";
        try {
            String sdPath = Environment.getExternalStorageDirectory().getPath();
            fis = new FileInputStream(sdPath + "/7exfsz/jl.txt");
            // The buffer is sized from available() and filled by a single read call.
            byte[] buffer = new byte[fis.available()];
            fis.read(buffer);
            // Bytes are turned into a String with the UTF-8 charset, using the Apache HTTP helper.
            text = EncodingUtils.getString(buffer, "UTF-8");
            fis.close();
        } catch (Exception e) {
            // Any failure is printed and not rethrown, so the caller gets an empty string or
            // whatever text was decoded before the failure.
            e.printStackTrace();
        }
        return text;
    }
}
