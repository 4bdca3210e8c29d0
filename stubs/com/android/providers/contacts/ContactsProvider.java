// Stand-in for the device's contacts provider (README): names and phones, in memory.
package com.android.providers.contacts;

import android.Manifest;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.provider.ContactsContract.CommonDataKinds.StructuredName;
import android.provider.ContactsContract.Data;
import android.provider.ContactsContract.RawContacts;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ContactsProvider extends ContentProvider {
  private final Map<Long, String> mNames = new HashMap<>();
  private final List<ContentValues> mPhones = new ArrayList<>();
  private long mRawContacts;
  private long mDataRows;

  @Override
  public boolean onCreate() {
    return true;
  }

  @Override
  public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
    getContext().enforceCallingOrSelfPermission(Manifest.permission.READ_CONTACTS, "Reading contacts");
    if (!uri.equals(Phone.CONTENT_URI)) {
      throw new IllegalArgumentException("Unknown URI " + uri);
    }
    // Unlike the device's contacts provider, projection, selection and sort order are ignored:
    // every stored phone comes back with these four columns.
    MatrixCursor cursor = new MatrixCursor(new String[] {Phone.RAW_CONTACT_ID, Phone.DISPLAY_NAME, Phone.NUMBER, Phone.TYPE});
    for (ContentValues phone : mPhones) {
      Long rawContactId = phone.getAsLong(Phone.RAW_CONTACT_ID);
      cursor.addRow(new Object[] {rawContactId, mNames.get(rawContactId), phone.get(Phone.NUMBER), phone.get(Phone.TYPE)});
    }
    return cursor;
  }

  @Override
  public Uri insert(Uri uri, ContentValues values) {
    getContext().enforceCallingOrSelfPermission(Manifest.permission.WRITE_CONTACTS, "Writing contacts");
    if (uri.equals(RawContacts.CONTENT_URI)) {
      return ContentUris.withAppendedId(uri, ++mRawContacts);
    }
    if (!uri.equals(Data.CONTENT_URI)) {
      throw new IllegalArgumentException("Unknown URI " + uri);
    }
    String mimeType = values.getAsString(Data.MIMETYPE);
    if (StructuredName.CONTENT_ITEM_TYPE.equals(mimeType)) {
      mNames.put(values.getAsLong(Data.RAW_CONTACT_ID), values.getAsString(StructuredName.DISPLAY_NAME));
    } else if (Phone.CONTENT_ITEM_TYPE.equals(mimeType)) {
      mPhones.add(new ContentValues(values));
    }
    return ContentUris.withAppendedId(uri, ++mDataRows);
  }

  @Override
  public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
    // Updates and deletes throw here, while the device's provider supports both.
    throw new UnsupportedOperationException();
  }

  @Override
  public int delete(Uri uri, String selection, String[] selectionArgs) {
    throw new UnsupportedOperationException();
  }

  @Override
  public String getType(Uri uri) {
    return null;
  }
}
