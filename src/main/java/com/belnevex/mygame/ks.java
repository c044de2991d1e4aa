/*
 * Runs the level-select screen. dra paints a title, a settings button and a grid of level tiles,
 * clipped below y=350 and shifted by dy, then the quit or sound popup when the static flag tc or
 * sz is set. onTouchEvent maps touches into the same 1080×1920 design space and turns presses held
 * past 100 ms into scrolling. It also drives both popups, and on a short tap writes the chosen
 * level to jm.bj. Level count, sound choice and players live in jm.
 */
package com.belnevex.mygame;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.MotionEvent;

import java.io.IOException;

//关卡选择界面
public class ks { 
	/**
	 * dy is the offset drawn each frame, while dyy holds the offset committed on release. During a
	 * drag dy shows dyy plus the finger's travel since the press.
	 */
	public int dy = 0; //当前滚动偏移
	public int dyy=0; //记录滚动位置 
	kong kk = new kong();
	public int x;
	public int y; 
	Paint pt1=new Paint();
	Paint pt; 
	long st;// 触点按下的时间 
	long end;// 最近一次触摸事件的时间 
	public static boolean tc=false; //退出确认弹窗是否打开
	public static boolean sz =false; //设置弹窗是否打开
	public ks() { 
		pt1.setColor(Color.BLUE); 
		pt=new Paint(); 
		pt.setColor(Color.BLUE); 
		pt.setStyle(Paint.Style.STROKE); 
		pt.setStrokeWidth(3); 
	}
	public void dra(Canvas canvas, Paint shapePaint, Paint textPaint, 
			Paint bluePaint, Paint whitePaint) { canvas.drawColor(Color.WHITE); 
			textPaint.setTextSize(150); 
			canvas.drawText("关卡选择", 250, 300, textPaint); 
			textPaint.setTextSize(100); whitePaint.setTextSize(100); 
			// 设置按钮 
			kk.imgbit(canvas,jm.shezhi,0,0,120,120); 
			canvas.save(); 
			//滚动区域限制 
			canvas.clipRect(0, 350, 1080, 1920); 
			// Tiles sit five per row, 150 px apart from x=200, with rows 250 px apart from y=400,
			// so tile 7 lands at (500,650). Index maxgk+1 is skipped.
			for (int i = 0; i <= jm.gk; i++) { 
				if(i==jm.maxgk+1) 
					continue; 
				canvas.save(); 
				canvas.translate(0, dy); 
				if (i == jm.gk) { 
					kk.imgbit(canvas,jm.xg1,200+i%5*150, 400+i/5*250,100,100); 
					if (i > 9) { 
						whitePaint.setTextSize(70); 
						canvas.drawText(i + "", 210+i%5*150, 477+i/5*250, whitePaint); 
					} 
					else { 
						canvas.drawText(i + "", 225+i%5*150, 484+i/5*250, whitePaint); 
					} 
				} 
				else { 
					kk.imgbit(canvas,jm.xg2,200+i%5*150, 400+i/5*250,100,100); 
					if (i > 9) { 
						textPaint.setTextSize(70); 
						canvas.drawText(i + "", 210+i%5*150, 477+i/5*250, textPaint); 
					}
					else { 
						canvas.drawText(i + "", 225+i%5*150, 484+i/5*250, textPaint); 
					} 
				} 
				canvas.restore(); 
			} 
			canvas.restore(); //关联clipRect 
			textPaint.setTextSize(50); whitePaint.setTextSize(50); 
			// 退出确认弹窗 
			if (tc) { 
				textPaint.setColor(Color.YELLOW); 
				textPaint.setAlpha(200); 
				canvas.drawRect(140, 760, 940, 1260, textPaint);
				textPaint.setAlpha(255); 
				kk.imgbit(canvas,jm.bgg,215, 1060,250,150); 
				canvas.drawBitmap(BitmapRegion.region(jm.wb, 93, 0, 141, jm.wb.getHeight()), 269,1110,textPaint); 
				kk.imgbit(canvas,jm.bgg,615, 1060,250,150); 
				canvas.drawBitmap(BitmapRegion.region(jm.wb, 93, jm.wb.getHeight()), 693,1110,textPaint);
				textPaint.setColor(Color.BLACK); 
				textPaint.setTextSize(100); 
				canvas.drawText("真的要走了吗", 240, 900, textPaint); 
				textPaint.setTextSize(50); 
			}
			// 声音弹窗 
			if (sz) { 
				textPaint.setColor(Color.YELLOW); 
				textPaint.setAlpha(200); 
				RectF window = new RectF(290, 300, 790, 600); 
				canvas.drawRoundRect(window, 30, 20, textPaint); 
				textPaint.setAlpha(255); 
				textPaint.setColor(Color.BLACK); 
				textPaint.setStyle(Paint.Style.STROKE); 
				textPaint.setStrokeWidth(5); 
				canvas.drawRoundRect(window, 30, 20, textPaint); 
				textPaint.setStyle(Paint.Style.FILL); 
				kk.imgbit(canvas,jm.bgg,340, 485,150,70); 
				canvas.drawBitmap(BitmapRegion.region(jm.wb, 234, 0, 96, jm.wb.getHeight()), 367,495,textPaint); 
				// jm.wz picks the filled circle: 1 is bgm1 at (370,390), 2 is bgm2 at (580,390)
				// and 0 is mute at (580,520). onTouchEvent hit-tests these same centers with
				// radius 30.
				if (jm.wz == 0) { 
					canvas.drawCircle(580, 520, 30, pt1); 
				} 
				else { 
					canvas.drawCircle(580, 520, 30, pt); 
				} 
				kk.drawtext(canvas, 610, 490, 120, 60, "静音", Color.BLACK); 
				if (jm.wz == 2) { 
					canvas.drawCircle(580, 390, 30, pt1); 
				} 
				else { 
					canvas.drawCircle(580, 390, 30, pt); 
				} 
				kk.drawtext(canvas, 600, 360, 170, 60, "bgm2", Color.BLACK); 
				if (jm.wz == 1) { 
					canvas.drawCircle(370, 390, 30, pt1); 
				} 
				else { 
					canvas.drawCircle(370, 390, 30, pt); 
				} 
				kk.drawtext(canvas, 390, 360, 170, 60, "bgm1", Color.BLACK); 
			} 
		} 
	// 矩形检测 
	public boolean 碰撞(int x, int y, int left, int top, int right, int bottom) { 
		if (x < left || x > right) return false; 
		if (y < top || y > bottom) return false; 
		return y <= bottom; 
	} 
	//距离
	private double distance(float x1, float y1, int x2, int y2) {
		return Math.sqrt(Math.pow(x1 - x2, 2) + Math.pow(y1 - y2, 2));
	}
	public void onTouchEvent(MotionEvent event) { 
		//屏幕放大系数1080为基准 
		int action = event.getAction(); 
		//按下 
		if (action == MotionEvent.ACTION_DOWN) { 
			// Dividing by fblx/1080 and fbly/1920 maps raw pixels into the 1080×1920 design space
			// the drawing uses. The press point stays in these fields as the drag origin.
			x=(int) (event.getX()/(MainActivity.fblx/1080f));
			y=(int) (event.getY()/(MainActivity.fbly/1920f));
			if(x<120&&y<120){ 
				sz=true; 
			} 
			// 记录按下时间 
			st = System.currentTimeMillis(); 
		} 
		//拖动 
		if (action == MotionEvent.ACTION_MOVE) { 
			int moveY =(int) (event.getY()/(MainActivity.fbly/1920f)); 
			end = System.currentTimeMillis(); 
			if (end - st > 100) { 
				// 更新滚动偏移量 
				dy =dyy+(moveY-y); 
				// 限制滚动范围 
				if(dy > 0) dy = 0; 
				// Clamps dy to 0 at the top and to (gk-1)/5 rows of 250 px at the bottom, using
				// integer division: gk=12 gives 2 rows, so dy stays within -500..0.
				if(dy < -((jm.gk-1) / 5 * 250)) 
					dy = -((jm.gk-1) / 5 * 250); 
			} 
		} 
		// 松开 
		if (action == MotionEvent.ACTION_UP) { 
			int x =(int) (event.getX()/(MainActivity.fblx/1080f)); 
			int y =(int) (event.getY()/(MainActivity.fbly/1920f)); 
			end = System.currentTimeMillis(); 
			//退出检测 
			if (碰撞(x, y, 615, 1060, 615+250, 1060+150) && tc) { 
				System.exit(0); 
			} 
			// 声音弹窗逻辑 
			if (sz) { 
				if (distance(x, y, 370, 390) < 30) {
					jm.wz=1; 
					jm.fs.edit().putInt("wz",jm.wz).commit(); 
				} 
				else if (distance(x,y,580,390)< 30) { 
					jm.wz=2; 
					jm.fs.edit().putInt("wz",jm.wz).commit(); 
				} 
				else if(distance(x, y, 580, 520) < 30) { 
					jm.wz=0; 
					jm.fs.edit().putInt("wz",jm.wz).commit(); 
				} 
				else if(碰撞(x, y, 340, 485, 340+150, 485+70)) { 
					//播放设置 
					jm.md.stop(); 
					jm.md1.stop(); 
					if (jm.wz == 1) { 
						try { 
							jm.md.prepare();
						} 
						catch (IllegalStateException e) { 
						} catch (IOException e) { 
						} 
						jm.md.start(); 
						jm.md.seekTo(0); 
					} 
					else if (jm.wz == 2) { 
						try { 
							jm.md1.prepare(); 
						} catch (IllegalStateException e) { 
							
						} catch (IOException e) { 
						} 
						jm.md1.start(); 
						jm.md1.seekTo(0); 
					}
					sz = false; 
				} 
			} 
			else if(end - st >100) { 
				// 认为是拖动滚动 
				dyy +=(y-this.y); 
				dy =dyy; 
				// 限制滚动范围 
				if(dy > 0) dy = 0; 
				// 限制滚动范围 
				if(dyy > 0) dyy = 0; 
				if(dy < -((jm.gk-1) / 5) * 250) dy = -((jm.gk-1) / 5) * 250; 
				if(dyy < -((jm.gk-1) / 5) * 250) dyy = -((jm.gk-1) / 5) * 250; 
			} 
			else { 
				//关闭退出弹窗 
				if (碰撞(x, y, 215, 1060, 215+250, 1060+150) && tc) { 
					tc = false; 
				} 
				else { 
					// 点击关卡 
					// No tile is drawn past maxgk, so none is hit there.
					for (int i = 0; i <= jm.gk && i <= jm.maxgk; i++) { 
						// Column c spans x from 200+150c to 300+150c, and y-dy undoes the scroll.
						// A tap at (520,680) with dy=-250 gives y-dy=930, which is row 2 and
						// column 2, so it picks level 12 when gk and maxgk reach it.
						if (x >= 1080-880+i%5*150 && x <= 1080-880+100+i%5*150 && y-dy >= 400+i/5*250 && y-dy <= 500+i/5*250) { 
							// Level 0 is stored as -2 in jm.bj, then jm.f is cleared; the first
							// hit ends the loop.
							jm.bj = i; 
							// 第0关用-2标记
							if(jm.bj==0) 
								jm.bj=-2; 
							jm.f = false; 
							break; 
						} 
					} // end for i 
				} 
			} 
		} 
	} 
} // end class
