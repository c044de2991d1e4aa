/*
 * Holds a rectangle in a, b, x, y (left, top, right, bottom, as put assigns them), plus an aim
 * point zx, zy and an fx_aim value, and reports whether a point lies inside the rectangle while
 * showable is set.
 */
package com.belnevex.mygame;

import android.graphics.RectF;

class csm {
    float a;
    float b;
    float x;
    float y;
    float zx;
    float zy;
    /**
     * Stays -1 unless the seven-argument constructor supplies a value.
     */
    int fx_aim = -1;
    boolean showable = true;

    public csm(float left, float top, float right, float bottom, float aimX, float aimY) {
        put(left, top, right, bottom);
        putaim(aimX, aimY);
        // showable 默认为 true
    }

    public csm(float left, float top, float right, float bottom, float aimX, float aimY, int fx_aim) {
        put(left, top, right, bottom);
        putaim(aimX, aimY);
        this.fx_aim = fx_aim;
        // showable 默认为 true
    }

    public void put(float left, float top, float right, float bottom) {
        this.a = left;
        this.b = top;
        this.x = right;
        this.y = bottom;
    }

    public void putaim(float aimX, float aimY){
        this.zx = aimX;
        this.zy = aimY;
    }

    public boolean pz_rp(float pointX, float pointY) {
        boolean contains = false;
        if (!showable){
            contains = false;
        }else {
            // RectF.contains counts the left and top edges as inside but not the right and bottom
            // ones, so (a, b) hits and (x, y) does not.
            contains =  new RectF(a, b, x, y).contains(pointX, pointY);
        }

        return contains;
    }
}
