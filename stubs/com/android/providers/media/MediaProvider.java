// Stand-in for the device's media store (README): images as files in the app's cache.
package com.android.providers.media;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileNotFoundException;

public class MediaProvider extends ContentProvider {
  private long mLastId;

  @Override
  public boolean onCreate() {
    return true;
  }

  @Override
  public Uri insert(Uri uri, ContentValues values) {
    if (!uri.equals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI)) {
      throw new IllegalArgumentException("Unknown URI " + uri);
    }
    return ContentUris.withAppendedId(uri, ++mLastId);
  }

  @Override
  public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
    long id = ContentUris.parseId(uri);
    if (id < 1 || id > mLastId) {
      throw new FileNotFoundException(uri.toString());
    }
    return ParcelFileDescriptor.open(file(uri), ParcelFileDescriptor.parseMode(mode));
  }

  private File file(Uri uri) {
    return new File(getContext().getCacheDir(), "image-" + ContentUris.parseId(uri));
  }

  /** Publishing the image (IS_PENDING 0) is all there is to update. */
  @Override
  public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
    // Values are ignored; 1 comes back without changing anything.
    return 1;
  }

  @Override
  public int delete(Uri uri, String selection, String[] selectionArgs) {
    return file(uri).delete() ? 1 : 0;
  }

  @Override
  public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
    // Always null here, unlike the device's media store, which returns a cursor.
    return null;
  }

  @Override
  public String getType(Uri uri) {
    return null;
  }
}
