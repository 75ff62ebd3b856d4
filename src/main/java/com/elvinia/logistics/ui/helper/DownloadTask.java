/*
 * Downloads a file from a URL on a background thread while a modal progress dialog shows the
 * percentage, saves it at the root of external storage and then offers to open it. build starts
 * the AsyncTask. onPreExecute creates the dialog in the shared progressDialog field,
 * doInBackground streams the bytes and reports progress, and onProgressUpdate moves the bar.
 * onPostExecute dismisses the dialog, shows a success or failure toast and, on success, calls
 * openApk. Each build call starts a new task that replaces progressDialog.
 */
package com.elvinia.logistics.ui.helper;

import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Environment;
import android.support.v7.app.AppCompatActivity;
import android.webkit.MimeTypeMap;
import android.widget.Toast;

import com.elvinia.logistics.R;
import com.elvinia.logistics.utils.CommonUtil;
import com.elvinia.logistics.utils.UIHelper;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;

public class DownloadTask {
    private ProgressDialog progressDialog;
    private AppCompatActivity appCompatActivity;

    public DownloadTask(AppCompatActivity appCompatActivity) {
       this.appCompatActivity = appCompatActivity;
    }

    public void build(String uri){
        new getFile().execute(uri);
    }

    /**
     * The parameter is the URL string, progress is a percentage, and the result is the saved path
     * or null on failure.
     */
    private class getFile extends AsyncTask<String, Integer, String> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog = new ProgressDialog(appCompatActivity);
            progressDialog.setTitle(appCompatActivity.getString(R.string.downloading_detials));
            progressDialog.setMessage(appCompatActivity.getString(R.string.progress_dialog_message));
            progressDialog.setIndeterminate(false);
            progressDialog.setMax(100);
            progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
            progressDialog.show();
            // Touch and back cannot cancel it, so the dialog stays until onPostExecute dismisses
            // it.
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.setCancelable(false);
        }

        @Override
        protected String doInBackground(String... params) {

            String filePath = null;
            String fileUri = params[0];
            int count;
            OutputStream fileOutput = null;
            InputStream input = null;
            try {
                URL url = new URL(fileUri);
                URLConnection conection = url.openConnection();
                conection.connect();
                // Used only to size progress; URLConnection reports -1 when the length is unknown.
                int lenghtOfFile = conection.getContentLength();

                filePath = Environment.getExternalStorageDirectory().getPath();
                // The bytes are read from a second stream opened on the same URL, not from the
                // connection used for the length.
                input = new BufferedInputStream(url.openStream());
                // The file name is everything after the last slash, so a URL ending in
                // /files/report.pdf is saved as report.pdf in the storage root, replacing any file
                // of that name.
                filePath = filePath + "/" + fileUri.substring(fileUri.lastIndexOf('/') + 1, fileUri.length());
                fileOutput = new FileOutputStream(new File(filePath).getAbsoluteFile());
                byte data[] = new byte[1024];
                long total = 0;
                while ((count = input.read(data)) != -1) {
                    total += count;

                    // With 512 of 2048 bytes read this publishes 512*100/2048 = 25; the product is
                    // computed as a long, and an unknown length publishes nothing.
                    if (lenghtOfFile > 0) publishProgress((int) (total * 100 / lenghtOfFile));

                    fileOutput.write(data, 0, count);
                }
                fileOutput.flush();
                fileOutput.close();
                input.close();
            } catch (Exception e) {
                // A null path is what onPostExecute treats as a failed download.
                filePath = null;
                e.getMessage();
            } finally {
                if (fileOutput != null) {
                    try {
                        fileOutput.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                if (input != null) {
                    try {
                        input.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }


            return filePath;
        }

        @Override
        protected void onProgressUpdate(Integer... values) {
            super.onProgressUpdate(values);
            progressDialog.setProgress(values[0]);
        }

        @Override
        protected void onPostExecute(String filePath) {
            super.onPostExecute(filePath);
            UIHelper.dismissDialog(progressDialog);
            if (CommonUtil.checkIfNull(filePath)) {
                UIHelper.showToastCenter(appCompatActivity, R.string.download_failed, Toast.LENGTH_LONG);
            } else {
                UIHelper.showToastCenter(appCompatActivity, appCompatActivity.getString(R.string.downloaded_sucessfully) + " At " + filePath, Toast.LENGTH_LONG);
                openApk(filePath);
            }

        }
    }

    public void openApk(String mPath) {
        // The MIME type comes from the file's extension, and the chooser lets the user pick an app
        // for that type.
        Uri path = Uri.fromFile(new File(mPath).getAbsoluteFile());
        String extension = MimeTypeMap.getFileExtensionFromUrl(path.toString());
        String mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(path, mimeType);
        appCompatActivity.startActivity(Intent.createChooser(intent, "Open File..."));
    }

}
