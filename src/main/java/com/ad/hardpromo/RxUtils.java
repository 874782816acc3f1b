package com.ad.hardpromo;

import android.content.Context;

import com.ssd.utils.AssetsUtils;

import java.io.File;
import java.util.Random;

import rx.Observable;

/**
 * The small Observable sources HardPromo builds its promo pick from.
 */
public final class RxUtils {

    private static final Random random = new Random();

    /**
     * Endless, so callers take as many as they need. A bound of 0 or less fails the stream, as
     * Random.nextInt does.
     */
    public static Observable<Integer> randomIntObservable(int bound) {
        return Observable.fromCallable(() -> random.nextInt(bound)).repeat();
    }

    public static final class Assets {

        /**
         * Reads on the subscriber's thread. A missing asset ends the stream with the IOException.
         */
        public static Observable<String> getFileContent(Context context, String fileName) {
            return Observable.fromCallable(() -> AssetsUtils.getAllFileData(context, fileName));
        }
    }

    public static final class MediaPlayer {

        /**
         * The video names a file in the app's files directory. isFile, so an empty name, which
         * points at the directory itself, gives false.
         */
        public static Observable<Boolean> videoExist(Context context, String video) {
            return Observable.fromCallable(() -> new File(context.getFilesDir(), video).isFile());
        }
    }
}
