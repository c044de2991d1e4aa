/*
 * Opens a full-screen activity whose only view is jm. It stores the screen size in fblx and fbly,
 * which other classes use to scale touches to 1080 by 1920. It copies the .map assets to a folder
 * on external storage. A map is recopied when it is absent there or when the app's version code
 * differs from the one saved in jm.fs, and the new version code is saved afterwards. The lifecycle
 * methods switch jm.render and, for level 27 only, the accelerometer listener. Back leaves a level
 * for level select (bj -1), and at level select it toggles ks.tc.
 */
package com.belnevex.mygame;

import adrt.ADRTLogCatReader;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.os.Environment;
import android.view.Display;
import android.view.KeyEvent;
import android.view.Window;
import android.view.WindowManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class MainActivity extends Activity
{
	public static int fblx;
	public static int fbly;

	public static SensorManager sm;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{ADRTLogCatReader.onContext(this, "com.aide.ui");
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, 
		WindowManager.LayoutParams.FLAG_FULLSCREEN);
		
		// 读取当前屏幕分辨率大小
		Display display = getWindowManager().getDefaultDisplay();
		// These raw pixel sizes are the divisors that Button and GameBase use to map touches into
		// the 1080 by 1920 space.
		fblx = display.getWidth();
		fbly = display.getHeight();

		// 获取传感器服务
		sm=(SensorManager)getSystemService(SENSOR_SERVICE);

		setContentView(new jm(this));

		//判断版本，覆盖动作
		int verCode = 0;
		try
		{
			verCode = this.getPackageManager().getPackageInfo(getPackageName(), 0).versionCode;
		}
		catch (PackageManager.NameNotFoundException e)
		{}

		// jm.fs is read only after the jm view has been constructed.
		int sverCode= jm.fs.getInt("ver",0);//保存的verCode
		//复制关卡文件
		String mapPath;
		mapPath = Environment.getExternalStorageDirectory().getPath() + "/地图";
		File mapDir=new File(mapPath); 
		if(!mapDir.exists()){//如果目录不存在
			// mkdir creates only the last folder of the path.
			mapDir.mkdir();
		}
		try
		{
			//复制关卡文件
			String mapNames[]=getAssets().list("map");
			for (int i = 0; i < mapNames.length; i++)
			{
				//确定文件（夹）合法
				if (mapNames[i].endsWith(".map"))
				{
					//简化lujing
					String mapName=mapNames[i];
					File mapFile=new File(mapDir, mapName);
					// A change in version code forces every map to be recopied, so asset updates
					// replace the local copies.
					if (!mapFile.exists() || sverCode!=verCode)//本地不存在或版本变化
					{
						//复制
						try
						{
							copyBigDataToSD(Environment.getExternalStorageDirectory().getPath() + "/地图/" + mapNames[i], 
							"map/" + mapNames[i]);

						}
						catch (IOException e)
						{
							// a part copy is removed, so the next start copies the map again
							mapFile.delete();
						}
					}
				}
			}
		}
		catch (IOException e)
		{}
//保存新版本号
		jm.fs.edit().putInt("ver",verCode).commit();

	}



	private void copyBigDataToSD(String strOutFileName, String assetsString) throws IOException
	{
		// Try-with-resources closes both streams even when a read or write fails.
		try (OutputStream myOutput = new FileOutputStream(strOutFileName);
			InputStream myInput = this.getAssets().open(assetsString))
		{
			byte[] buffer = new byte[1024];
			int length = myInput.read(buffer);
			// Copying runs in chunks of 1 KB until read returns 0 or -1.
			while (length > 0)
			{
				myOutput.write(buffer, 0, length); 
				length = myInput.read(buffer);
			}

			myOutput.flush();
		}

	}
	@Override
	protected void onResume()
	{
		// rendering
		if (jm.creat)
			jm.render = true;
		// tilt maze level: its listener goes back to sm as di27.csh registers it
		if (jm.bj == 27)
		{
			sm.registerListener(di27.myAccelerometerListener,
				sm.getDefaultSensor(Sensor.TYPE_ACCELEROMETER),
				SensorManager.SENSOR_DELAY_GAME);
		}
		super.onResume();
	}

	@Override
	public void onPause()
	{
		// pause main logic
		if (jm.bj == 27)
		{
			sm.unregisterListener(di27.myAccelerometerListener);
		}

		// pause game
		jm.render = false;

		super.onPause();
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		boolean result = false;
		// Back is always consumed, whether it leaves a level or toggles ks.tc at level select.
		if (keyCode == KeyEvent.KEYCODE_BACK)
		{
			// not level select
			if (jm.bj != -1)
			{
				// tilt maze level
				if (jm.bj == 27)
				{
					sm.unregisterListener(di27.myAccelerometerListener);
				}

				jm.bj = -1;

				result = true;
			}
			else
			{
				if (jm.bj == -1)
				{
					ks.tc = !ks.tc;
				}

				result = true;
			}
		}
		else
		{
			result = super.onKeyDown(keyCode, event);
		}
		return result;
	}
}
