/*
 * Collects static helpers: point distance and angles, bitmap loading from jm.am assets with
 * scaling or rotation, and whole-file text reads and writes under jm.FILE_SD. It also handles a
 * small text record format of key=value;, key:a,b; and key{...} entries. The get functions extract
 * values through getsubstr. The put functions first append an empty entry for a missing key, then
 * rewrite it through replace_str. The text readers and the one-argument loadbitmap return null on
 * IOException.
 */
package com.belnevex.mygame;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.channels.FileChannel;

public class tool {
	//两点距离
	public static float cd(float x,float y,float toX,float toY){
		return (float) Math.sqrt(
				(toX - x) * (toX - x) + (toY - y ) * (toY - y ));
	}

	//两点连线的角度（0到360度）
	public static float getangle(float x,float y,float toX,float toY){
		// atan only gives -90..90°, so the quadrant is corrected to yield 0..360 on screen axes.
		// For example, (0,0)→(-1,-1) gives 45+180=225, and (0,0)→(1,-1) gives -45+360=315.
		double rad = Math.atan((toY - y ) / (toX - x ));
		if(toY>y){
			if(toX<x)
				rad=rad+Math.PI;
		}
		else{
			if(toX<x)
				rad=rad+Math.PI;
			else
				rad=rad+2*Math.PI;
		}
		return (float) Math.toDegrees(rad);
	}

	//余弦定理求角
	public static float getangle(float a,float b,float c){
		// Law of cosines: angle opposite side c in a triangle with sides a and b; NaN when the
		// sides cannot form a triangle.
		double rad = Math.acos(((a)*(a)+(b)*(b)-(c)*(c))/(2*a*b));
		return (float) Math.toDegrees(rad);
	}

	// 读取图片
	public static Bitmap loadbitmap(String img){
		Bitmap bitmap=null;
		try {
			InputStream in=jm.am.open(img);
			bitmap=BitmapFactory.decodeStream(in);
			in.close();
		} catch (IOException e) {

		}
		return bitmap;
	}

	// 读取指定大小的图片
	public static Bitmap loadbitmap(String img,float kc,float kg){
		Bitmap bitmap=null;
		try {
			InputStream in=jm.am.open(img);
			bitmap=BitmapFactory.decodeStream(in);
			in.close();
		} catch (IOException e) {

		}
		return bigzd(bitmap,kc,kg);
	}

	// 图形旋转
	public static Bitmap rotateToFit(Bitmap bitmapsrc, float rotation) {
		int maxBitmapWidth = bitmapsrc.getWidth();
		int maxBitmapHeight = bitmapsrc.getHeight();
		Matrix mMatrixs=new Matrix();
		mMatrixs.postRotate(rotation);
		return Bitmap.createBitmap(bitmapsrc, 0, 0, maxBitmapWidth, maxBitmapHeight, mMatrixs, true);
	}

	// 读取指定路径的文本文件
	public static String readwbfile(String filename){
		String text=null;
		try {
			FileInputStream fin =new FileInputStream(filename);
			int length = fin.available();
			byte [] buffer = new byte[length];
			fin.read(buffer);
			fin.close();
			text = new String(buffer);
		} catch (IOException e) {

		}
		return text;
	}

	// 读取外置文本代码
	public static String readwbsd(String filesd){
		String text=null;
		try {
			filesd=jm.FILE_SD+"/"+filesd;
			FileInputStream fin =new FileInputStream(filesd);
			int length = fin.available();
			byte [] buffer = new byte[length];
			fin.read(buffer);
			fin.close();
			text = new String(buffer);
		} catch (IOException e) {

		}
		return text;
	}

	// 读取assets中的文本
	public static String readwb(String file){
		String text=null;
		try {
			InputStream fis=jm.am.open(file);
			int length = fis.available();
			byte [] buffer = new byte[length];
			fis.read(buffer);
			fis.close();
			text = new String(buffer);
		} catch (IOException e) {
		}
		return text;
	}

	//写入sd卡
	public static void writewb(String text,String file){
		file=jm.FILE_SD+"/"+file;
		File outFile=new File(file);
		if(!outFile.getParentFile().exists())
			outFile.getParentFile().mkdir();
		try (FileOutputStream fos= new FileOutputStream(outFile)) {
			fos.write(text.getBytes());
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	// 文件拷贝
	public static void fileChannelCopy(FileInputStream in, File dest){
		FileOutputStream fo = null;
		FileChannel ic = null,oc = null;
		try {
			fo = new FileOutputStream(dest);
			ic = in.getChannel();
			oc = fo.getChannel();
			ic.transferTo(0, ic.size(), oc);
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			try {
				in.close();
				// fo is null when the output file could not be opened; the channels come after it.
				if (fo != null) {
					ic.close();
					fo.close();
					oc.close();
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	//从asset中，复制文件到手机存储中
	public static void copyBigDataToSD(String strOutFileName,String filename) throws IOException
	{
		try (OutputStream myOutput = new FileOutputStream(strOutFileName);
			InputStream myInput = jm.am.open(filename)) {
			byte[] buffer = new byte[1024];
			int length = myInput.read(buffer);
			while(length > 0){
				myOutput.write(buffer, 0, length);
				length = myInput.read(buffer);
			}
			myOutput.flush();
		}
	}

	//截取字符串：从c处起查找a，返回a之后到b之前的字符，找不到a时返回空串
	public static String getsubstr(String text,String a,String b,int c){
		int aPos=text.indexOf(a,c);
		if(aPos==-1)
			return "";
		else{
			// If b is not found after a, bPos is -1 and substring throws.
			int bPos=text.indexOf(b, aPos+a.length());
			return text.substring(aPos+a.length(), bPos);
		}
	}

	//读取key=值;格式的键值，不存在时返回other
	public static String getkey(String text,String key,String other){
		String k=other;
		int i=text.indexOf(key);
		if(i!=-1)
			k=getsubstr(text,key+"=",";",0);
		return k;
	}

	//读取key:值1,值2;格式的数组，不存在时返回other
	public static String[] getkeys(String text,String key,String[] other){
		String[] k=other;
		int i=text.indexOf(key);
		if(i!=-1)
			k=getsubstr(text,key+":",";",0).split(",");
		return k;
	}

	// 获取item
	public static String getitem(String text,String key,String other){
		String i=other;
		int si=text.indexOf(key);
		if(si!=-1)
			i=getsubstr(text,key+"{","}",0);
		return i;  
	}

	// 写入key=值;，key不存在时先追加
	public static String putkey(String text,String key,String keyitem){
		String i=text;
		int si=text.indexOf(key);
		if(si==-1)
			i=text+key+"=;\n";
		int _i=i.indexOf(key);
		return replace_str(i,_i+key.length()+1,i.indexOf(";", _i),keyitem);
	}

	/**
	 * Works like putkey, but uses : and joins the items with commas, so {1,2} is stored as
	 * key:1,2;.
	 */
	public static String putkeys(String text,String key,Object[] keyitems){
		String i=text;
		int si=text.indexOf(key);
		if(si==-1)
			i=text+key+":;\n";
		int _i=i.indexOf(key);
		String k="";
		for(int a=0;a<keyitems.length;a++)
			k+=(a>0?",":"")+keyitems[a];
		return replace_str(i,_i+key.length()+1,i.indexOf(";", _i),k);
	}

	//替换key{}中的内容为add，key不存在时先追加
	public static String putitem(String text,String key,String add){
		String i=text;
		int si=text.indexOf(key);
		if(si==-1)
			i=text+key+"{}\n";
		int _i=i.indexOf(key);
		return replace_str(i,_i+key.length()+1,i.indexOf("}", _i),add);
	}

	//用td替换s中从i到q之前的部分
	public static String replace_str(String s,int i,int q,String td){
		return s.substring(0,i)+td+s.substring(q);
	}

	//字符串转换辅助方法
	public static int[] str2int(String[] i){
		// Entries that fail to parse stay 0.
		int[] l=new int[i.length];
		for(int j=0;j<l.length;j++)
			try{l[j]=Integer.parseInt(i[j]);}catch(Exception e){}
		return l;
	}

	//字符串数组转float数组
	public static float[] str2float(String[]i){
		float[] l=new float[i.length];
		for(int j=0;j<l.length;j++)
			try{l[j]=Float.parseFloat(i[j]);}catch(Exception e){}
		return l;
	}

	//创建元素全为t的数组
	public static String[] createString_arr(String t,int q){
		String[] cc=new String[q];
		for(int i=0;i<cc.length;i++)
			cc[i]=t;
		return cc;
	}

	// 图形缩放
	public static Bitmap bigzd(Bitmap bitmapsrc,float kx,float ky) {
		int maxBitmapWidth = bitmapsrc.getWidth();
		int maxBitmapHeight = bitmapsrc.getHeight();
		Matrix mMatrixs=new Matrix();
		mMatrixs.postScale(kx/maxBitmapWidth, ky/maxBitmapHeight);
		return Bitmap.createBitmap(bitmapsrc, 0, 0, maxBitmapWidth, maxBitmapHeight, mMatrixs, true);
	}

	// 图形拉伸
	public static Bitmap big(Bitmap bitmapsrc,float kc,float kg) {
		int maxBitmapWidth = bitmapsrc.getWidth();
		int maxBitmapHeight = bitmapsrc.getHeight();
		Matrix mMatrixs=new Matrix();
		mMatrixs.postScale(kc, kg);
		return Bitmap.createBitmap(bitmapsrc, 0, 0, maxBitmapWidth, maxBitmapHeight, mMatrixs, true);
	}
}
