/*
 * Downloads an app package through a DownloadManager while a blocking dialog shows progress, then
 * reports the outcome once to a DownloadResult callback. Call showLoadDialog before downloadApp,
 * because the progress, status and failure paths touch the dialog, bar and label without null
 * checks. downloadApp runs MyAsyncTask twice in a row: first to enqueue a request titled "Eds",
 * then, from onPostExecute, to query downloads with that title and register MyContentObserver on
 * the cursor. Each change notification calls queryDownloadTask, which updates progress and, on a
 * failed, paused or successful status, dismisses the dialog, fires the callback and removes the
 * entry.
 */
package com.velritor.eds.utils.upgrade;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentResolver;
import android.content.Context;
import android.content.DialogInterface;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewAnimator;

import com.velritor.eds.R;
import com.velritor.eds.utils.FileUtils;
import com.velritor.eds.utils.NetWorkUtil;
import com.velritor.eds.utils.StringUtils;

import java.io.File;

import org.xutils.common.util.LogUtil;

public class AppDownloader {

    private static final String LOG_TAG = "AppDownloader";
    /**
     * Cursor column indices, looked up again on every queryDownloadTask that finds a row, so a
     * value given through the setters is overwritten by the next query.
     */
    private int mDownloadByteColumnId;
    private int mDownloadIdColumnId;

    private int mDownloadTotalSizeColumnId;
    private int mStatusColumnId;

    /**
     * Created by showLoadDialog and null until then; the dismiss calls in the failure and status
     * paths need that call first.
     */
    public  Dialog dialog;
    private ProgressBar pb;
    private TextView tv;
    private ViewAnimator vadlg;
    private Context mContext;
    private String filepath;
    private DownloadManager mDownloadManager;
    /**
     * Downloads filtered by the "Eds" title; set by addCursorObserver and dropped by the dismiss
     * listener after a failed or paused result.
     */
    private Cursor mDateSortedCursor = null;
    /**
     * Id read from the first cursor row, -1 until queryDownloadTask has read a row; every removal
     * uses it.
     */
    private int downloadId = -1;
    /**
     * Cleared once the download stops as failed or paused, which makes the dismiss listener take
     * its second branch, the one that drops the cursor reference instead of unregistering the
     * observer.
     */
    private boolean isNormal = true;
    private MyAsyncTask asyncTask;
    /**
     * The state strings passed to DownloadResult.downloadResult; the file path that goes with
     * FAILED and PAUSED is empty.
     */
    public static final String DOWNLOAD_SUCCESSFUL = "SUCCESSFUL";
    public static final String DOWNLOAD_PAUSED = "PAUSED";
    public static final String DOWNLOAD_FAILED = "FAILED";

    public String mDownLoadUrl;
    public String mVerssionName;
    /**
     * Set through setCallback and cleared after its first invocation, so each download reports at
     * most once even when more change notifications arrive.
     */
    private DownloadResult callback;

    /**
     * Built together with this object, so its Handler binds to the constructing thread's Looper;
     * see MyContentObserver.
     */
    private MyContentObserver mContentObserver = new MyContentObserver();

    public interface DownloadResult
    {
        public void downloadResult(String filepath, String state);
    }

    /**
     * Only stores the arguments and builds the DownloadManager; nothing is downloaded until
     * downloadApp.
     */
    public AppDownloader(Context context,String DownLoadUrl, String VerssionName)
    {
        mContext = context;
        mDownLoadUrl = DownLoadUrl;
        mVerssionName = VerssionName;
        init();
    }

    /**
     * Child 1 of the animator is shown while the request is prepared; onPostExecute moves to child
     * 2 once it is enqueued.
     */
    public void downloadApp() {
        if (this.vadlg != null) {
            this.vadlg.setDisplayedChild(1);
        }
        asyncTask = new MyAsyncTask();
        asyncTask.execute(MyAsyncTask.CMD_START_DOWNLOAD);
        currentStat = Stat.GET_FILE_INFO;
    }

    /**
     * Keeps the progress bar, size label and animator found in the inflated layout; the dialog
     * starts non-cancelable and becomes cancelable only after the first download change
     * notification.
     */
    public void showLoadDialog()
    {
        dialog = new Dialog(mContext, R.style.Base_Dialog);
        View v = getView(R.layout.layout_download_dialog);
        TextView tipView = (TextView) v.findViewById(R.id.tv_download_tip);
        tipView.setText("正在下载安装包...");
        dialog.setContentView(v, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT));
        dialog.setCancelable(false);
        dialog.show();
        pb = (ProgressBar) v.findViewById(R.id.pb_download);
        tv = (TextView) v.findViewById(R.id.tv_file_size);
        vadlg = (ViewAnimator) v.findViewById(R.id.va_dlg);

        // Dismissal is the cancel path, and which cleanup runs depends on the phase recorded in
        // currentStat.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // startDownload checks this flag before enqueuing, so dismissing during this phase
                // keeps the request from being queued.
                if (currentStat == Stat.GET_FILE_INFO) {
                    canceledWhileGetFileInfo = true;
                } else if (currentStat == Stat.DOWNLOAD) {
                    // The user backed out of a running download: refresh once, stop listening,
                    // then remove the entry.
                    if (mDateSortedCursor != null && isNormal) {
                        queryDownloadTask();
                        mDateSortedCursor.unregisterContentObserver(mContentObserver);
                        deleteDownload(downloadId);
                    }else if(mDateSortedCursor != null && !isNormal){
                        queryDownloadTask();
                        deleteDownload(downloadId);
                        mDateSortedCursor =null;
                    }
                }
            }
        });
        tv.setText("0KB/0KB");
    }

    /**
     * Refreshes the cursor and reads only its first row, so it relies on a single download
     * carrying the "Eds" title.
     */
    private void queryDownloadTask() {
        if(this.mDateSortedCursor!=null)
        {
            mDateSortedCursor.requery();
        }
        // A missing or empty cursor leaves the views and state untouched.
        int nCount = mDateSortedCursor == null ? 0 : mDateSortedCursor.getCount();
        if (nCount != 0) {
            if (this.mDateSortedCursor != null) {
                mDownloadIdColumnId = this.mDateSortedCursor.getColumnIndexOrThrow(DownloadManager.COLUMN_ID);
                mStatusColumnId = this.mDateSortedCursor.getColumnIndexOrThrow(DownloadManager.COLUMN_STATUS);
                mDownloadByteColumnId = this.mDateSortedCursor.getColumnIndexOrThrow(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR);
                mDownloadTotalSizeColumnId = this.mDateSortedCursor.getColumnIndexOrThrow(DownloadManager.COLUMN_TOTAL_SIZE_BYTES);
                int LocalSaveColumnId = this.mDateSortedCursor.getColumnIndexOrThrow(DownloadManager.COLUMN_LOCAL_URI);
                this.mDateSortedCursor.moveToFirst();
                long byted = this.mDateSortedCursor.getLong(mDownloadByteColumnId);
                long totlebyted = this.mDateSortedCursor.getLong(mDownloadTotalSizeColumnId);
                downloadId = this.mDateSortedCursor.getInt(mDownloadIdColumnId);
                filepath = StringUtils.substring(this.mDateSortedCursor.getString(LocalSaveColumnId), 7);
                // The product is computed in long before the cast, e.g. 512000 of 1024000 bytes
                // gives 100*512000/1024000 = 50 and a label of 500KB/1000KB.
                int progress = (int) (100L * byted / totlebyted);
                pb.setProgress(progress);
                tv.setText(byted / 1024 + "KB/" + totlebyted / 1024 + "KB");
                LogUtil.i("progress:" + progress);
                // Running and pending statuses fall to default and only refresh the views.
                switch (this.mDateSortedCursor.getInt(this.mStatusColumnId)) {
                    case DownloadManager.STATUS_FAILED:
                        if (callback != null) {
                            isNormal = false;
                            dialog.dismiss();
                            callback.downloadResult("", DOWNLOAD_FAILED);
                            callback = null;
                        }
                        // The entry is removed even when the callback was already used up by an
                        // earlier notification.
                        deleteDownload(downloadId);
                        break;
                    case DownloadManager.STATUS_PAUSED:
                        if (callback != null) {
                            isNormal = false;
                            dialog.dismiss();
                            callback.downloadResult("", DOWNLOAD_PAUSED);
                            callback = null;
                        }
                        deleteDownload(downloadId);
                        break;
                    case DownloadManager.STATUS_SUCCESSFUL:

                        // Unregistering throws IllegalStateException when the observer is no
                        // longer registered; the exception is ignored so the result is still
                        // reported.
                        if (mDateSortedCursor != null) {
                            try {
                                this.mDateSortedCursor.unregisterContentObserver(mContentObserver);
                            } catch (IllegalStateException ise) {

                            }
                        }
                        // Setting NONE before dismissing makes the dismiss listener skip all its
                        // cleanup, so the entry is removed only by the call below.
                        currentStat = Stat.NONE;
                        if (callback != null) {
                            dialog.dismiss();
                            callback.downloadResult(filepath, DOWNLOAD_SUCCESSFUL);
                            callback = null;
                        }
                        deleteDownload(downloadId);
                        break;
                    default:
                        break;
                }
            }
        }
    }

    private View getView(int layoutResId) {
        return View.inflate(this.mContext, layoutResId, null);
    }
    public void setCallback(DownloadResult callback)
    {
        this.callback = callback;
    }

    /**
     * Builds a fresh DownloadManager from the same resolver and package name rather than using the
     * stored one.
     */
    private void deleteDownload(long downloadId) {
        DownloadManager dm = new DownloadManager(mContext.getContentResolver(), mContext.getPackageName());
        dm.remove(downloadId);
    }

    /**
     * volatile because the dismiss listener writes it on the UI thread while startDownload reads
     * it on the worker thread.
     */
    private volatile boolean canceledWhileGetFileInfo = false;

    /**
     * Runs in doInBackground and returns true only when a request was enqueued; no network, a
     * prior dismissal, an empty URL, or a failure to delete an old file or create the directory
     * all give false.
     */
    private boolean startDownload(String verssionName, String downloadUrl) {

        if(!NetWorkUtil.isNetworkAvailable(mContext)){
            return false;
        }
        LogUtil.i("startDownload");
        boolean result = false;
        String urlAddress = downloadUrl;
        LogUtil.i("startDownload: url = " + urlAddress);
        if (!canceledWhileGetFileInfo) {
            // Set before the URL check, so a dismissal from this point on takes the listener's
            // download branch.
            currentStat = Stat.DOWNLOAD;
            if (StringUtils.isEmpty(urlAddress)) {
                return result;
            }
            // For version 2.1 this is download/Eds(V2.1).apk; an existing copy is deleted first so
            // the new download does not collide with it.
            String filepath = "download"+ File.separator+ "Eds(V"+verssionName+").apk";
            if(FileUtils.isFileExist(filepath)){
                if(!FileUtils.deleteInternalFile(filepath))
                {
                    return false;
                }
            }
            if(!FileUtils.createDir("download"))
            {
                return false;
            }
            DownloadManager.Request request = new DownloadManager.Request(Uri.parse(urlAddress));
            request.setDestinationInExternalPublicDir(null, "download"+File.separator+"Eds(V"+verssionName+").apk");
            // addCursorObserver finds this download by its title alone.
            request.setTitle("Eds");
            request.setVisibleInDownloadsUi(false);
            mDownloadManager.enqueue(request);//开始下载
            result = true;
        }
        return result;
    }

    private void init() {
        ContentResolver cr = mContext.getContentResolver();
        mDownloadManager = new DownloadManager(cr, mContext.getPackageName());
        mDownloadManager.setAccessAllDownloads(true);
    }

    /**
     * volatile because the UI thread and the task's worker thread both read and write it.
     */
    private volatile Stat currentStat;

    private enum Stat {
        NONE, LOGIN, GET_FILE_INFO, DOWNLOAD, FAILED, PAUSED
    }

    public Context getmContext() {
        return mContext;
    }

    public void setmContext(Context mContext) {
        this.mContext = mContext;
    }

    public DownloadManager getmDownloadManager() {
        return mDownloadManager;
    }

    public void setmDownloadManager(DownloadManager mDownloadManager) {
        this.mDownloadManager = mDownloadManager;
    }

    public Cursor getmDateSortedCursor() {
        return mDateSortedCursor;
    }

    public void setmDateSortedCursor(Cursor mDateSortedCursor) {
        this.mDateSortedCursor = mDateSortedCursor;
    }

    public int getmStatusColumnId() {
        return mStatusColumnId;
    }

    public void setmStatusColumnId(int mStatusColumnId) {
        this.mStatusColumnId = mStatusColumnId;
    }

    public int getmDownloadByteColumnId() {
        return mDownloadByteColumnId;
    }

    public void setmDownloadByteColumnId(int mDownloadByteColumnId) {
        this.mDownloadByteColumnId = mDownloadByteColumnId;
    }

    public int getmDownloadTotalSizeColumnId() {
        return mDownloadTotalSizeColumnId;
    }

    public void setmDownloadTotalSizeColumnId(int mDownloadTotalSizeColumnId) {
        this.mDownloadTotalSizeColumnId = mDownloadTotalSizeColumnId;
    }

    /**
     * Runs on the task's worker thread; the query filters by title, so every download with that
     * title lands in the cursor.
     */
    private void addCursorObserver(String rsId) {
        DownloadManager.Query baseQuery = new DownloadManager.Query().setFilterByTitle(rsId);
        mDateSortedCursor = getmDownloadManager().query(baseQuery);
        if (mDateSortedCursor != null) {
            mDateSortedCursor.registerContentObserver(mContentObserver);
            mDateSortedCursor.requery();
            // Letting the Activity manage the cursor ties its deactivation and requery to the
            // Activity's lifecycle.
            if (mContext instanceof Activity) {
                ((Activity) mContext).startManagingCursor(mDateSortedCursor);
            }
        }
    }

    /**
     * Each instance runs one command; currentOper records it so onPostExecute knows which result
     * it is handling.
     */
    private final class MyAsyncTask extends AsyncTask<Integer, Void, Boolean> {
        public static final int CMD_START_DOWNLOAD = 0x00;
        public static final int CMD_ADD_CURSOR_OBSERVER = 0x01;

        private String rsId;

        private int currentOper;

        /**
         * Creates the download directory on the UI thread before the background work, and
         * startDownload tries again.
         */
        @Override
        protected void onPreExecute() {
            FileUtils.createDir("download");
            super.onPreExecute();
        }

        @Override
        protected Boolean doInBackground(Integer... params) {
            currentOper = params[0];
            Boolean result;
            switch (currentOper) {
                case CMD_START_DOWNLOAD:
                    result  = startDownload(mVerssionName,mDownLoadUrl);
                    break;
                case CMD_ADD_CURSOR_OBSERVER:
                    addCursorObserver(rsId);
                    result  =  true;
                    break;

                default:
                    result  =  false;
                    break;
            }

            return result;
        }

        @Override
        protected void onPostExecute(Boolean result) {
            // The observer-registration run has no follow-up work.
            if (currentOper == CMD_START_DOWNLOAD) {
                if (result) {
                    if (vadlg != null) {
                        vadlg.setDisplayedChild(2);
                    }
                    // A new task is needed because an AsyncTask instance can execute only once.
                    asyncTask = new MyAsyncTask();
                    asyncTask.rsId = "Eds";// the title startDownload gives its request
                    asyncTask.execute(MyAsyncTask.CMD_ADD_CURSOR_OBSERVER);
                } else {
                    // A false result without a dismissal means the download could not start, so
                    // the user gets a toast and the dialog closes; after a dismissal the dialog is
                    // already gone.
                    if(!canceledWhileGetFileInfo)
                    {
                        Toast.makeText(mContext, "网络连接失败，请稍后再试!", Toast.LENGTH_SHORT).show();
                        canceledWhileGetFileInfo = false;
                        dialog.dismiss();

                    }else
                    {
                        // Reset so a later downloadApp on this object is not treated as canceled.
                        canceledWhileGetFileInfo = false;
                    }

                }
            }
        }


        /**
         * Cancellation returns the phase to NONE, so a later dismissal does no cleanup.
         */
        @Override
        protected void onCancelled() {
            currentStat = Stat.NONE;
        }

    }

    /**
     * Receives change notifications for the download cursor on its Handler's thread, which is why
     * queryDownloadTask may touch views directly.
     */
    private class MyContentObserver extends ContentObserver {
        public MyContentObserver() {
            super(new Handler());
        }

        @Override
        public void onChange(boolean selfChange) {
            LogUtil.i("MyContentObserver");
            // Lets the user dismiss once progress arrives, which runs the download-phase cleanup.
            dialog.setCancelable(true);
            queryDownloadTask();
        }
    }
}
