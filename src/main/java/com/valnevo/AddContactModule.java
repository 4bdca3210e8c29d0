/*
 * Exposes a contact-creation call to the JavaScript side of a React Native app. createContact
 * hands the name, number and callback to saveNumberInBackground. That method first asks
 * contactExists whether the number is already stored. If it is not, the method inserts a new
 * contact holding the name and a mobile number as one provider batch. The outcome goes back
 * through the JavaScript callback as "success", "failed" or "exists".
 */
package com.valnevo;

import android.content.ContentProviderOperation;
import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.telephony.PhoneNumberUtils;
import android.util.Log;

import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;

import java.util.ArrayList;

public class AddContactModule extends ReactContextBaseJavaModule {
    /**
     * Set once in the constructor; both methods below use it to reach the device ContentResolver.
     */
    private ReactContext mContext;

    AddContactModule(ReactApplicationContext reactContext) {
        super(reactContext);
        mContext = reactContext;
    }

    @Override
    public String getName() {
        // JavaScript code looks this module up by this exact string, so renaming it breaks every
        // caller on that side.
        return "AddContactModule";
    }

    /**
     * Reads every stored phone row, sorted by display name, and returns true on the first row that
     * PhoneNumberUtils.compare reports as the same number. Because that comparison ignores
     * formatting characters, "98765-43210" and "98765 43210" count as one number.
     */
    public boolean contactExists(Context context, String number, ContentResolver contentResolver) {
        /// number is the phone number

        Uri lookupUri = ContactsContract.CommonDataKinds.Phone.CONTENT_URI;

        Cursor cursor = contentResolver.query(lookupUri, null, null, null,
                ContactsContract.Contacts.DISPLAY_NAME + " ASC");

        try {
            // This is a linear pass over all phone rows, so the cost grows with the size of the
            // address book.
            while (cursor.moveToNext()) {
                String storedNumber = cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));

                if (PhoneNumberUtils.compare(number, storedNumber)) {
                    return true;
                }
            }
        } finally {
            // The finally block closes the cursor even when the loop returns true early.
            cursor.close();
        }

        return false;
    }


    /**
     * Reports exactly one outcome string per call on the normal paths: "exists" when a match is
     * found, and otherwise "success" or "failed" depending on whether the batch applied.
     */
    private void saveNumberInBackground(final String displayName, final String phoneNumber, Callback callback) {
        // Prefixed to the caller's name with a space, so a displayName of "Store" is saved as
        // "digi Store".
        String contactName = "digi";

        if (!contactExists(mContext, phoneNumber, mContext.getContentResolver())) {
            ArrayList<ContentProviderOperation> ops = new ArrayList<>();
            // Operation 0 creates the raw contact. A null account type and name make it a
            // device-local contact that belongs to no sync account.
            ops.add(ContentProviderOperation.newInsert(
                    ContactsContract.RawContacts.CONTENT_URI)
                    .withValue(ContactsContract.RawContacts.ACCOUNT_TYPE, null)
                    .withValue(ContactsContract.RawContacts.ACCOUNT_NAME, null)
                    .build());

            // withValueBackReference(..., 0) fills RAW_CONTACT_ID with the id produced by
            // operation 0, so this row and the phone row must stay after the raw-contact insert in
            // the list.
            ops.add(ContentProviderOperation.newInsert(
                    ContactsContract.Data.CONTENT_URI)
                    .withValueBackReference(ContactsContract.CommonDataKinds.StructuredName.RAW_CONTACT_ID, 0)
                    .withValue(ContactsContract.Data.MIMETYPE, ContactsContract.CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE)
                    .withValue(ContactsContract.CommonDataKinds.StructuredName.DISPLAY_NAME,  contactName + " " + displayName)
                    .build());

            // Stores the number as a mobile-type phone row, and this is the column that
            // contactExists later matches against.
            ops.add(ContentProviderOperation.
                    newInsert(ContactsContract.Data.CONTENT_URI)
                    .withValueBackReference(ContactsContract.CommonDataKinds.Phone.RAW_CONTACT_ID, 0)
                    .withValue(ContactsContract.Data.MIMETYPE, ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE)
                    .withValue(ContactsContract.CommonDataKinds.Phone.NUMBER, phoneNumber)
                    .withValue(ContactsContract.CommonDataKinds.Phone.TYPE, ContactsContract.CommonDataKinds.Phone.TYPE_MOBILE)
                    .build());

            // Asking the Contact provider to create a new contact

            try {
                // applyBatch sends all three inserts to the contacts provider in one call, and any
                // exception it throws is caught below.
                mContext.getContentResolver().applyBatch(ContactsContract.AUTHORITY, ops);
                callback.invoke("success");

                Log.i("RESULT", "Seems like this customer contact isn’t stored on your phone. Contact  created as " + contactName + phoneNumber);

            }catch (Exception e) {
                // JavaScript receives "failed"; the stack trace and the log line are the only
                // local record of the cause.
                callback.invoke("failed");
                e.printStackTrace();
                Log.i("RESULT", "Seems like this customer contact isn’t stored on your phone. Contact  created as " + contactName + phoneNumber);
            }
        } else {
            // When the number is already stored, nothing is inserted.
            callback.invoke("exists");
        }

    }


    /**
     * Creates a contact for the number unless it is already stored
     */
    @ReactMethod
    public void createContact(String displayName, String number, Callback callback) {
        // Runs on the calling bridge thread; no other thread is started here.
        saveNumberInBackground(displayName, number, callback);
        Log.d("CalendarModule", "Create event called with name:");
    }
}
