/*
 * Provides helpers for external storage and the app cache. Relative paths resolve against the
 * external storage root, and there are directory and file checks, a PNG save under the camera
 * folder, and Base64 file reading. getCacheDirs gathers the internal and, when available, external
 * cache folders, and both cache-size measuring and cache clearing walk those folders recursively.
 */
package com.velritor.eds.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Environment;
import android.util.Base64;

import com.velritor.eds.EdsAplication;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.util.UUID;

/**
 * 文件、SD卡、缓存工具
 */
public class FileUtils {

    /** SD卡根目录，以 "/" 结尾 */
    public static final String SD_FILE_ROOT = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator;

    /** 拍照、头像图片目录，以 "/" 结尾 */
    public static final String CAMERA_PIC = SD_FILE_ROOT + "Eds" + File.separator + "camera" + File.separator;

    /**
     * SD卡是否可用
     */
    public static boolean check() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    /**
     * 相对路径在 SD_FILE_ROOT 下
     */
    private static File getFile(String path) {
        // A leading separator marks an absolute path; anything else resolves under SD_FILE_ROOT,
        // so "Eds/camera" becomes SD_FILE_ROOT + "Eds/camera".
        return path.startsWith(File.separator) ? new File(path) : new File(SD_FILE_ROOT, path);
    }

    /**
     * 创建目录（绝对路径或 SD_FILE_ROOT 下的相对路径），已存在也返回 true
     */
    public static boolean createDir(String path) {
        File dir = getFile(path);
        // An existing directory returns true at once, and mkdirs also creates any missing parents.
        // If a plain file already has the name, both checks fail and the result is false.
        return dir.isDirectory() || dir.mkdirs();
    }

    public static boolean isFileExist(String path) {
        return getFile(path).exists();
    }

    public static boolean deleteInternalFile(String path) {
        // Only a file or an empty directory can be deleted; anything else, or a missing path,
        // returns false.
        return getFile(path).delete();
    }

    /**
     * 保存为 png
     *
     * @return 文件路径，失败返回 null
     */
    public static String saveToLocalPNG(Bitmap bitmap) {
        File dir = new File(CAMERA_PIC);
        if (!dir.exists()) {
            // If the folder cannot be made, opening the stream below throws and the method returns
            // null.
            dir.mkdirs();
        }
        // A random UUID name keeps repeated saves from overwriting one another.
        File file = new File(dir, UUID.randomUUID().toString() + ".png");
        OutputStream out = null;
        try {
            out = new FileOutputStream(file);
            // PNG is lossless, so the quality argument 100 does not change the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            out.flush();
            return file.getAbsolutePath();
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } finally {
            if (out != null) {
                try {
                    // Close failures are ignored, and the path already chosen for return is still
                    // returned.
                    out.close();
                } catch (IOException e) {
                }
            }
        }
    }

    /**
     * 文件内容的 Base64 文本
     */
    public static String getString(File file) throws IOException {
        InputStream in = new FileInputStream(file);
        try {
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int len;
            // The whole file is read into memory in 8 KB chunks before encoding, so memory use
            // grows with file size.
            while ((len = in.read(buffer)) != -1) {
                bos.write(buffer, 0, len);
            }
            // NO_WRAP keeps the Base64 text on one line with no line breaks.
            return Base64.encodeToString(bos.toByteArray(), Base64.NO_WRAP);
        } finally {
            // Closing in finally releases the file even when reading fails, and the IOException
            // still reaches the caller.
            in.close();
        }
    }

    /**
     * 应用缓存（内部与外部缓存目录）大小，如 "1.25MB"
     */
    public static String getAllcacheFolderSize() {
        long size = 0;
        for (File dir : getCacheDirs()) {
            size += getFolderSize(dir);
        }
        // The total is in bytes; for example, 1,310,720 bytes formats as "1.25MB".
        return getFormatSize(size);
    }

    /**
     * 清空应用缓存目录
     */
    public static void deleteAllCacheFiles() {
        for (File dir : getCacheDirs()) {
            deleteContents(dir);
        }
    }

    private static File[] getCacheDirs() {
        Context context = EdsAplication.getContext();
        // The external cache is counted only when storage is mounted and the platform returns a
        // folder.
        File external = check() ? context.getExternalCacheDir() : null;
        return external == null ? new File[]{context.getCacheDir()} : new File[]{context.getCacheDir(), external};
    }

    private static long getFolderSize(File file) {
        if (!file.isDirectory()) {
            // A plain file contributes its length, and a missing path contributes 0.
            return file.length();
        }
        long size = 0;
        File[] children = file.listFiles();
        // listFiles gives null for an unreadable folder, which then counts as 0.
        if (children != null) {
            for (File child : children) {
                size += getFolderSize(child);
            }
        }
        return size;
    }

    private static void deleteContents(File dir) {
        File[] children = dir.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            if (child.isDirectory()) {
                // A child folder is emptied first because deleting a non-empty folder fails. The
                // cache folder itself is kept, and failed deletes are ignored.
                deleteContents(child);
            }
            child.delete();
        }
    }

    private static String getFormatSize(long size) {
        double kiloByte = size / 1024d;
        // Under 1024 bytes the result is "0KB", so a small nonzero cache still shows as zero.
        if (kiloByte < 1) {
            return "0KB";
        }
        double megaByte = kiloByte / 1024;
        if (megaByte < 1) {
            // Each unit rounds half up to two places; for example, 1536 bytes is 1.5 KB and prints
            // "1.50KB".
            return new BigDecimal(kiloByte).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "KB";
        }
        double gigaByte = megaByte / 1024;
        if (gigaByte < 1) {
            return new BigDecimal(megaByte).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "MB";
        }
        // Sizes of 1024 MB and above stay in GB however large they are.
        return new BigDecimal(gigaByte).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "GB";
    }
}
