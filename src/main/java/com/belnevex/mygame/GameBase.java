/*
 * Runs one level. A ball of radius 30 at (x, y) moves 5 units per tick in direction fx inside a
 * maxx by maxy world that holds walls, moving walls, turning arcs and teleporters, all loaded from
 * a .map file named by jm.bj. Drawing translates the world by the camera offset (px, py), and yd
 * scrolls that camera to keep the ball inside margins of a 1080 by 1920 view. poi is the per-tick
 * step: camera, ball move and clamp, obstacle updates, then pz. pz reports a cleared level or a
 * game over through jm's static fields.
 */
package com.belnevex.mygame;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Environment;
import android.view.MotionEvent;

import java.io.File;
import java.io.IOException;
import java.util.Vector;

public class GameBase
{
	Vector<Wall>wall;
	Vector<Trans>trans;
	Vector<MoveWall>movewall;
	Vector<Arc>arc;
	Paint ppa;
	Paint paint;
	public float maxx=1000;
	public float maxy=1000;
	public float x=170;
	public float y=250;
	public float px;
	public float py;
	public float dx;
	public float dy;
	public float X;
	public float Y;
	/**
	 * kd is the minimum swipe length, in design units, along the dominant axis.
	 */
	final int kd = 50;
	/**
	 * fx means 0 right, 1 down, 2 left and 3 up; 4 means stopped.
	 */
	int fx=4;
	/**
	 * zt counts the stops left; it is lowered per stop and never raised in this class.
	 */
	int zt=0;
	public GameBase()
	{
		wall = new Vector<Wall>();
		trans = new Vector<Trans>();
		movewall = new Vector<MoveWall>();
		arc =new Vector<Arc>();
		ppa = new Paint();
		ppa.setColor(ColorPalette.zi);
		paint = new Paint();
		paint.setColor(Color.GREEN);
		paint.setTextSize(50);
		try {
			// An IOException is dropped here, and an absent file is skipped, which leaves a 1000
			// by 1000 world with no obstacles.
			readLinesFromFile(Environment.getExternalStorageDirectory().getPath()+"/地图/"+jm.bj+".map");
		} catch (IOException e) {}
		yd();
	}
	public void dra(Canvas canvas)
	{
		canvas.save();
		canvas.translate(-px, -py);
		BeforeDraw(canvas);
		canvas.drawColor(Color.WHITE);
		canvas.drawCircle(x, y, 30, paint);
		canvas.drawRect(0, 0, 30+maxx, 10, ppa);//上
		canvas.drawRect(0, 10+maxy, 30+maxx, 20+maxy, ppa);//下
		canvas.drawRect(0, 0, 15, 20+maxy, ppa);//左
		canvas.drawRect(15+maxx, 0, 30+maxx, 20+maxy, ppa);//右
		for(int i=0;i<wall.size();i++)
		{
			wall.get(i).Draw(canvas);
		}
		for(int i=0;i<movewall.size();i++)
		{
			movewall.get(i).Draw(canvas);

		}
		for(int i=0;i<arc.size();i++)
		{
			arc.get(i).Draw(canvas);
		}
		AfterDraw(canvas);
		canvas.restore();
	}
	
	public void onTouchEvent(MotionEvent event)
	{
		int action = event.getAction();
         //统一屏幕
        float scaleX = (float)MainActivity.fblx / 1080;
        float scaleY = (float)MainActivity.fbly / 1920;
		//down
		//记录方位

		if (action == MotionEvent.ACTION_DOWN)
		{
			X = event.getX() / scaleX;
			Y = event.getY() / scaleY;
		}
		//up
		if (action == MotionEvent.ACTION_UP)
		{
			float upX = event.getX() / scaleX;
			float upY = event.getY() / scaleY;
			//判断方位
			dx = upX - X;
			dy = upY - Y;
			// A swipe counts only when its dominant axis exceeds kd. For example, dx 120 and dy
			// -30 gives right; a shorter swipe keeps the old fx.
			if (dx > kd && dx > Math.abs(dy))
			{
				fx = 0;
			}
			else if (dx < -kd && -dx > Math.abs(dy))
			{
				fx = 2;
			}
			else if (dy > kd && dy > Math.abs(dx))
			{
				fx = 1;
			}
			else if (dy < -kd && -dy > Math.abs(dx))
			{
				fx = 3;
			}
			//检测是否点击小球
			if (tool.cd(x, y, upX + px, upY + py) <= 40 && zt > 0)
			{
				fx = 4;
				zt--;
			}
		}
	}
	
	public void yd()
	{

			// The first four checks scroll the camera 5 per tick when the ball heads toward a soft
			// margin. The last four snap it so the ball never passes the hard margins; for
			// example, x 1000 with px 100 moves px by 65 to 165, capped at maxx-1050.
			if (x > px + 835 && fx == 0)
			{
				px += 5;
				px = Math.min(px, maxx - 1050);
			}

			if (y > py + 1680 && fx == 1)
			{
				py += 5;
				py = Math.min(py, maxy - 1900);
			}

			if (x < px + 245 && fx == 2)
			{
				px -= 5;

				px = Math.max(px, 0);
			}

			if (y < py + 240 && fx == 3)
			{
				py -= 5;
				py = Math.max(py, 0);
			}
			if (x > px + 840)
			{
				px += x - (px + 835);
				px = Math.min(px, maxx - 1050);
			}
			if (y > py + 1685)
			{
				py += y - (py + 1680);
				py = Math.min(py, maxy - 1900);
			}

			if (x < px + 240)
			{
				px += x - (px + 245);
				px = Math.max(px, 0);
			}

			if (y < py + 235)
			{
				py += y - (py + 240);
				py = Math.max(py, 0);
			}
	
	}
	public void poi()
	{
		yd();
		if(fx==0){
			x+=5;
		}else if(fx==1){
			y+=5;
		}else if(fx==2){
			x-=5;
		}else if(fx==3){
			y-=5;
		}
		// These bounds keep the radius-30 ball just inside the border rectangles drawn in dra; at
		// x 45 its left edge touches the left border at 15.
		x=Math.min(x,maxx-15);
		x=Math.max(x,45);
		y=Math.min(y,maxy-20);
		y=Math.max(y,40);
	for(int i=0;i<movewall.size();i++)
		{
			movewall.get(i).poi();
		}
   for(int i=0;i<arc.size();i++)
		{
			arc.get(i).poi();
		}
		// Collisions are checked only after the ball and all obstacles have moved.
		pz();
	}
	
	public void pz()
	{
		for(int i=0;i<wall.size();i++)
		{
			// The last wall is the goal, which the loader paints blue.
			if(i==wall.size()-1)
			{
				if(wall.get(i).pz_rc(x,y,30))//过关
				{
					// Records the cleared level, unlocks the next one only when the highest level
					// is cleared, returns to level 0 and saves gk.
					jm.qc=jm.bj;
					if(jm.gk<=jm.qc)jm.gk++;
					jm.bj=0;
					jm.fs.edit().putInt("gk",jm.gk).commit();
					return;
				}
			}
			else if(wall.get(i).pz_rc(x,y,30))//碰撞game over
			{
				// jm.f set to false signals game over.
				jm.f=false;
				return;
			}
		}
		for(int i=0;i<movewall.size();i++)
		{
			if(movewall.get(i).pz_rc(x,y,30))
			{
				jm.f=false;
				return;
			}
		}
		for(int i=0;i<arc.size();i++)
		{
			if(arc.get(i).pz_ac(x,y,30))
			{
				jm.f=false;
				return;
			}	
		}
		// Each teleporter is checked in order, so a later one can move the ball again; fx_aim -1
		// keeps the current direction.
		for(int i=0;i<trans.size();i++){
			Trans t=trans.get(i);
			if(t.pz_rp(x,y)){
				x=t.zx;y=t.zy;
				if(t.fx_aim!=-1){fx=t.fx_aim;}
			}
		}
	}

	public void AfterDraw(Canvas canvas){}

	public void BeforeDraw(Canvas canvas){}

	public void readLinesFromFile(String path) throws IOException
	{
 		File levelFile=new File(path);
		if(levelFile.exists()){
		// 本地已经存在
		String all=tool.readwbfile(path);
		// The map is made of named sections, with entries split by ';' and numbers by ','. A
		// missing size defaults to 1050 by 1900.
		float[] wh=tool.str2float(tool.getitem(all,"size","1050,1900").split(","));
		maxx=wh[0];
		maxy=wh[1];
		String[] ws = tool.getitem(all,"wall","").split(";");
		if(ws.length > 0 && !ws[0].equals("")){
				for (int i = 0; i < ws.length; i++)
				{
					float[] Data=tool.str2float(ws[i].split(","));
					// The last wall is painted blue to mark it as the goal that pz tests.
					if(i == ws.length - 1){
						wall.add(new Wall(Data[0],Data[1],Data[2],Data[3],Color.BLUE));

					}else{
						wall.add(new Wall(Data[0],Data[1],Data[2],Data[3]));
					}
				}
			}
			//加载trans（传送）
		String[] trans_=tool.getitem(all,"trans","").split(";");
		if(trans_.length>0&&!trans_[0].equals(""))
		{
			for(int i=0;i<trans_.length;i++)
			{
				float[] f=tool.str2float(trans_[i].split(","));
				// A teleporter gives its trigger rectangle first, then an exit rectangle whose
				// centre becomes the destination; a ninth number sets the exit direction.
				if(f.length==8){trans.add(new Trans(f[0],f[1],f[2],f[3],(f[4]+f[6])/2,(f[5]+f[7])/2));}
				else{trans.add(new Trans(f[0],f[1],f[2],f[3],(f[4]+f[6])/2,(f[5]+f[7])/2,(int)f[8]));}
			}
		}

		//加载movewall
		String[] movewall_=tool.getitem(all,"movewall","").split(";");
		if(movewall_.length>0&&!movewall_[0].equals(""))
		{
			for(int i=0;i<movewall_.length;i++)
			{
				float[] f=tool.str2float(movewall_[i].split(","));
				// The wider span decides the axis. A larger x span (f7-f5) gives horizontal motion
				// between f5 and f7; otherwise the wall moves vertically between f6 and f8.
				if(f[7]-f[5]>f[8]-f[6])
					movewall.add(new MoveWall(f[0],f[1],f[2],f[3],f[4],f[5],f[7],1));
				else
					movewall.add(new MoveWall(f[0],f[1],f[2],f[3],f[4],f[6],f[8],2));

			}
		}
	//加载弧
	String[] arc_=tool.getitem(all,"arc","").split(";");
			if(arc_.length>0&&!arc_[0].equals(""))
		{
			for(int i=0;i<arc_.length;i++){
				float[] f =tool.str2float(arc_[i].split(","));
				// Each arc gives centre, inner and outer radius, then the start and end angles.
				arc.add(new Arc(f[0],f[1],f[2],f[3],f[4],f[5]));
			}
		}
		//加载车的初始位置
			 float[] f=tool.str2float(tool.getitem(all,"pos","170,250,170,250").split(","));
			x=(f[0]+f[2])/2;
			y=(f[1]+f[3])/2;
		}

	}

}
