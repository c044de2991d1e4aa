/*
 * Draws and hit-tests a ring segment centered at (ox,oy), between radii r_in and r_out and
 * spanning startangle to endangle degrees. put builds the outline path once, and Draw rotates it
 * by angle_now about the center. poi spins it 0.5° per call, so pz_ac subtracts that rotation
 * before comparing angles.
 */
package com.belnevex.mygame;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;

class yh { 
	float endangle; 
	float startangle; 
	float angle_now=0; 
	float ox,oy;//中心坐标 
	float r_in,r_out;//内外圆半径 
	Paint pa=new Paint(); 
	Path path; 
	RectF rectin,rectout; 
	boolean showable=true; 
	public yh(float ox,float oy,float r_in,float r_out
						,float startangle,float endangle){ 
		put(ox,oy,r_in,r_out,startangle,endangle); 
	} 
	public void put(float ox,float oy,float r_in,float r_out,float startangle,float endangle){ 
		this.startangle=startangle; 
		this.endangle=endangle; 
		this.ox=ox; 
		this.oy=oy; 
		this.r_in=r_in; 
		this.r_out=r_out; 
		rectin=new RectF(ox-r_in,oy-r_in,ox+r_in,oy+r_in); 
		rectout=new RectF(ox-r_out,oy-r_out,ox+r_out,oy+r_out); 
		path=new Path(); 
		path.moveTo(ox+r_in*(float)Math.cos(Math.toRadians(startangle))
					, oy+r_in*(float)Math.sin(Math.toRadians(startangle))); 
		path.arcTo(rectin,startangle, endangle-startangle); 
		path.lineTo(ox+r_out*(float)Math.cos(Math.toRadians(endangle))
					,oy+r_out*(float)Math.sin(Math.toRadians(endangle))); 
		path.arcTo(rectout, endangle, startangle-endangle); 
		path.close(); 
	} 
	public void Draw(Canvas canvas){ 
		if(showable){ 
			canvas.save(); 
			canvas.rotate(angle_now, ox, oy); 
			canvas.drawPath(path, pa); 
			canvas.restore(); 
		} 
	} 
	// 判断点是否落在旋转后的扇环内，hzkc用于放宽角度范围 
	public boolean pz_ac(float toX,float toY,float hzkc){ 
		//距离 
		float k=tool.cd(ox, oy, toX, toY); 
		// A radial slack of 30 px on each side lets near misses count as hits.
		if(!(k+30<r_in||k-30>r_out)){ 
			float toA=0; 
			// 角度 
			k=tool.getangle(ox, oy, toX, toY)-angle_now;
			toA=k>0? k:k+360; 
			// The angular slack is 0.85 of the angle a chord of length hzkc subtends at radius
			// r_in. With r_in=100 and hzkc=100 that angle is 60°, giving 51° of slack on either
			// side.
			if(toA+0.85*tool.getangle(r_in,r_in,hzkc)<startangle
				||toA-0.85*tool.getangle(r_in,r_in,hzkc)>endangle)
				return false; 
			else 
				return true; 
		} 
		return false; 
	} 
	public void poi(){ 
		angle_now+=0.5; 
		angle_now%=360; 
	} 
} // end class
