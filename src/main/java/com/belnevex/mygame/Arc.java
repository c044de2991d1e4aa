/*
 * Draws and collision-tests a ring segment centred at (ox, oy), lying between radii r_in and r_out
 * and between startangle and endangle in degrees, that turns around its centre. put builds the
 * outline path once. Draw rotates the canvas by angle_now before drawing, so the path itself never
 * changes while poi advances the turn. pz_ac subtracts angle_now from the point's angle so that it
 * tests in the same turning frame the path is drawn in.
 */
package com.belnevex.mygame;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;

class Arc
{
    float startangle;//起始角度
    float endangle;//终止角度
    float r_in;//内半径
    float r_out;//外半径
    float ox;
    float oy;
    Path path;
    RectF rectin;
    RectF rectout;
    Paint pa = new Paint();//画笔
    boolean showable = true;//true显示，false隐藏
    float angle_now=0;//当前角度
    public  Arc(float o_x,float o_y, float r1,float r2,float startangle_, float endangle_){
        put(o_x,o_y,r1,r2,startangle_,endangle_);
    }
    public void put(float o_x,float o_y, float r1,float r2,float startangle_, float endangle_)
    {
        startangle=startangle_;
        endangle=endangle_;
        ox=o_x;
        oy=o_y;
        r_in=r1;
        r_out=r2;
        rectin = new RectF(ox-r_in, oy-r_in, ox+r_in, oy+r_in);
        rectout = new RectF(ox-r_out, oy-r_out, ox+r_out, oy+r_out);//out
        path = new Path();
        // The outline starts on the inner circle at startangle and sweeps along it to endangle. It
        // then runs straight out to the outer circle and sweeps back with a negative sweep. close
        // joins it to the start.
        path.moveTo(o_x+r1*(float)Math.cos(Math.toRadians(startangle)),o_y+r1*(float)Math.sin(Math.toRadians(startangle)));
        path.arcTo(rectin,startangle,endangle-startangle);
        path.lineTo(o_x+r2*(float)Math.cos(Math.toRadians(endangle)),o_y+r2*(float)Math.sin(Math.toRadians(endangle)));
        path.arcTo(rectout,endangle,startangle-endangle);
        path.close();
    }
    public void Draw(Canvas canvas)//绘制
    {
        if(showable)   
          {
           canvas.save();
           canvas.rotate(angle_now,ox,oy);
           canvas.drawPath(path,pa);
           canvas.restore();
          }

    }
    //碰撞检测
    public boolean pz_ac(float x, float y,float R){
        float d=tool.cd(ox,oy,x,y);
        // This is the radial reject, with a fixed margin of 30 on both sides; R is not used here.
        if(d+30<r_in||d-30>r_out){return false;}
        float b=tool.getangle(ox,oy,x,y)-angle_now;//车与圆心的角度
        // Shifts a non-positive angle up by 360. For example, a point at 10 with angle_now 50
        // gives -40, which becomes 320; exactly 0 becomes 360.
        b=b>0?b:b+360;
        // halfAngle widens the accepted angular window on each side by 0.85 of the angle that
        // tool.getangle gives for r_in and R.
        double halfAngle=0.85*tool.getangle(r_in,r_in,R);//车半径与圆边距的轨迹所对的圆心角
       // The window from startangle-halfAngle to endangle+halfAngle is compared directly, with no
       // wrap past 360.
       if(b+halfAngle<startangle||b-halfAngle>endangle){return false;}
       return true;
      
    }
    public void poi(){
        // Each tick turns the segment by 0.5 degree, and the modulo keeps angle_now below 360.
        angle_now=(float)(angle_now+0.5);
        angle_now=angle_now%360;
    }
    
}
