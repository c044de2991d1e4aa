/*
 * Paints the canvas black and builds a 350-radius circle at x, y that BeforeDraw clips to;
 * AfterDraw draws jm.ba1 with its corner 350 up and left of that point.
 */
package com.belnevex.mygame;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Path;

public class di35 extends GameBase
{

    Path path;

    @Override
    public void dra(Canvas c)
    {
        c.drawColor(Color.BLACK);
        path = new Path();
        path.addCircle(x, y, 350, Path.Direction.CW);
        path.close();
        super.dra(c);
    }

    @Override
    public void BeforeDraw(Canvas canvas)
    {
        // path stays null until dra has run.
        canvas.clipPath(path);
    }

    @Override
    public void AfterDraw(Canvas canvas)
    {
        canvas.drawBitmap(jm.ba1, x - 350, y - 350, ppa);
    }
}
