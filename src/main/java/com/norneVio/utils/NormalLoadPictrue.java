/*
 * Gets an image for a URL and hands it to a PicLoadListener on the UI thread through ADManager. It
 * first asks the AdUtils disk cache. On any failure there, it runs itself on the shared pool to
 * download the image with HTTP GET, decode it at half size, store it back in the cache and deliver
 * it. The url and listener fields are the state of a single request, and run reads the url field,
 * so each instance serves one request at a time.
 */
package com.norneVio.utils;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.norneVio.ADManager;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class NormalLoadPictrue implements Runnable{

    public String url;
    public PicLoadListener listener;
    public NormalLoadPictrue(Activity context) {
        super();
    }
    public NormalLoadPictrue(){
    }

    /**
     * The fields are set before the cache lookup because run, queued on a miss, reads url from
     * this instance.
     */
    public void getPicture(String url,PicLoadListener listener){
        this.url = url;
        this.listener = listener;
        AdUtils.getBitmap(url, new AdUtils.BitmapListener() {

            @Override
            public void onSuccess(Bitmap pic) {
                deliverBitmap(pic);
            }

            @Override
            public void onFail() {
                // This may run on the caller's thread or on a pool thread, and in either case it
                // queues the download.
                AdThreadpool.getInstace().execute(NormalLoadPictrue.this);
            }
        });
    }

    private void runOnUiThread(Runnable runnable){
        ADManager.getInstance().postToUiThread(runnable);
    }

    /**
     * An exception thrown by onLoaded becomes an onFail call on the same listener.
     */
    private void deliverBitmap(final Bitmap bmp){
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try{
                    if(listener != null){
                        listener.onLoaded(bmp);
                        url = null;
                    }
                }catch (Exception ex){
                    if(listener != null){
                        listener.onFail();
                        url = null;
                    }
                }
            }
        });

    }

    private void notifyFail(){
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if(listener != null){
                    listener.onFail();
                }
                url = null;
            }
        });

    }
    @Override
    public void run() {
        InputStream is = null;
        URL iconUrl;
        try {
            iconUrl = new URL(url);
            HttpURLConnection conn = (HttpURLConnection) iconUrl.openConnection();
            conn.setRequestMethod("GET");
            // Reads time out after 5000 ms, which raises an IOException that is reported through
            // notifyFail.
            conn.setReadTimeout(5000);
            if (conn.getResponseCode() == HttpURLConnection.HTTP_OK) {
                is = conn.getInputStream();
                BitmapFactory.Options opt = new BitmapFactory.Options();
                // Halves each dimension, so a 200x200 image decodes to 100x100, a quarter of the
                // pixels.
                opt.inSampleSize = 2;
                // On the smallest heap level, 128 MB or less, RGB_565 uses 2 bytes per pixel
                // instead of 4 and drops alpha.
                if(AdUtils.getMemoryLevel() == AdUtils.LEVEL_1){
                    opt.inPreferredConfig = Bitmap.Config.RGB_565;
                }
                Bitmap bitmap = BitmapFactory.decodeStream(is, null,opt);
                if (bitmap != null) {
                    // Stored under the URL, so a later getPicture for the same URL reads the PNG
                    // from disk instead of the network.
                    AdUtils.putBitmap(url, bitmap);
                    deliverBitmap(bitmap);
                }else{
                    notifyFail();
                }
                return;
            }
            // Any response other than 200 is reported as a failure.
            conn.disconnect();
            notifyFail();
            return;
        }catch (IOException e) {
            notifyFail();
            e.printStackTrace();
        }finally{
            // Runs on every path, including the early returns, so the stream is closed whenever
            // one was opened.
            AdThreadpool.getInstace().cancel(this);
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Both methods are invoked on the UI thread through ADManager.postToUiThread.
     */
    public static interface PicLoadListener{
        public void onLoaded(Bitmap pic);
        public void onFail();
    }

}
