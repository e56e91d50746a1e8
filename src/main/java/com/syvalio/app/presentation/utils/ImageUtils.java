package com.syvalio.app.presentation.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.util.LruCache;
import android.widget.ImageView;

import com.syvalio.app.R;
import com.syvalio.app.domain.model.Station;
import com.syvalio.app.presentation.home.map.CustomMarker;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.Consumer;

/**
 * Loads images from their URL off the main thread, scaled to the width asked for, and keeps the
 * last ones in memory. The URL is first put through the transcoder setting (R.string.url_transcoder,
 * a format of the image URL and the width), so a resizing service can stand in front.
 */
public class ImageUtils {

    private static final LruCache<String, Bitmap> sCache = new LruCache<>(40);
    private static final ExecutorService sLoader = Executors.newFixedThreadPool(2);
    private static final Handler sMainHandler = new Handler(Looper.getMainLooper());
    private static String sTranscoderURL = "%1$s";

    public static void initTranscoderURL(Context context) {
        sTranscoderURL = context.getString(R.string.url_transcoder);
    }

    /**
     * An empty URL leaves the view as it is. A view that is given another URL before this one
     * arrives keeps the later one.
     */
    public static void loadIn(Context context, final ImageView imageView, final String url, int size) {
        if (url == null || url.isEmpty()) {
            return;
        }
        imageView.setTag(R.id.image_url, url);
        load(url, size, bitmap -> {
            if (url.equals(imageView.getTag(R.id.image_url))) {
                imageView.setImageBitmap(bitmap);
            }
        });
    }

    public static void loadIn(Context context, ImageView imageView, Station station, int size) {
        loadIn(context, imageView, station.getLogo(), size);
    }

    public static void asyncLoadBitmap(Context context, CustomMarker customMarker, Station station, int size) {
        if (station.hasLogo()) {
            load(station.getLogo(), size, customMarker::setLogo);
        }
    }

    private static void load(final String url, final int size, final Consumer<Bitmap> target) {
        final String source = String.format(sTranscoderURL, url, size);
        Bitmap cached = sCache.get(source);
        if (cached != null) {
            target.accept(cached);
            return;
        }
        sLoader.execute(() -> {
            Bitmap bitmap = download(source, size);
            if (bitmap != null) {
                sCache.put(source, bitmap);
                sMainHandler.post(() -> target.accept(bitmap));
            }
        });
    }

    private static Bitmap download(String source, int size) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(source).openConnection();
            try (InputStream input = connection.getInputStream()) {
                Bitmap bitmap = BitmapFactory.decodeStream(input);
                if (bitmap == null || size <= 0 || bitmap.getWidth() == size) {
                    return bitmap;
                }
                int height = Math.max(1, bitmap.getHeight() * size / bitmap.getWidth());
                return Bitmap.createScaledBitmap(bitmap, size, height, true);
            } finally {
                connection.disconnect();
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
