/*
 * Static helpers for an Android app, centred on locating storage and preparing download folders.
 * They also check the network, open PDF files and run small checks on services, views, phone
 * numbers and collections. Storage paths are built in layers: getExternalStoragePath or
 * getSDCardPath supplies a root, getDownloadPath and getSDCardDownloadPath append a fixed download
 * subtree and create it with checkDirectory, and getCurrSelectPath picks one of the two according
 * to TGConfig. The size methods call StatFs on those roots and report MiB. The secondary card path
 * found by getSDCardPath is cached in a static field for the rest of the process.
 */
package com.welmevia.androidapp.utils;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Parcelable;
import android.os.StatFs;
import android.support.annotation.NonNull;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Toast;

import com.welmevia.androidapp.R;
import com.welmevia.androidapp.application.TGApplication;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Holds only static members; the one piece of mutable state is the cached secondary card path,
 * shared by every storage method that calls getSDCardPath.
 */
public class TGCommonUtils {

    private static final String TAG = "CommonUtils";
    /**
     * Cache for getSDCardPath: empty means not yet found, so a failed scan is repeated on the next
     * call, while a non-empty value is returned from then on without rescanning.
     */
    private static String sdcard_path = "";
    /**
     * Picks the folder placed between a storage root and the package name in download paths,
     * switched by a TGConfig flag, so both download paths change together when the flag changes.
     */
    private static String DataPath() {
        if (TGConfig.getTeShuCunChuLuJing()) {
            return "/CLingRui";
        } else {
            return "/Android/data";
        }
    }
    /**
     * 判断某个目录是否存在，不存在则递归创建相应的目录
     *
     * @return
     */
    public static boolean checkDirectory(String dirPath) {
        // A null or empty path is rejected before any file system access.
        if (dirPath == null || dirPath.isEmpty()) {
            return false;
        }

        if (!isExternalStorageWriteable()) {// android系统所在磁盘不可写时，就不再继续尝试创建目录
            return false;
        }

        // For a missing path every prefix is created in turn rather than with one mkdirs call, so
        // that a plain file sitting on any prefix can be removed first.
        File dirFile = new File(dirPath);
        if (!dirFile.exists()) {// 不存在的目录都会尝试递归创建
            // Empty segments from a leading or doubled separator add a separator instead, so
            // absolute paths stay absolute; for example "/a//b" splits to "", "a", "", "b" and
            // builds "/", "/a/", "/a//", "/a//b/".
            String[] paths = dirPath.split(File.separator);
            String tmpPath = "";
            for (String path : paths) {
                if (TextUtils.isEmpty(path)) {
                    tmpPath += File.separator;// 处理了像"/aa///////bb/////cc/////d"诸如此类的字符串
                    continue;
                }
                tmpPath = tmpPath + path + File.separator;

                File tmpDir = new File(tmpPath);
                if (tmpDir.exists() && !tmpDir.isDirectory()) {
                    tmpDir.delete();
                }
                tmpDir.mkdirs();
            }

        } else {
            if (!dirFile.isDirectory()) {// 要创建的目录文件存在，但是已经是一个文件，此时先删除这个同名文件
                dirFile.delete();
                dirFile.mkdirs();
            }
        }

        // true is returned once the input and storage checks pass, whatever mkdirs and delete
        // report, so callers cannot rely on it to mean the directory now exists.
        return true;
    }

    /**
     * 判断网络是否连接
     *
     * @param context
     * @return
     */
    public static boolean isNetworkConnected(Context context) {
        if (context == null) {
            return false;
        }
        // Only the Wi-Fi and mobile network types are inspected; the result is true if either one
        // is in the CONNECTED state, and a type with no NetworkInfo counts as not connected.
        ConnectivityManager connMgr = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        boolean wifiNet = false;
        boolean mobileNet = false;
        if (connMgr.getNetworkInfo(ConnectivityManager.TYPE_WIFI) != null) {
            NetworkInfo.State wifi = connMgr.getNetworkInfo(ConnectivityManager.TYPE_WIFI).getState();
            if (NetworkInfo.State.CONNECTED == wifi) {
                wifiNet = true;
            }
        }

        NetworkInfo mGprs = connMgr.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        if (mGprs != null) {
            NetworkInfo.State gprs = mGprs.getState();
            if (NetworkInfo.State.CONNECTED == gprs) {
                mobileNet = true;
            }
        }
        if (mobileNet || wifiNet) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 判断Wifi是否连接
     *
     * @param context
     * @return
     */
    public static boolean isWifiConnected(Context context) {
        if (context == null) {
            return false;
        }
        ConnectivityManager connMgr = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo mWifi = connMgr.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        if (mWifi != null && mWifi.isConnected()) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Looks for a second, removable volume by reading the output of the mount command, and falls
     * back to SDCardUtil when that finds nothing.
     */
    public static String getSDCardPath() {
        if (sdcard_path.length() > 0) {
            return sdcard_path;
        } else {
            File sdcardFile = Environment.getExternalStorageDirectory();
            Runtime runtime = Runtime.getRuntime();
            Process proc = null;
            try {
                proc = runtime.exec("mount");
                InputStream is = null;
                is = proc.getInputStream();
                InputStreamReader isr = new InputStreamReader(is);
                BufferedReader br = new BufferedReader(isr);
                String line = "";
                while ((line = br.readLine()) != null) {
                    // A line must mention a fat, fuse or storage file system and must not mention
                    // any of the excluded words, which filters out internal, app-private and
                    // system mounts.
                    if (line.contains("fat") || line.contains("fuse") || line.contains("storage")) {
                        if (line.contains("asec") || line.contains("firmware") || line.contains("shell")
                                || line.contains("obb") || line.contains("legacy") || line.contains("data")) {
                            continue;
                        }
                        // The second space-separated column of a mount line is the mount point.
                        String columns[] = line.split(" ");
                        if (columns != null && 1 < columns.length) {
                            String mountPath = columns[1];
                            if (mountPath.contains("/") && !mountPath.contains("data") && !mountPath.contains("Data")) {
                                File sdcard_file = new File(mountPath);
                                // The candidate must be an existing, writable, non-empty directory
                                // and must differ from the primary external storage directory;
                                // since the loop keeps going, the last line that passes wins.
                                if (sdcard_file != null && sdcard_file.exists() && sdcard_file.isDirectory() && sdcard_file.canWrite() && sdcard_file.length() != 0 && !mountPath.equals(sdcardFile.getAbsolutePath())) {
                                    sdcard_path = mountPath;
                                }
                            }
                        }
                    }
                }
                br.close();
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (proc != null) {
                    // The child process is destroyed in every case, including when reading its
                    // output throws.
                    proc.destroy();
                }
            }
            if (sdcard_path.equals("") || sdcard_path == null) {
                if (SDCardUtil.getSDCardStats().size() > 1) {
                    // Fallback: when SDCardUtil reports more than one volume, the second one's
                    // root path is used, so with one or no volumes the path stays empty.
                    sdcard_path = SDCardUtil.getSDCardStats().get(1).rootPath;
                }
            }

            return sdcard_path;
        }
    }

    /**
     * 获得内部存储设备可用空间
     *
     * @return
     */
    public static long getSDcardAvailaleSize() {
        // Reads free space on the primary external storage and converts it to MiB, truncating; for
        // example 262144 free blocks of 4096 bytes give 1073741824 bytes, which is 1024 MiB.
        File path = Environment.getExternalStorageDirectory(); // 取得sdcard文件路径
        StatFs stat = new StatFs(path.getPath());
        long blockSize = stat.getBlockSize();
        long availableBlocks = stat.getAvailableBlocks();
        // (availableBlocks * blockSize)/1024 KIB 单位 (availableBlocks *
        // blockSize)/1024 /1024 MIB单位
        return (availableBlocks * blockSize) / 1024 / 1024;
    }

    /**
     * 获得内部存储设备总共空间
     *
     * @return
     */
    public static long getSDcardSize() {
        File path = Environment.getExternalStorageDirectory(); // 取得sdcard文件路径
        StatFs stat = new StatFs(path.getPath());
        long blockSize = stat.getBlockSize();
        long blockCount = stat.getBlockCount();
        // (availableBlocks * blockSize)/1024 KIB 单位 (availableBlocks *
        // blockSize)/1024 /1024 MIB单位
        return (blockCount * blockSize) / 1024 / 1024;
    }

    /**
     * 获得内部存储设备已使用空间
     *
     * @return
     */
    public static float getSDUsedSize() {
        String downDir = getDownloadPath();
        if (downDir == null) {
            return 0f;
        }
        // Measures only the download folder, not the whole volume. Bytes are divided by 1024 in
        // integer math, then by 1024f, so 1572864 bytes become 1536 KiB and then 1.5 MiB.
        long directorySize = getDirectorySize(new File(downDir)) / 1024;
        return directorySize / 1024f;
    }

    /**
     * Sums file lengths recursively. If listFiles returns null (not a directory, or unreadable),
     * the NullPointerException is caught and the size gathered so far, 0 at that level, is
     * returned.
     */
    public static long getDirectorySize(File file) {
        long size = 0;
        File[] fileList = file.listFiles();
        try {
            for (int i = 0; i < fileList.length; i++) {
                if (fileList[i].isDirectory()) {
                    size = size + getDirectorySize(fileList[i]);

                } else {
                    size = size + fileList[i].length();

                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return size;
    }

    /**
     * 获得外部存储设备可用空间
     *
     * @return
     */
    public static long getExternalAvailaleSize() {
        // With no secondary card path found, 0 MiB is reported instead of calling StatFs on an
        // empty path.
        if (TextUtils.isEmpty(getSDCardPath())) {
            return 0;
        } else {
            Environment.getExternalStorageDirectory().getPath();
            File path = new File(getSDCardPath()); // 取得sdcard文件路径
            StatFs stat = new StatFs(path.getPath());
            long blockSize = stat.getBlockSize();
            long availableBlocks = stat.getAvailableBlocks();
            // (availableBlocks * blockSize)/1024 KIB 单位 (availableBlocks *
            // blockSize)/1024 /1024 MIB单位
            return (availableBlocks * blockSize) / 1024 / 1024;
        }

    }

    /**
     * 获得外部存储设备总共空间
     *
     * @return
     */
    public static long getExternalSize() {
        // Mirrors the free-space method for the card, returning total capacity in MiB, or 0 when
        // no card path is known.
        if (TextUtils.isEmpty(getSDCardPath())) {
            return 0;
        } else {
            File path = new File(getSDCardPath()); // 取得sdcard文件路径
            StatFs stat = new StatFs(path.getPath());
            long blockSize = stat.getBlockSize();
            long blockCount = stat.getBlockCount();
            // (availableBlocks * blockSize)/1024 KIB 单位 (availableBlocks *
            // blockSize)/1024 /1024 MIB单位
            return (blockCount * blockSize) / 1024 / 1024;
        }

    }

    /**
     * 获得外部存储设备已使用空间
     *
     * @return
     */
    public static float getExternalUsedSize() {
        // Like the internal used-size figure, but it measures the download folder on the secondary
        // card; a null path, meaning no card, gives 0.
        String downDir = getSDCardDownloadPath();
        if (downDir == null) {
            return 0f;
        }
        long directorySize = getDirectorySize(new File(downDir)) / 1024;
        return directorySize / 1024f;
    }

    /**
     * Uses the internal download path by default; the card's download path replaces it only when
     * the TGConfig flag is set and a card path exists, so a missing card falls back to internal
     * storage.
     */
    public static String getCurrSelectPath() {
        String currSelectPath = getDownloadPath();// 当前存储设备
        if (TGConfig.getExternalStorage()) {//内置存储非内置存储
            String tempCurrSelectPath = getSDCardDownloadPath();
            if (!TextUtils.isEmpty(tempCurrSelectPath)) {// 外置
                currSelectPath = tempCurrSelectPath;
            }
        }
        DebugUtil.i(TAG, "存储路径" + currSelectPath);
        return currSelectPath;
    }

    /**
     * 返回内置存储设备下载路径（应用包名下载目录）
     *
     * @return
     */
    public static String getDownloadPath() {
        // Returns null when primary storage is not mounted; otherwise it ensures the folder exists
        // as a side effect of every call.
        String downloadPath = null;
        String externalStoragePath = getExternalStoragePath();
        if (externalStoragePath == null || externalStoragePath.isEmpty()) {
            return null;
        }
        String pagName = TGApplication.mContext.getApplicationContext()
                .getPackageName();
        // Example with root "/storage/emulated/0", the flag off and package "pkg":
        // "/storage/emulated/0/Android/data/pkg/androidapp/downloads".
        downloadPath = externalStoragePath +
                DataPath()
                + File.separator + pagName + File.separator
                + "androidapp" + File.separator + "downloads";
        checkDirectory(downloadPath);
        return downloadPath;
    }

    /**
     * Same layout as getDownloadPath, but rooted at the secondary card path; it returns null when
     * no card was found.
     */
    public static String getSDCardDownloadPath() {
        String downloadPath = null;
        String externalStoragePath = getSDCardPath();
        if (externalStoragePath == null || externalStoragePath.isEmpty()) {
            return null;
        }
        String pagName = TGApplication.mContext.getApplicationContext()
                .getPackageName();
        downloadPath = externalStoragePath +
                DataPath()
                + File.separator + pagName + File.separator
                + "androidapp" + File.separator + "downloads";
        checkDirectory(downloadPath);
        return downloadPath;
    }
    /**
     * 获取外置存储卡的路径
     *
     * @return
     */
    public static String getExternalStoragePath() {
        // null, not an empty string, signals that storage is not mounted; getDownloadPath relies
        // on this to return null.
        String externalStoragePath = null;

        if (isExternalStorageWriteable()) {// 判断android系统所在的磁盘是否可写
            externalStoragePath = Environment.getExternalStorageDirectory()
                    .getAbsolutePath();
        } else {
            DebugUtil.w(TAG, "external storage is not writeable!");
        }

        return externalStoragePath;
    }

    /**
     * 创建视频下载地址
     *
     * @param context
     * @param videoPath
     * @param videoDir
     * @return
     */
    public static File createTsVideoDir(Context context, String videoPath, String videoDir) {
        // Returns the directory a video is stored in and marks both the storage root and that
        // directory with a .nomedia file, so media scanners skip them.
        String currSelectPath = getCurrSelectPath();
        File file = new File(currSelectPath == null ? "" : currSelectPath);
        // The toast only informs the user; the method goes on and still tries to create the files.
        if (!file.canWrite()) {
            Toast.makeText(context, "手机存储不可用 ", Toast.LENGTH_LONG).show();
        }

        //建立隐藏文件
        File tempNomediaFile = new File(file + "/" + ".nomedia");
        if (!tempNomediaFile.exists()) {
            try {
                tempNomediaFile.createNewFile();
                DebugUtil.d("TGCommonUtils", "创建nomedia成功" + tempNomediaFile.getAbsolutePath());
            } catch (Exception e) {
                DebugUtil.d("TGCommonUtils", "创建nomedia失败" + tempNomediaFile.getAbsolutePath() + e.getLocalizedMessage());
                e.printStackTrace();
            }
        }

        String fileName = videoPath;
        // With no video path the directory is "video" plus videoDir under the chosen root, e.g.
        // videoDir "12" gives ".../downloads/video12"; a path ending in .m3u8 or .mp4 yields its
        // parent folder, and any other path is itself used as the directory.
        if (TextUtils.isEmpty(videoPath)) {
            fileName = file + "/" + "video" + videoDir;
        } else {
            if (videoPath.endsWith(".m3u8")) {
                fileName = new File(videoPath).getParent();
            } else if (videoPath.endsWith(".mp4")) {
                fileName = new File(videoPath).getParent();
            }
        }


        File tempFile = new File(fileName);
        if (!tempFile.exists()) {
            try {
                // mkdirs reports failure by returning false rather than throwing, so the success
                // message is logged either way.
                tempFile.mkdirs();
                DebugUtil.d("TGCommonUtils", "目录不存在创建成功" + tempFile.getAbsolutePath());
            } catch (Exception e) {
                DebugUtil.d("TGCommonUtils", "目录不存在创建失败" + tempFile.getAbsolutePath() + e.getLocalizedMessage());
                e.printStackTrace();
            }
        }

        //建立隐藏文件
        File nomediaFile = new File(fileName + "/" + ".nomedia");
        if (!nomediaFile.exists()) {
            try {
                nomediaFile.createNewFile();
                DebugUtil.d("TGCommonUtils", "创建nomedia成功" + nomediaFile.getAbsolutePath());
            } catch (Exception e) {
                DebugUtil.d("TGCommonUtils", "创建nomedia失败" + nomediaFile.getAbsolutePath() + e.getLocalizedMessage());
                e.printStackTrace();
            }
        }

        return tempFile;
    }

    /**
     * 创建pdf下载地址
     *
     * @param context
     * @param pdfDir
     * @return
     */
    public static File createPdfDir(Context context, String pdfDir) {
        // Returns null when the chosen storage root is not writable, so callers must handle a null
        // result.
        String currSelectPath = getCurrSelectPath();
        File file = new File(currSelectPath == null ? "" : currSelectPath);
        File newFile = null;
        if (!file.canWrite()) {
            Toast.makeText(context, "手机存储不可用 ", Toast.LENGTH_LONG).show();
        } else {
            newFile = new File(file, pdfDir);
            // mkdirs also returns false when the directory already exists; createNewFile then
            // returns false and leaves that existing entry unchanged.
            if (!newFile.mkdirs()) {
                try {
                    newFile.createNewFile();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return newFile;
    }

    /**
     * 打开pdf文件
     *
     * @param path
     * @param context
     */
    public static void openPdfFile(String path, Context context) {
        if (android.os.Build.VERSION.SDK_INT >= 24) {
            Intent pdfIntent = new Intent(Intent.ACTION_VIEW);
            File pdfFile = new File(path);
            Uri uri = FileProvider.getUriForFile(context, context.getResources().getString(R.string.fileProviderAuthorities), pdfFile);
            pdfIntent.setDataAndType(uri, "application/pdf");
            pdfIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            pdfIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            pdfIntent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            context.startActivity(pdfIntent);
        } else {
            File openFile = new File(path);
            // On older versions, a missing file makes getPdfFileIntent return null and the method
            // returns silently.
            Intent testIntent = getPdfFileIntent(openFile);
            if (testIntent == null) {
                return;
            }
            PackageManager pm = context.getPackageManager();
            // If no activity can handle the PDF intent, nothing happens and no message is shown.
            List<ResolveInfo> resolveInfomes = pm.queryIntentActivities(testIntent, 0);

            if (!resolveInfomes.isEmpty()) {
                List<Intent> lis = new ArrayList<>();
                for (ResolveInfo resolveInfo : resolveInfomes) {
                    Intent intent = new Intent(Intent.ACTION_VIEW);

                    Uri uri = Uri.fromFile(openFile);
                    intent.setDataAndType(uri, "application/pdf");
                    ActivityInfo activityInfo = resolveInfo.activityInfo;
                    // Activities from packages whose name contains this string are left out; every
                    // other handler gets its own intent pinned to its package.
                    if (activityInfo.packageName.contains("com.tencent.mobileqq")) {

                    } else {
                        intent.setPackage(resolveInfo.activityInfo.packageName);
                        lis.add(intent);
                    }
                }
                if (lis.size() == 0) {
                    Toast.makeText(context, "没有可选程序", Toast.LENGTH_SHORT).show();
                } else {
                    // The first intent becomes the chooser's main target and the rest are offered
                    // as extra initial intents, so every kept handler appears once.
                    Intent mainIntent = lis.remove(0);
                    Intent choose = Intent.createChooser(mainIntent, "打开方式");
                    choose.putExtra(Intent.EXTRA_INITIAL_INTENTS,
                            lis.toArray(new Parcelable[]{}));
                    context.startActivity(choose);
                }

            }

        }
    }


    /**
     * @param url
     * @return
     */
    public static boolean isUrlEmpty(String url) {
        // true for null or zero-length input; a string of spaces counts as not empty.
        if (null == url || TextUtils.isEmpty(url) || url == "" || url.length() <= 0) {
            return true;
        }
        return false;
    }

    /**
     * Returns null for a missing file, so callers can tell a missing file apart from a valid
     * intent.
     */
    public static Intent getPdfFileIntent(File file) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (file.exists()) {
            Uri uri = Uri.fromFile(file);
            intent.setDataAndType(uri, "application/pdf");
        } else {
            return null;
        }
        return intent;

    }

    /**
     * 通过 url 获取名字
     *
     * @param url
     * @return
     */
    @NonNull
    public static String getNameFromUrl(String url) {
        // Takes the text after the last "/": "a/b/c.pdf" gives "c.pdf", a string with no slash is
        // returned whole, and a trailing slash gives "".
        return url.substring(url.lastIndexOf("/") + 1);
    }

    // 判断android系统所在的磁盘是否可写
    public static boolean isExternalStorageWriteable() {
        // Only MEDIA_MOUNTED counts as writable; read-only mounted storage gives false.
        String state = Environment.getExternalStorageState();
        if (Environment.MEDIA_MOUNTED.equals(state)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 判断文件是否存在
     */
    public static boolean isFileExist(String url) {
        if (TextUtils.isEmpty(url)) return false;
        File file = new File(url);
        return file.exists();
    }

    //删除文件
    public static void deleteFile(String url) {
        if (TextUtils.isEmpty(url)) return;
        File file = new File(url);
        // A failed delete, for example of a non-empty directory, is ignored.
        file.delete();
    }

    /**
     * 判断服务是否开启
     *
     * @return
     */
    public static boolean isServiceRunning(Context mContext, String className) {
        boolean isRunning = false;
        if ("".equals(className) || className == null) {
            return isRunning;
        }
        // Only the first 30 running services returned by the system are checked, and the class
        // name must match exactly, package included.
        ActivityManager activityManager = (ActivityManager) mContext.getSystemService(Context.ACTIVITY_SERVICE);
        ArrayList<ActivityManager.RunningServiceInfo> serviceList
                = (ArrayList<ActivityManager.RunningServiceInfo>) activityManager.getRunningServices(30);
        if (!(serviceList.size() > 0)) {
            return isRunning;
        }
        for (int i = 0; i < serviceList.size(); i++) {
            if (serviceList.get(i).service.getClassName().toString().equals(className) == true) {
                isRunning = true;
                break;
            }
        }
        return isRunning;
    }

    /**
     * 判断手指点击位置是否在指定的view控件上
     *
     * @param view  控件
     * @param event 点击事件
     * @return 点击的位置是否在view控件上
     */
    public static boolean inRangeOfView(View view, MotionEvent event) {
        int[] location = new int[2];// 存储view控件的坐标
        // Bounds are in screen coordinates and include the edges: a view at (100, 200) sized 50 by
        // 40 accepts x from 100 to 150 and y from 200 to 240.
        view.getLocationOnScreen(location);// 获取指定view的基于屏幕(0,0)位置的坐标
        int x = location[0];// 指定的View的基于屏幕位置的X坐标
        int y = location[1];// 指定的View的基于屏幕位置的Y坐标
        DebugUtil.e("位置", event.getX() + "---" + event.getY() + "$$$$" + x + "---" + y);
        if (event.getX() < x
                || event.getX() > (x + view.getWidth())
                || event.getY() < y
                || event.getY() > (y + view.getHeight())) {
            return false;
        }
        return true;
    }

    /**
     * 验证手机号码
     *
     * @param phoneNum 手机号码
     * @return boolean 是否是正确的手机号码格式，true 为手机格式正确，false为手机格式不正确
     */
    public static boolean isMobileNO(String phoneNum) {
        if (TextUtils.isEmpty(phoneNum)) {
            return false;
        }
        // Matches only the whole string: a 1, then a digit from 3 to 8, then nine more digits, 11
        // digits in all.
        String expression = "[1][345678]\\d{9}";
        return phoneNum.matches(expression);
    }

    public static String getString(Context context, int id) {
        String string = context.getResources().getString(id);
        if (string == null) string = "";
        return string;
    }

    public static boolean isForeground(Context context, String className) {
        if (context == null || TextUtils.isEmpty(className))
            return false;

        ActivityManager am = (ActivityManager) context
                .getSystemService(Context.ACTIVITY_SERVICE);
        // Only the topmost task is examined, and its top activity's short class name needs only to
        // contain className, so a partial name also matches.
        List<ActivityManager.RunningTaskInfo> list = am.getRunningTasks(1);
        for (ActivityManager.RunningTaskInfo info : list) {
            if (info.topActivity.getShortClassName().contains(className)) {
                return true;
            }
        }

        return false;
    }

    public static boolean isNotBlank(Collection<?> obj) {
        // Returns false for both null and empty collections.
        return obj != null && !obj.isEmpty();
    }

}
