/*
 * Holds one rectangle with its own Paint and a visibility flag, draws it while visible and tests a
 * circle against it; left and top keep their names, while x and y store the right and bottom
 * edges.
 */
package com.belnevex.mygame;

import android.graphics.Canvas;
import android.graphics.Paint;

class fk{
    float x,y,left,top;
    Paint paint=new Paint();
    /**
     * When false, Draw skips the rectangle and pz_rc reports no hit, so a hidden block can be
     * passed through.
     */
    boolean showable=true;

    public fk() {
    }
    public fk(float left, float top, float right, float bottom) {
        put(left, top, right, bottom);
    }
    public fk(float left, float top, float right, float bottom, int color) {
        put(left, top, right, bottom);
        setcolor(color);
    }

    public void put(float left,float top,float right,float bottom) {
        this.left =left;
        this.top =top;
        x=right;
        y=bottom;
    }

    public void setcolor(int color){
        paint.setColor(color);
    }

    public void Draw(Canvas canvas){
        if (showable) canvas.drawRect( left, top, x, y, paint);
    }
    public boolean pz_rc(float x_of_circle,float y_of_circle,float radius){
        //判断参数的圆是否和这个矩形碰撞了
        if (!showable)return false;
        // Compares the circle's bounding square with the edges inclusively; touching an edge
        // counts as a collision.
        if (x_of_circle+radius<left) return false;
        if (x_of_circle-radius>x) return false;
        if (y_of_circle+radius<top) return false;
        if (y_of_circle-radius>y) return false;
        return true;
    }
}
