/*
 * Lets the player drag walls 35 to 40 by touch. A press grabs the first of them whose pz_rc test
 * passes and records its a and b, each move shifts all four edges by the drag offset, and release
 * drops the grab. Events not consumed here go on to the base handler.
 */
package com.belnevex.mygame;

import android.graphics.Canvas;
import android.view.MotionEvent;

public class di38 extends GameBase{

    Wall grabWall;
    float grabX;
    float grabY;

    @Override
    public void AfterDraw(Canvas canvas) {
        wall.get(38).Draw(canvas);
    }

    @Override
    public void onTouchEvent(MotionEvent event) {
        if(event.getAction() == event.ACTION_DOWN){
            X = event.getX()/(MainActivity.fblx/1080f) + px;
            Y = event.getY()/(MainActivity.fbly/1920f) + py;
            for(int i=35;i<41;i++){
                if(wall.get(i).pz_rc(X,Y,0)){
                    grabWall = wall.get(i);
                    grabX =grabWall.a;
                    grabY =grabWall.b;
                    // Returning here keeps the base handler from seeing a press that grabbed a
                    // wall.
                    return;
                }
            }
        }
        else if((event.getAction() == event.ACTION_MOVE)) {
            float moveX = event.getX()/(MainActivity.fblx/1080f) + px;
            float moveY = event.getY()/(MainActivity.fbly/1920f) + py;
            if(grabWall != null){
                float width = grabWall.getWidth();
                float height = grabWall.getHeight();
                // Edges move by the drag offset, and width and height, read before the edits, are
                // added back. For example, a=100 and width 50 dragged +30 gives a=130 and x=180.
                grabWall.a = grabX + (moveX-X);
                grabWall.b = grabY + (moveY-Y);
                grabWall.x = width + grabX + (moveX-X);
                grabWall.y = height + grabY + (moveY-Y);
            }
        }
        else if((event.getAction() == event.ACTION_UP)) {
            if(grabWall != null){
                grabWall = null;
                return;
            }
        }
            super.onTouchEvent(event);
        }
}
