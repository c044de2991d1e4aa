/*
 * Offers the same box, fading and centred-text drawing as kong, but the Canvas and the box at x, y
 * with size w by h are fixed in the constructor, so each call passes only text and colour. ap
 * serves as the text alpha and sji as the call counter, and 透明 must be called once per frame for
 * text drawn by 按钮 to fade.
 */
package com.belnevex.mygame;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;

public class kongjian{
    long sji;
    int ap=255;
    Canvas canvas;
    int x,y,w,h;
    public kongjian(Canvas ca,int xx,int yy,int ww,int hh){
        canvas=ca;
        x=xx;
        y=yy;
        w=ww;
        h=hh;
    }

    public void 按钮bg(){
        Paint paint = new Paint();
        paint.setColor(Color.BLUE);
        paint.setTextSize(50);
        canvas.drawRect(x, y, x + w, y + h, paint);
    }

    /**
     * Counting stops once ap reaches 0, and ap is clamped there so a large step never drives it
     * negative.
     */
    public void 透明(int t,int a){//参数代表开始淡化前的帧数和每帧透明度变化的数量
        if (ap>0) sji++;
        if (sji>=t && ap>0) {//t次调用后逐帧减少透明度
            ap = ap - a;
            if (ap<0) ap=0;
        }
    }
    public void 透明(int t){//每帧透明度减1
        if (ap!=0) sji++;
        if (sji>=t && ap!=0) {//t次调用后逐帧减少透明度
            ap--;
        }
    }

    public void 按钮(String text, float size, int color) {
        TextPaint tp=new TextPaint();
        tp.setColor(color);
        // Alpha is set after setColor, which would otherwise replace it with the colour's own
        // alpha.
        tp.setAlpha(ap);
        tp.setTextSize(size);
        StaticLayout layout=new StaticLayout(text, tp, w - 20, Layout.Alignment.ALIGN_CENTER, 1.0F, 0.0F,true);
        canvas.save();
        // Centres the wrapped text vertically in h and indents it 10 pixels, matching the 20
        // pixels taken off the wrap width.
        canvas.translate(x +10, y +(h-layout.getHeight())/2);
        layout.draw(canvas);
        canvas.restore();
    }

    public void 按钮(String text,  int color) {
        TextPaint tp=new TextPaint();
        tp.setColor(color);
        tp.setAlpha(ap);
        tp.setTextSize(50);
        StaticLayout layout=new StaticLayout(text, tp, w - 20, Layout.Alignment.ALIGN_CENTER, 1.0F, 0.0F,true);
        canvas.save();
        canvas.translate(x +10, y +(h-layout.getHeight())/2);
        layout.draw(canvas);
        canvas.restore();
    }


}
