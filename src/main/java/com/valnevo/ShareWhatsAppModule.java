package com.valnevo;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.Log;

import androidx.annotation.NonNull;

import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.uimanager.IllegalViewOperationException;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * React Native module registered as "ShareWhatsApp". It downloads an image, then sends it with a
 * text message to WhatsApp.
 */
public class ShareWhatsAppModule extends ReactContextBaseJavaModule {

  ShareWhatsAppModule(ReactApplicationContext context) {
    super(context);
  }

  @NonNull
  @Override
  public String getName() {
    return "ShareWhatsApp";
  }

  // Downloads the image and stores it in the media store, returning its content URI
  private Uri getBitmapFromURL(String src) {
    // Returns null, so no URI to attach, when the image can't be downloaded, decoded or saved.
    try {
      URL url = new URL(src);
      HttpURLConnection connection = (HttpURLConnection) url.openConnection();
      connection.setDoInput(true);
      connection.connect();
      InputStream input = connection.getInputStream();
      Bitmap myBitmap = BitmapFactory.decodeStream(input);
      input.close();
      connection.disconnect();
      if (myBitmap == null) {
        return null;
      }
      ByteArrayOutputStream bytes = new ByteArrayOutputStream();
      myBitmap.compress(Bitmap.CompressFormat.JPEG, 100, bytes);
      // Each call adds a new media store entry titled "Title", even when the same source is shared
      // again.
      String path = MediaStore.Images.Media.insertImage(getReactApplicationContext().getContentResolver(), myBitmap, "Title", null);
      return path == null ? null : Uri.parse(path);
    } catch (IOException e) {
      e.printStackTrace();
      return null;
    }
  }

  @ReactMethod
  public void shareMessage(Callback errorCallback, String file, String message, String fileType) {
    try {
      Uri imageUri = getBitmapFromURL(file);
      Intent waIntent = new Intent(Intent.ACTION_SEND);
      waIntent.setType("text/plain");
      // Only WhatsApp may handle this intent. If it is not installed, startActivity throws
      // ActivityNotFoundException, which is logged below and passed to errorCallback.
      waIntent.setPackage("com.whatsapp");

      waIntent.putExtra(Intent.EXTRA_TEXT, message);
      waIntent.putExtra(Intent.EXTRA_STREAM, imageUri);
      // This replaces the earlier "text/plain", so the final type is "image/" plus fileType. For
      // example, "png" gives "image/png".
      waIntent.setType("image/" + fileType);
      // Lets WhatsApp read the content URI passed in EXTRA_STREAM.
      waIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
      // Started from the application context, which has no task for WhatsApp to join.
      waIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
      try {

        getReactApplicationContext().startActivity(waIntent);

      } catch (ActivityNotFoundException ex) {
        Log.e("Whatsapp Log", "Whatsapp have not been installed.");
        errorCallback.invoke(ex.getMessage());
      }

    } catch (IllegalViewOperationException e) {
      errorCallback.invoke(e.getMessage());
    }
  }


}
