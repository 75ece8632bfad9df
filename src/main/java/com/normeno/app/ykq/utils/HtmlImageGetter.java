/*
 * Supplies images for HTML rendered into a TextView. For each image source it returns an empty
 * LevelListDrawable at once, while an AsyncTask fetches the URL in the background. Back on the
 * main thread, the task adds the decoded bitmap as level 1, sizes the drawable to the bitmap and
 * re-sets the TextView's text so it redraws. A failed download leaves the placeholder empty.
 */
package com.normeno.app.ykq.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LevelListDrawable;
import android.os.AsyncTask;
import android.text.Html;
import android.widget.TextView;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;

public class HtmlImageGetter implements Html.ImageGetter {

    TextView textView;

    public HtmlImageGetter(TextView textView) {
        this.textView = textView;
    }

    @Override
    public Drawable getDrawable(String source) {
        LevelListDrawable levelListDrawable = new LevelListDrawable();
        ImageLoadTask imageLoadTask = new ImageLoadTask();
        // The source string and the placeholder travel as untyped params, and decodeBitmap casts
        // them back in this order, so index 0 must be the String and index 1 the drawable.
        imageLoadTask.execute(source, levelListDrawable);
        return levelListDrawable;
    }

    private final class ImageLoadTask extends AsyncTask<Object, Void, Bitmap> {

        private LevelListDrawable levelDrawable;

        @Override
        protected Bitmap doInBackground(Object... params) {
            return decodeBitmap(params);
        }

        @Override
        protected void onPostExecute(Bitmap bitmap) {
            showBitmap(bitmap);
        }

        protected Bitmap decodeBitmap(Object... params) {
            Bitmap bitmap = null;
            String source = (String) params[0];
            // The placeholder is kept in a field so that onPostExecute can reach it after the
            // background step.
            levelDrawable = (LevelListDrawable) params[1];
            try {
                URL url = new URL(source);
                InputStream inputStream = url.openStream();
                bitmap = BitmapFactory.decodeStream(inputStream);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (MalformedURLException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
            return bitmap;
        }

        protected void showBitmap(Bitmap bitmap) {
            // A null bitmap (malformed URL or failed read) adds no level, so the placeholder stays
            // blank.
            if (bitmap != null) {
                BitmapDrawable bitmapDrawable = new BitmapDrawable(bitmap);
                levelDrawable.addLevel(1, 1, bitmapDrawable);
                levelDrawable.setBounds(0, 0, bitmap.getWidth(), bitmap.getHeight());
                levelDrawable.setLevel(1);
                // re-set the text so the TextView redraws with the loaded image
                CharSequence t = textView.getText();
                textView.setText(t);
            }
        }
    }

}
