/*
 * Downloads files inside the process. enqueue adds a Download record to a static list shared by
 * every instance and starts one thread per record; the thread streams the HTTP body to the
 * destination file and updates status, byte count and total under the list's lock. Each update
 * calls notifyCursors, which snapshots the weakly held set of open cursors and fires onChange on
 * each; observers then requery, and DownloadCursor.load copies the matching records into a fresh
 * row array. Cursors filter by title and, unless access to all downloads is set, by owning package
 * name. remove drops records and flags them, so an unfinished thread stops and deletes its partial
 * file.
 */
package com.velritor.eds.utils.upgrade;

import android.content.ContentResolver;
import android.database.AbstractCursor;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;

import com.velritor.eds.utils.FileUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.WeakHashMap;

/**
 * 应用内下载管理（接口与系统 DownloadManager 相同的部分）：
 * enqueue 后在后台线程用 HttpURLConnection 下载到 SD 卡；任务表为进程内共享的静态数据，
 * 每个 DownloadManager 实例看到的是同一份；query 返回的 Cursor 在 requery 后给出最新值，
 * 下载进度或状态变化时通知注册在 Cursor 上的 ContentObserver。
 */
public class DownloadManager {

    /**
     * Public column names; cursor getters index rows by position, so the order in COLUMNS must
     * match the value order built by Download.toRow.
     */
    public static final String COLUMN_ID = "_id";
    public static final String COLUMN_STATUS = "status";
    public static final String COLUMN_BYTES_DOWNLOADED_SO_FAR = "bytes_so_far";
    public static final String COLUMN_TOTAL_SIZE_BYTES = "total_size";
    public static final String COLUMN_LOCAL_URI = "local_uri";
    private static final String COLUMN_TITLE = "title";

    /**
     * Position in this array is the column index passed to the cursor getters.
     */
    private static final String[] COLUMNS = {COLUMN_ID, COLUMN_TITLE, COLUMN_STATUS,
            COLUMN_BYTES_DOWNLOADED_SO_FAR, COLUMN_TOTAL_SIZE_BYTES, COLUMN_LOCAL_URI};

    /**
     * Status codes stored in each Download and returned in the status column; isFinished treats
     * only SUCCESSFUL and FAILED as final.
     */
    private static final int STATUS_PENDING = 1;
    private static final int STATUS_RUNNING = 2;
    public static final int STATUS_PAUSED = 4;
    public static final int STATUS_SUCCESSFUL = 8;
    public static final int STATUS_FAILED = 16;

    /** 下载中进度通知的最小间隔 */
    private static final long PROGRESS_NOTIFY_INTERVAL = 500;
    /**
     * Connect and read timeout in milliseconds (30 seconds); a stalled connection raises an
     * IOException, which run turns into STATUS_FAILED.
     */
    private static final int TIMEOUT = 30 * 1000;

    /** 所有下载任务（所有实例共享） */
    private static final List<Download> downloads = new ArrayList<Download>();
    /** query 返回且未关闭的 Cursor */
    private static final Set<DownloadCursor> cursors =
            Collections.newSetFromMap(new WeakHashMap<DownloadCursor, Boolean>());
    /**
     * Incremented only inside the downloads lock in enqueue, so ids start at 1 and are unique and
     * increasing within the process.
     */
    private static long nextId = 1;

    /**
     * Stamped as owner on each Download this instance enqueues, and used as the owner filter of
     * its cursors.
     */
    private final String packageName;
    /**
     * False by default, so cursors see only this package's tasks.
     */
    private boolean accessAllDownloads;

    /**
     * @param resolver    与系统 DownloadManager 的构造参数一致；任务表在本进程内，不经 ContentProvider
     * @param packageName 本实例 enqueue 的任务归属的包名
     */
    public DownloadManager(ContentResolver resolver, String packageName) {
        // The resolver is not stored; all task state lives in the static fields.
        this.packageName = packageName;
    }

    /**
     * true 时 query 可看到所有包的任务，否则只看到本包的任务
     */
    public void setAccessAllDownloads(boolean accessAllDownloads) {
        // Read only when query builds a cursor, so existing cursors keep the filter they were
        // created with.
        this.accessAllDownloads = accessAllDownloads;
    }

    /**
     * 加入下载队列并立即在后台线程开始下载
     *
     * @return 任务 id
     */
    public long enqueue(Request request) {
        Download download;
        synchronized (downloads) {
            // The id is drawn and the record appended in one critical section, so two concurrent
            // enqueues cannot get the same id.
            download = new Download(nextId++, packageName, request);
            downloads.add(download);
        }
        // The thread starts after the record is in the list, so its first update changes a row
        // that cursors can already see.
        new Thread(download, "DownloadManager-" + download.id).start();
        // Tells open cursors a row was added; the thread's own updates notify them again as it
        // runs.
        notifyCursors();
        return download.id;
    }

    /**
     * 删除任务记录。未完成的任务会被停止并删除已下载的部分；
     * 已完成任务的文件保留（下载完成后安装程序还要使用）。
     *
     * @return 删除的任务数
     */
    public int remove(long... ids) {
        int count = 0;
        synchronized (downloads) {
            // Each id scans the whole list; a repeated id counts once, because the record is
            // already gone when the second copy is checked.
            for (long id : ids) {
                Iterator<Download> it = downloads.iterator();
                while (it.hasNext()) {
                    Download download = it.next();
                    if (download.id == id) {
                        // The volatile flag is polled by the download thread without the lock; an
                        // unfinished run then deletes its file instead of reporting success, while
                        // a finished record just leaves the list and its file stays.
                        download.removed = true;
                        it.remove();
                        count++;
                    }
                }
            }
        }
        // Unknown ids give 0 and send no notification.
        if (count > 0) {
            notifyCursors();
        }
        return count;
    }

    public Cursor query(Query query) {
        // A null owner filter matches every package; the cursor loads its rows at once in its
        // constructor.
        DownloadCursor cursor = new DownloadCursor(query.title, accessAllDownloads ? null : packageName);
        synchronized (cursors) {
            // Registered so later changes reach it; the set holds cursors weakly, so one never
            // closed still drops out once it is garbage collected.
            cursors.add(cursor);
        }
        return cursor;
    }

    private static void notifyCursors() {
        List<DownloadCursor> list;
        synchronized (cursors) {
            // The set is copied under the lock and callbacks run outside it, so an observer that
            // closes or creates cursors during the callback does not modify the set while it is
            // being iterated.
            list = new ArrayList<DownloadCursor>(cursors);
        }
        for (DownloadCursor cursor : list) {
            // Runs on whatever thread called notifyCursors, often a download thread, so observers
            // get the change off the main thread unless their ContentObserver was built with a
            // Handler.
            cursor.notifyChange();
        }
    }

    /**
     * 下载请求
     */
    public static class Request {

        private final Uri uri;
        private File destination;
        private String title;

        public Request(Uri uri) {
            this.uri = uri;
        }

        /**
         * @param dirType 为 null 时放在 SD 卡根目录 FileUtils.SD_FILE_ROOT 下
         * @param subPath 相对路径，如 "download/xx.apk"
         */
        public Request setDestinationInExternalPublicDir(String dirType, String subPath) {
            // With dirType null the base is FileUtils.SD_FILE_ROOT, otherwise the platform public
            // directory for that type; missing parent directories of subPath are created later by
            // the download thread.
            File base = dirType == null ? new File(FileUtils.SD_FILE_ROOT)
                    : Environment.getExternalStoragePublicDirectory(dirType);
            destination = new File(base, subPath);
            return this;
        }

        public Request setTitle(CharSequence title) {
            // Stored as a String so the cursor's title filter can compare with equals whatever
            // CharSequence was passed.
            this.title = title == null ? null : title.toString();
            return this;
        }

        /**
         * 应用内下载没有系统下载列表可显示，保留接口
         */
        public Request setVisibleInDownloadsUi(boolean isVisible) {
            // Ignores the flag and returns this so calls can still be chained.
            return this;
        }
    }

    /**
     * 查询条件
     */
    public static class Query {

        private String title;

        /**
         * @param title 为 null 时不过滤
         */
        public Query setFilterByTitle(String title) {
            this.title = title;
            return this;
        }
    }

    /**
     * 一个下载任务，字段在 downloads 锁内读写
     */
    private static class Download implements Runnable {

        /**
         * Mutable fields are written by update and read by toRow and isFinished, all under the
         * downloads lock.
         */
        final long id;
        final String owner;
        final String title;
        final Uri uri;
        final File file;
        int status = STATUS_PENDING;
        long bytesSoFar = 0;
        /**
         * -1 means the length is not known yet or was not sent by the server.
         */
        long totalBytes = -1;
        /**
         * Volatile because remove sets it on another thread while run polls it without the lock.
         */
        volatile boolean removed;

        Download(long id, String owner, Request request) {
            this.id = id;
            this.owner = owner;
            this.title = request.title;
            this.uri = request.uri;
            this.file = request.destination;
        }

        Object[] toRow() {
            return new Object[]{id, title, status, bytesSoFar, totalBytes, "file://" + file.getAbsolutePath()};
        }

        boolean isFinished() {
            return status == STATUS_SUCCESSFUL || status == STATUS_FAILED;
        }

        private void update(int status, long bytesSoFar, long totalBytes) {
            // The three fields change together under the lock so a cursor's load never pairs a new
            // status with a stale byte count.
            synchronized (downloads) {
                this.status = status;
                this.bytesSoFar = bytesSoFar;
                this.totalBytes = totalBytes;
            }
            // Notifies after leaving the lock, since observers may call requery, which takes the
            // same lock from another thread.
            notifyCursors();
        }

        @Override
        public void run() {
            HttpURLConnection conn = null;
            InputStream in = null;
            OutputStream out = null;
            long bytes = 0;
            long total = -1;
            try {
                // RUNNING is reported before connecting, so observers see the task leave PENDING
                // even if the connection then fails.
                update(STATUS_RUNNING, 0, -1);
                conn = (HttpURLConnection) new URL(uri.toString()).openConnection();
                conn.setConnectTimeout(TIMEOUT);
                conn.setReadTimeout(TIMEOUT);
                // Any code other than 200, such as 206 or 404, ends the task as FAILED before a
                // file is created.
                if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
                    update(STATUS_FAILED, 0, total);
                    return;
                }
                // getContentLength gives -1 when the server sends no length, and the total then
                // stays -1 in cursor rows until success.
                total = conn.getContentLength();
                update(STATUS_RUNNING, 0, total);
                // Creates missing parent directories; the result is ignored, and a real failure
                // shows up as an IOException from FileOutputStream.
                file.getParentFile().mkdirs();
                in = conn.getInputStream();
                out = new FileOutputStream(file);
                byte[] buffer = new byte[8192];
                long lastNotify = System.currentTimeMillis();
                int len;
                // removed is checked before each read, so a removal takes effect once the current
                // read returns, at most one 8 KB buffer later.
                while (!removed && (len = in.read(buffer)) != -1) {
                    out.write(buffer, 0, len);
                    bytes += len;
                    long now = System.currentTimeMillis();
                    // Throttles notifications: a transfer lasting 3 seconds posts about six
                    // progress updates however many buffers arrive.
                    if (now - lastNotify >= PROGRESS_NOTIFY_INTERVAL) {
                        lastNotify = now;
                        update(STATUS_RUNNING, bytes, total);
                    }
                }
                // Closed and nulled before the removed check so the data is flushed and the
                // finally block does not close it a second time.
                out.close();
                out = null;
                // A removed task gets no final status; its record has already left the list, so no
                // cursor could show it.
                if (removed) {
                    file.delete();
                    return;
                }
                // With no length from the server the success total equals the bytes received, e.g.
                // total -1 and 1048576 bytes read reports 1048576.
                update(STATUS_SUCCESSFUL, bytes, total < 0 ? bytes : total);
            } catch (IOException e) {
                // out is non-null only when the failure came after the file was opened and before
                // it was closed, so only then is a partial file deleted.
                if (out != null) {
                    // 删除写了一半的文件
                    closeQuietly(out);
                    out = null;
                    file.delete();
                }
                // The failure row keeps the bytes reached and the total, so observers can see how
                // far it got.
                update(STATUS_FAILED, bytes, total);
            } finally {
                // Runs on every path, the early returns included, and releases the connection.
                closeQuietly(in);
                closeQuietly(out);
                if (conn != null) {
                    conn.disconnect();
                }
            }
        }

        /**
         * Close errors are dropped because the stream is being discarded anyway.
         */
        private static void closeQuietly(java.io.Closeable closeable) {
            if (closeable != null) {
                try {
                    closeable.close();
                } catch (IOException e) {
                }
            }
        }
    }

    /**
     * 任务表的 Cursor：requery 时重新读取任务表
     */
    private static class DownloadCursor extends AbstractCursor {

        private final String titleFilter;
        private final String ownerFilter;
        /**
         * Volatile because load replaces the whole array, possibly on another thread; readers see
         * either the old array or the new one, never a mix.
         */
        private volatile Object[][] rows;

        DownloadCursor(String titleFilter, String ownerFilter) {
            this.titleFilter = titleFilter;
            this.ownerFilter = ownerFilter;
            load();
        }

        private boolean matches(Download download) {
            // A null filter matches everything; otherwise equals is exact, so a task with a null
            // title never matches a non-null title filter.
            return (titleFilter == null || titleFilter.equals(download.title))
                    && (ownerFilter == null || ownerFilter.equals(download.owner));
        }

        /**
         * Rows are snapshots from toRow; cursor values change only when load runs again.
         */
        private void load() {
            List<Object[]> list = new ArrayList<Object[]>();
            synchronized (downloads) {
                for (Download download : downloads) {
                    if (matches(download)) {
                        list.add(download.toRow());
                    }
                }
            }
            rows = list.toArray(new Object[list.size()][]);
        }

        void notifyChange() {
            // AbstractCursor.onChange dispatches to the ContentObservers registered on this
            // cursor.
            onChange(false);
        }

        /**
         * 注册时任务若已结束（结束通知发生在注册之前），立即通知一次
         */
        @Override
        public void registerContentObserver(ContentObserver observer) {
            super.registerContentObserver(observer);
            // Covers a task that finished before the observer registered: if any matching task is
            // final, the observer is notified once at once and can requery to read the final
            // status.
            boolean finished = false;
            synchronized (downloads) {
                for (Download download : downloads) {
                    if (matches(download) && download.isFinished()) {
                        finished = true;
                    }
                }
            }
            if (finished) {
                // Runs on the caller's thread, or is posted to the observer's Handler if it has
                // one.
                observer.dispatchChange(false, null);
            }
        }

        @Override
        public boolean requery() {
            // Rows are reloaded first, then the position goes back before the first row because
            // the row count may have changed; super.requery then notifies data-set observers.
            load();
            mPos = -1;
            return super.requery();
        }

        @Override
        public void close() {
            // Removed from the shared set after closing, so notifyCursors no longer reaches it.
            super.close();
            synchronized (cursors) {
                cursors.remove(this);
            }
        }

        private Object value(int column) {
            // Reads the row at mPos, so callers must move to a valid row first.
            return rows[mPos][column];
        }

        @Override
        public int getCount() {
            return rows.length;
        }

        @Override
        public String[] getColumnNames() {
            return COLUMNS;
        }

        @Override
        public String getString(int column) {
            // Works for every column; numeric values come back as text, e.g. status 8 gives "8".
            Object value = value(column);
            return value == null ? null : value.toString();
        }

        @Override
        public short getShort(int column) {
            // The numeric getters cast to Number, so they read the boxed id, status and byte
            // values but throw ClassCastException on the title or local URI columns.
            return ((Number) value(column)).shortValue();
        }

        @Override
        public int getInt(int column) {
            return ((Number) value(column)).intValue();
        }

        @Override
        public long getLong(int column) {
            return ((Number) value(column)).longValue();
        }

        @Override
        public float getFloat(int column) {
            return ((Number) value(column)).floatValue();
        }

        @Override
        public double getDouble(int column) {
            return ((Number) value(column)).doubleValue();
        }

        @Override
        public boolean isNull(int column) {
            return value(column) == null;
        }
    }
}
