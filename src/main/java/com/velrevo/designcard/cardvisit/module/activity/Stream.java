package com.velrevo.designcard.cardvisit.module.activity;

import android.net.Uri;

/**
 * A content URI and its MIME type, as handed to a share intent.
 */
public class Stream {
    private final Uri uri;
    private final String type;

    public Stream(Uri uri, String type) {
        this.uri = uri;
        this.type = type;
    }

    public Uri getUri() {
        return uri;
    }

    public String getType() {
        return type;
    }
}
