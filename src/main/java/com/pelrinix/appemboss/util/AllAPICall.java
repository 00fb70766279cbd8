/*
 * Runs one request off the UI thread through GetJsonUrl and hands a non-empty response string to
 * an onTaskComplete callback on the UI thread. onPreExecute builds the parser and may show a
 * Utility progress dialog. doInBackground then uses that parser with the first execute argument
 * and whichever field maps were supplied. onPostExecute hides the dialog and then calls the
 * callback.
 */
package com.pelrinix.appemboss.util;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import java.io.File;
import java.util.HashMap;

public class AllAPICall extends AsyncTask<String, String, String> {

    private Utility utility;
    private GetJsonUrl jsonParser;
    private onTaskComplete mOnTaskComplete;
    private HashMap<String, String> pairListString;
    private HashMap<String, File> pairListFile;
    private boolean showProgress;

    public AllAPICall(Context context, boolean showProgress, HashMap<String, String> pairListString,
                      HashMap<String, File> pairListFile, onTaskComplete mOnTaskComplete) {
        this.mOnTaskComplete = mOnTaskComplete;
        this.utility = new Utility(context);
        this.pairListString = pairListString;
        this.pairListFile = pairListFile;
        this.showProgress = showProgress;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        jsonParser = new GetJsonUrl();
        if (showProgress) {
            utility.showProgressDialog();
        }
    }

    @Override
    protected String doInBackground(String... args) {
        String result;
        // With only string fields the file argument is null. Once a file map exists, both maps are
        // passed, even if the string map is null.
        if(pairListString != null && pairListFile == null) {
            result = jsonParser.getJSONResponseFromUrl(args[0], pairListString, null);
        } else if(pairListFile != null) {
            result = jsonParser.getJSONResponseFromUrl(args[0], pairListString, pairListFile);
        } else {
            result = jsonParser.getJSONResponseFromUrl(args[0], null, null);
        }

        return result;
    }

    @Override
    protected void onPostExecute(String result) {
        super.onPostExecute(result);

        // This runs whether or not showProgress started a dialog.
        utility.hideProgressDialog();
        // A null or empty response skips the callback, so the caller gets no signal at all.
        if (result != null && !result.equals("")) {
            Log.i("response", result);
            mOnTaskComplete.onComplete(result);

        }
    }
}
