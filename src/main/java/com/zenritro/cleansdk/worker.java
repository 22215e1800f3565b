/*
 * Java side of the native cleanup library. The native calls act on a path, and afterwards
 * getnumber and getsize return figures by index that the Java methods copy into a new ScanStats:
 * index 6 for the overall figure, and 1 to 5 for the image, video, audio, document and apk fields.
 * The code reads these values straight after each native call it means to measure. A static
 * running flag allows one operation at a time, and a call made while it is set returns an all-zero
 * ScanStats. When a ProgressListener is set before a clean, startProgressMonitor runs a polling
 * thread that lasts as long as running stays true.
 */
package com.zenritro.cleansdk;

import android.os.Environment;

public class worker {

    /**
     * CleanManager sets this before every clean; null turns off the monitor thread entirely.
     */
    private static ProgressListener progressListener = null;
    /**
     * Taken from an analyse pass when the monitor starts and used as the divisor for percent. It
     * is forced to at least 1 so that an empty tree cannot divide by zero.
     */
    private static long estimatedTotal = 0;
    /**
     * The last value sent to the listener, so the thread reports only changes.
     */
    private static int lastPercent = 0;
    private static boolean running = false;
    /**
     * The wipe round in progress, written by the clean loops and read by the monitor thread to
     * weight its percentage.
     */
    private static int roundIndex = 0;

    static {
        // Loads the native library when the class is first used; if it cannot be loaded, that
        // first use fails with an UnsatisfiedLinkError.
        System.loadLibrary("cleanup");
    }

    public interface ProgressListener {
        void onProgress(int percent);
    }

    public static void setProgressListener(ProgressListener listener) {
        progressListener = listener;
    }

    /**
     * Does nothing without a listener. Otherwise it runs analyse on the path with collect set and
     * takes getnumber(6) as the expected total. It then starts a thread that every 100 ms turns
     * the current getnumber(6) into a percentage of that total, capped at 100. Callers set running
     * to true first, or the loop would end at once.
     */
    private static void startProgressMonitor(String path, int expectedRounds) {
        if (progressListener != null) {
            lastPercent = 0;
            roundIndex = 0;
            analyse(path, true);
            estimatedTotal = getnumber(6);
            if (estimatedTotal <= 0) estimatedTotal = 1;
            new Thread() {
                @Override
                public void run() {
                    while (running) {
                        try {
                            Thread.sleep(100);
                        } catch (Exception ignored) {
                        }
                        int percent = (int) (getnumber(6) * 100 / estimatedTotal);
                        if (percent > 100) percent = 100;
                        if (expectedRounds > 0) {
                            // Blend the analysis progress, finished wipe rounds and the native progress.
                            int nativePercent = getpercent();
                            double weight = 5.0 / expectedRounds;
                            double remaining = 100.0 - weight;
                            // Example with expectedRounds 1, which gives weight 5 and remaining
                            // 95: a plain percent of 40, roundIndex 0 and a native value of 50
                            // give 200 + 0 + 4750 = 4950, which is truncated and then divided by
                            // 100 to give 49. The int cast covers the whole sum before the integer
                            // division by 100.
                            percent = (int) (
                                    percent * weight
                                            + roundIndex * remaining / expectedRounds
                                            + nativePercent * remaining / expectedRounds
                            ) / 100;
                        }
                        // While the operation runs, the value is held at 99 at most, so 100 is
                        // sent only once, after running turns false.
                        if (percent >= 100) percent = 99;
                        if (lastPercent != percent) {
                            lastPercent = percent;
                            if (progressListener != null) {
                                progressListener.onProgress(percent);
                            }
                        }
                    }
                    // Sent once the loop sees running as false, marking the end even when the last
                    // polled value was lower.
                    if (progressListener != null) {
                        progressListener.onProgress(100);
                    }
                    super.run();
                }
            }.start();
        }
    }

    public static class ScanStats {
        public long cacheSize = 0;
        public long imageSize = 0;
        public long videoSize = 0;
        public long audioSize = 0;
        public long docSize = 0;
        public long apkSize = 0;
        public long wechatSize = 0;
        public long qqSize = 0;
        public long scannedSize = 0;
        public long scannedImage = 0;
        public long scannedVideo = 0;
        public long scannedAudio = 0;
        public long scannedDoc = 0;
        public long scannedApk = 0;
        public long wechatBytes = 0;
        public long qqBytes = 0;
    }

    /**
     * rounds counts the passes. The first pass runs cleanfull2 on five fixed subfolders and
     * cleanfull on the storage root, and copies out their counters; each further round calls wipe
     * on the root. cacheSize ends as the first folder's figure, plus the four folders summed into
     * qqSize, plus the root's own figure.
     */
    private static ScanStats cleanAllRounds(int rounds) {
        ScanStats result = new ScanStats();
        if (running) return result;
        running = true;
        String storagePath = Environment.getExternalStorageDirectory().getAbsolutePath();
        startProgressMonitor(storagePath, rounds);
        cleanfull2(storagePath + "/tencent/MicroMsg");
        // Read straight after the first subfolder pass, so it holds only that folder's figure.
        result.wechatSize = getnumber(6);
        result.cacheSize += result.wechatSize;
        cleanfull2(storagePath + "/tencent/MobileQQ");
        result.qqSize = getnumber(6);
        cleanfull2(storagePath + "/tencent/QQfile_recv");
        result.qqSize += getnumber(6);
        cleanfull2(storagePath + "/tencent/wtlogin");
        result.qqSize += getnumber(6);
        cleanfull2(storagePath + "/tencent/beacon");
        result.qqSize += getnumber(6);
        result.cacheSize += result.qqSize;
        cleanfull(storagePath);
        result.cacheSize += getnumber(6);
        // The per-type figures come only from the root pass, not from the subfolder passes above.
        result.imageSize = getnumber(1);
        result.videoSize = getnumber(2);
        result.audioSize = getnumber(3);
        result.docSize = getnumber(4);
        result.apkSize = getnumber(5);
        // Example: rounds 3 runs wipe twice, with roundIndex 1 and then 2; rounds 1 skips wiping.
        if (rounds > 1) {
            for (int i = 1; i < rounds; ++i) {
                roundIndex = i;
                wipe(storagePath);
            }
        }
        // Clearing the flag both lets the next operation in and ends the monitor thread's loop.
        running = false;
        return result;
    }

    /**
     * Works like cleanAllRounds on one given path, without the subfolder passes: one cleanfull,
     * then a wipe for each extra round.
     */
    private static ScanStats cleanPathRounds(String path, int rounds) {
        ScanStats result = new ScanStats();
        if (running) return result;
        running = true;
        startProgressMonitor(path, rounds);
        cleanfull(path);
        result.cacheSize = getnumber(6);
        result.imageSize = getnumber(1);
        result.videoSize = getnumber(2);
        result.audioSize = getnumber(3);
        result.docSize = getnumber(4);
        result.apkSize = getnumber(5);
        if (rounds > 1) {
            for (int i = 1; i < rounds; ++i) {
                roundIndex = i;
                wipe(path);
            }
        }
        running = false;
        return result;
    }

    /**
     * Runs analyse with collect false on the five subfolders and then the root. It fills both the
     * getnumber-based fields, wechatSize and qqSize, and the getsize-based ones, though
     * CleanManager.RunStats reads only the getsize-based fields. No progress monitor is started
     * here.
     */
    public static ScanStats scanAll() {
        ScanStats result = new ScanStats();
        if (running) return result;
        running = true;
        String storagePath = Environment.getExternalStorageDirectory().getAbsolutePath();
        analyse(storagePath + "/tencent/MicroMsg", false);
        result.wechatSize = getnumber(6);
        result.wechatBytes = getsize(6);
        analyse(storagePath + "/tencent/MobileQQ", false);
        result.qqSize = getnumber(6);
        result.qqBytes = getsize(6);
        analyse(storagePath + "/tencent/QQfile_recv", false);
        result.qqSize += getnumber(6);
        result.qqBytes += getsize(6);
        analyse(storagePath + "/tencent/wtlogin", false);
        result.qqSize += getnumber(6);
        result.qqBytes += getsize(6);
        analyse(storagePath + "/tencent/beacon", false);
        result.qqSize += getnumber(6);
        result.qqBytes += getsize(6);
        analyse(storagePath, false);
        result.scannedSize = getsize(6);
        result.scannedImage = getsize(1);
        result.scannedVideo = getsize(2);
        result.scannedAudio = getsize(3);
        result.scannedDoc = getsize(4);
        result.scannedApk = getsize(5);
        running = false;
        return result;
    }

    public native static long getnumber(int type);

    public native static String getprop(String name);

    public native static int getpercent();

    public native static long getsize(int type);

    public native static void cleanfull2(String path);

    public native static void cleanfull(String path);

    public native static void wipe(String path);

    public native static void analyse(String path, boolean collect);

    public native static void clean(String path);

    /**
     * A single-pass variant that uses clean instead of cleanfull2 and cleanfull and has no wipe
     * rounds. The monitor gets 0 rounds, so its percentage is the plain ratio to the analysed
     * total.
     */
    public static ScanStats cleanStandard() {
        ScanStats result = new ScanStats();
        if (running) return result;
        running = true;
        String storagePath = Environment.getExternalStorageDirectory().getAbsolutePath();
        startProgressMonitor(storagePath, 0);
        clean(storagePath + "/tencent/MicroMsg");
        result.wechatSize = getnumber(6);
        result.cacheSize += result.wechatSize;
        clean(storagePath + "/tencent/MobileQQ");
        result.qqSize = getnumber(6);
        clean(storagePath + "/tencent/QQfile_recv");
        result.qqSize += getnumber(6);
        clean(storagePath + "/tencent/wtlogin");
        result.qqSize += getnumber(6);
        clean(storagePath + "/tencent/beacon");
        result.qqSize += getnumber(6);
        result.cacheSize += result.qqSize;
        clean(storagePath);
        result.cacheSize += getnumber(6);
        result.imageSize = getnumber(1);
        result.videoSize = getnumber(2);
        result.audioSize = getnumber(3);
        result.docSize = getnumber(4);
        result.apkSize = getnumber(5);
        running = false;
        return result;
    }

    /**
     * Runs the same single clean on one path; CleanManager uses it for the removable volume.
     */
    public static ScanStats cleanPathOnce(String path) {
        ScanStats result = new ScanStats();
        if (running) return result;
        running = true;
        startProgressMonitor(path, 0);
        clean(path);
        result.cacheSize = getnumber(6);
        result.imageSize = getnumber(1);
        result.videoSize = getnumber(2);
        result.audioSize = getnumber(3);
        result.docSize = getnumber(4);
        result.apkSize = getnumber(5);
        running = false;
        return result;
    }

    /**
     * One round, so no wipe follows the full clean.
     */
    public static ScanStats cleanQuick() {
        return cleanAllRounds(1);
    }

    /**
     * Three rounds: the full clean plus two wipe passes.
     */
    public static ScanStats cleanDeep() {
        return cleanAllRounds(3);
    }

    /**
     * The single-path counterpart of cleanQuick, with one round.
     */
    public static ScanStats cleanPathFull(String path) {
        return cleanPathRounds(path, 1);
    }

    /**
     * The single-path counterpart of cleanDeep, with three rounds.
     */
    public static ScanStats cleanPathDeep(String path) {
        return cleanPathRounds(path, 3);
    }
}
