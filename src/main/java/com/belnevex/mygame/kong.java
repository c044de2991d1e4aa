/*
 * Draws onto a Canvas: a blue box, word-wrapped text centred in a box, and a bitmap scaled to a
 * target size. Both drawtext versions read the shared alpha. Calling a shade method once per frame
 * fades that text out after a delay, with si counting the calls.
 */
package com.belnevex.mygame;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;

public class kong{
    long si;
    int alpha=255;
    public void drawcolor(Canvas canvas, int x, int y, int w, int h){//绘制默认的按钮
        Paint paint = new Paint();
        paint.setColor(Color.BLUE);
        paint.setTextSize(50);
        canvas.drawRect(x, y, x + w, y + h, paint);
    }

    /**
     * si only advances while alpha is above 0. Example t=30, a=10: the 30th call lowers alpha to
     * 245, the 54th leaves 5, and the 55th clamps -5 to 0.
     */
    public void shade(int t,int a){//慢慢淡化显示，参数代表开始淡化前的帧数和每帧透明度变化的数量
        if (alpha>0) si++;
        if (si>=t && alpha>0) {//t次调用后逐帧减少透明度
            alpha = alpha - a;
            if (alpha<0) alpha=0;
        }
    }
    /**
     * From the t-th call on alpha drops by one each call, so a full fade from 255 takes 255 calls.
     */
    public void shade(int t){//每帧透明度减1
        if (alpha!=0) si++;
        if (si>=t && alpha!=0) {//t次调用后逐帧减少透明度
            alpha--;
        }
    }

    public void drawtext(Canvas canvas, int x, int y, int w, int h, String text, float size, int color) {//在矩形区域内居中绘制文字
        TextPaint textPaint = new TextPaint();
        textPaint.setColor(color);
        // setAlpha has to follow setColor, because setColor also sets the alpha from the colour
        // value.
        textPaint.setAlpha(alpha);
        textPaint.setTextSize(size);
        // Lines wrap at w-20, leaving 10 pixels of padding on each side; the translate below
        // applies the left one.
        StaticLayout staticLayout = new StaticLayout(text, textPaint, w - 20, Layout.Alignment.ALIGN_CENTER, 1.0F, 0.0F, true);
        canvas.save();
        // The vertical offset centres the laid-out text in h; if the text is taller than h, the
        // offset is negative and drawing starts above y.
        canvas.translate(x + 10, y + (h - staticLayout.getHeight()) / 2);
        staticLayout.draw(canvas);
        canvas.restore();
    }

    public void drawtext(Canvas canvas, int x, int y, int w, int h, String text,  int color) {//默认大小是50
        TextPaint tp = new TextPaint();
        tp.setColor(color);
        tp.setAlpha(alpha);
        tp.setTextSize(50);
        StaticLayout staticLayout = new StaticLayout(text, tp, w - 20, Layout.Alignment.ALIGN_CENTER, 1.0F, 0.0F, true);
        canvas.save();
        canvas.translate(x + 10, y + (h - staticLayout.getHeight()) / 2);
        staticLayout.draw(canvas);
        canvas.restore();
    }
    public void imgbit(Canvas canvas, Bitmap b, int x, int y, float scaleX, float scaleY) {
        Paint paint=new Paint();//参数：画布对象，图片，x，y，目标宽高
        // scaleX and scaleY are target sizes in pixels, divided by the bitmap's size to get
        // factors: a 200 by 100 image with targets 400 and 50 is scaled by 2.0 and 0.5.
        Bitmap scaledBitmap =big(b,scaleX/b.getWidth(),scaleY/b.getHeight());
        canvas.drawBitmap(scaledBitmap,x,y,paint);
    }

    /**
     * Builds a new bitmap on every call, with filtering on to smooth the scaled pixels.
     */
    public Bitmap big(Bitmap originalBitmap, float scaleX, float scaleY) {//给图片的缩放提供方法
        Matrix matrix = new Matrix();
        matrix.postScale(scaleX, scaleY);

        // 创建缩放后的位图
        return Bitmap.createBitmap(originalBitmap, 0, 0,
                originalBitmap.getWidth(),
                originalBitmap.getHeight(), matrix, true);
    }
}
