/*
 * Static helpers for ad images. An LRU map links a key, the image URL in the loader's use, to a
 * PNG file in a private app directory. putBitmap writes the file and maps the key. getBitmap
 * decodes the file on the shared pool and posts success to the UI thread through ADManager. It
 * also holds dp/px conversion, heap-size bucketing and recursive delete.
 */
package com.norneVio.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.LruCache;

import com.norneVio.ADManager;
import com.selnoVio.EvtevelLoader;
import com.selnoVio.EvtevelLog;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class AdUtils {
	/**
	 * Counts entries rather than bytes, so it holds up to 300 paths, and evicting a path leaves
	 * its file on disk.
	 */
	public static LruCache<String, String> cache =  new LruCache<String, String>(300);
	public  static int bitmapCounter = 0;
	/**
	 * Maximum heap in MB, computed on the first call to getMemoryLevel and reused afterwards.
	 */
	public static float maxMemory = 0;
	public static int LEVEL_1 = 128;
	public static int LEVEL_2 = 256;
	public static int LEVEL_3 = 512;
	public static int LEVEL_4 = 1024;
	public static int LEVEL_5 = 2048;

	public static LruCache getCache(){
		return cache;
	}

	/**
	 * get also marks the key as recently used, which affects eviction order.
	 */
	public static boolean containKey(String key){
		return (cache.get(key)!=null);
	}

	public static int dip2px(Context context, float dpValue) {
		final float scale = context.getResources().getDisplayMetrics().density;
		return (int) (dpValue * scale + 0.5f);
	}

	/**
	 * For example, 100 px at density 3.0 gives 33.3 + 0.5, truncated to 33 dp.
	 */
	public static int px2dip(Context context, float pxValue) {
		final float scale = context.getResources().getDisplayMetrics().density;
		return (int) (pxValue / scale + 0.5f);
	}

	/**
	 * On a cache miss, onFail runs at once on the caller's thread. Decode failures call onFail on
	 * a pool thread, while success is posted to the UI thread.
	 */
	public static void getBitmap(final String  key,final BitmapListener callback){
		final String path = cache == null ? null : cache.get(key);
		if(path == null){
			callback.onFail();
			return;
		}

		AdThreadpool.getInstace().execute(new Runnable() {
			@Override
			public void run() {
				File file = new File(path);
				if(file.exists()){
					try {
						FileInputStream fis = new FileInputStream(file);
						final Bitmap bmp = BitmapFactory.decodeStream(fis);
						fis.close();
						if(bmp == null){
							callback.onFail();
							return;
						}
						ADManager.getInstance().postToUiThread(new Runnable() {
							@Override
							public void run() {
								callback.onSuccess(bmp);
							}
						});

					} catch (FileNotFoundException e) {
						e.printStackTrace();
						callback.onFail();
					} catch (IOException e) {
						callback.onFail();
						e.printStackTrace();
					}
				}else{
					callback.onFail();
				}
			}
		});

	}


	/**
	 * Buckets the heap into the smallest level at or above it. For example, a 192 MB heap is above
	 * 128 and at most 256, so it returns LEVEL_2. Anything above 1024 returns LEVEL_5.
	 */
	public static int getMemoryLevel(){
		if(maxMemory == 0){
			double total = 1024 * 1024;
			maxMemory =(float)(Runtime.getRuntime().maxMemory() * 1.0 / total);
			EvtevelLog.i("AdUtils","maxMemory = "+maxMemory);
		}
		if(maxMemory <= LEVEL_1){
			return LEVEL_1;
		}else if(maxMemory <= LEVEL_2){
			return LEVEL_2;
		}else if(maxMemory <= LEVEL_3){
			return LEVEL_3;
		}else if(maxMemory <= LEVEL_4){
			return LEVEL_4;
		}else{
			return LEVEL_5;
		}
	}

	/**
	 * Children are deleted first because a directory must be empty before it can be deleted, and
	 * any exception is caught and printed.
	 */
	public static void deleteRecursive(File fileOrDirectory) {
		try{
			if(!fileOrDirectory.exists()){
				return;
			}
			if (fileOrDirectory.isFile()) {
				fileOrDirectory.delete();
				return;
			}
			if (fileOrDirectory.isDirectory()) {
				File[] files = fileOrDirectory.listFiles();
				if(files == null ||files.length ==0){
					fileOrDirectory.delete();
					return;
				}
				for (File child : files) {
					deleteRecursive(child);
				}
				fileOrDirectory.delete();
			}
		}catch (Exception ex){
			ex.printStackTrace();
		}

	}

	/**
	 * Files are named abc1, abc2 and so on from a counter that lives for the process. Needs
	 * EvtevelLoader.mActivity set. A failed write leaves the key unmapped.
	 */
	public static synchronized void putBitmap(String key,Bitmap bitmap){
		bitmapCounter++;
		// getDir creates the directory when it is missing, so normally the else branch runs and
		// performs the first-store cleanup.
		File picDir = EvtevelLoader.mActivity.getDir("EvtevelBitmaps",Context.MODE_PRIVATE);
		if(!picDir.exists()){
			picDir.mkdirs();
		}else{
			// clear files left by an earlier run on the first store
			if(bitmapCounter == 1){
				File[] files = picDir.listFiles();
				if(files != null && files.length > 0){
					for(File file:files){
						file.delete();
					}
				}
			}
		}
		try{
			File img = new File(picDir.getAbsolutePath(),"abc"+bitmapCounter);
			FileOutputStream out = new FileOutputStream(img);
			try{
				// PNG is lossless, so the quality value 90 has no effect.
				bitmap.compress(Bitmap.CompressFormat.PNG, 90, out);
				out.flush();
			}finally{
				out.close();
			}
			// The path is mapped only after the stream closes, so getBitmap cannot find a key
			// whose file is still being written.
			cache.put(key, img.getAbsolutePath());
		}catch (IOException ex){
			ex.printStackTrace();
		}
	}

	public static interface BitmapListener{
		public void onSuccess(Bitmap pic);
		public void onFail();
	}

}
