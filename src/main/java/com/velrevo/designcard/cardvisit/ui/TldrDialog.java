/*
 * Builds and shows two kinds of AlertDialog from static helpers on a class that cannot be
 * instantiated. One hosts a WebView that loads a given URL and hands mailto links to an external
 * ACTION_VIEW activity. The other shows a title, a message and three buttons that only dismiss it.
 */
package com.velrevo.designcard.cardvisit.ui;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.support.annotation.StringRes;
import android.support.v7.app.AlertDialog;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import timber.log.Timber;

class TldrDialog {

    private TldrDialog() {
    }

    public static void buildWebViewDialog(final Context context, @StringRes int title, String url) {
        WebView wv = new WebView(context);

        wv.setLongClickable(false);
        // Returning true marks every long press as handled, so the WebView starts no text
        // selection or context menu.
        wv.setOnLongClickListener(v -> true);

        wv.loadUrl(url);
        wv.setWebViewClient(new WebViewClient() {

            // Depending on its version, the platform calls either this request-based overload or
            // the string overload below. Both send mailto links to launch and return true so the
            // WebView does not load them itself. Both return false for any other link, so it loads
            // inside the dialog.
            @SuppressWarnings("deprecation")
            @Override
            @TargetApi(Build.VERSION_CODES.LOLLIPOP)
            public boolean shouldOverrideUrlLoading(WebView view, final WebResourceRequest request) {
                if (request.getUrl().getScheme().equals("mailto")) {
                    launch(request.getUrl());
                    return true;
                }
                return false;
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if(url.startsWith("mailto")) {
                    launch(Uri.parse(url));
                    return true;
                }
                return false;
            }

            private void launch(Uri uri) {
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                context.startActivity(intent);
            }
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                Timber.i("url %s reported as 'finished'.", url);
            }
        });

        new AlertDialog.Builder(context)
            .setTitle(context.getString(title))
            .setView(wv)
            .setNegativeButton(android.R.string.ok, (dialog, id) -> dialog.dismiss()).show();
    }

    /**
     * Every button just dismisses, so the caller gets no result back from this dialog.
     */
    public static void buildAddOrPickDialog(Context context, @StringRes int titleResId, @StringRes int messageResId) {
        new AlertDialog.Builder(context)
                .setTitle(titleResId)
                .setMessage(messageResId)
                .setNegativeButton("nay", (dialog, id) -> {
                    dialog.dismiss();
                })
                .setNeutralButton("meh", (dialog, id) -> dialog.dismiss())
                .setPositiveButton("yay", (dialog, id) -> dialog.dismiss())
                .show();
    }
}
