/*
 * Drives movement from an on-screen stick: a drag near (870,1670) sets velocityX and velocityY
 * from the finger's offset, dra draws the knob shifted by them, and poi adds them to x and y
 * before the base step runs; lifting the finger zeroes both.
 */
package com.belnevex.mygame;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.MotionEvent;

public class di36 extends GameBase {

    Paint paint;
    float velocityX;
    float velocityY;

    public di36(){
        paint = new Paint();
        paint.setColor(Color.BLACK);
        paint.setTextSize(50);
    }

    @Override
    public void dra(Canvas canvas) {
        super.dra(canvas);
        canvas.drawBitmap(jm.yg,700,1500,paint);
        // The knob offset is velocity/4*170, so a velocityX of 4 draws the knob 170 to the right,
        // at 985.
        canvas.drawBitmap(jm.yg1,815+velocityX/4*170,1615+velocityY/4*170,paint);
    }

    @Override
    public void onTouchEvent(MotionEvent event) {
        int action = event.getAction();
        if (action == event.ACTION_DOWN){
            // Dividing by fblx/1080f rescales the raw touch; with fblx at 2160, a touch at 1000
            // becomes 500.
            X = event.getX()/(MainActivity.fblx/1080f);
            Y = event.getY()/(MainActivity.fbly/1920f);
        }
        if(action == event.ACTION_MOVE){
            int touchX = (int) (event.getX()/(MainActivity.fblx/1080f));
            int touchY = (int) (event.getY()/(MainActivity.fbly/1920f));
            // The joystick centre is (870,1670). Only drags within 200 px of it, off the centre
            // itself, change the velocity, so dragging outside keeps the last direction.
            double distance = tool.cd(touchX,touchY,870,1670);
            if(distance<200 && distance>0) {
                velocityX = (float) ((touchX - 870) / distance) * 4;
                velocityY = (float) ((touchY - 1670) / distance) * 4;
            }
        }
        if(action == event.ACTION_UP){
            velocityX = 0;
            velocityY = 0;
        }
    }

    @Override
    public void poi() {
        // Velocity is added first so super.poi sees the moved values.
        x += velocityX;
        y += velocityY;
        super.poi();
    }
}
