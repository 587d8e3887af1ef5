/*
 * Shows one education article from the intent extras "title", "source", "time" and "content",
 * built into HTML in a scrolling TextView. Images in that HTML are fetched through
 * MsgDetailImageGetter, created with this activity. ImageLoadTask gets each bitmap from a file
 * under external storage or, failing that, from its URL. It saves the bitmap, puts it at level 1
 * of the placeholder LevelListDrawable and sets the text again so the TextView draws the image.
 */
package com.solderia.mysmile.myview;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.LevelListDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.text.Html;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.solderia.mybase.BaseActionbarActivity;
import com.solderia.smile.R;
import com.solderia.smile.util.BitmapUtil;
import com.solderia.utils.StringUtil;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;

public class WoweEducationMsgDetailActivity extends BaseActionbarActivity {
    private TextView titleView, detailView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_education_msg_detail);

        View customView = actionBar.getCustomView();
        ImageView logoArea = (ImageView) customView.findViewById(R.id.logo_area);
        logoArea.setVisibility(View.GONE);
        titleView = (TextView) customView.findViewById(R.id.title_area);
        String content = getIntent().getExtras().getString("content");
        titleView.setText("详情");

        // "title" must be present because toString() is called on it. A missing "source" or "time"
        // appears as the text "null".
        String mtitle = getIntent().getExtras().getString("title").toString();
        String source = "来源:" + getIntent().getExtras().getString("source");
        String time = "日期：" + getIntent().getExtras().getString("time");

        String html = "<h3><font color=\"#252525\" size=\"18px\"><b>" + mtitle + "</b></font></h3> <small> <font color=\"#8f8f8f\">"
            + source + "  " + time + "</font></small><br/><br/><br/><br/>";

        // content is inserted as-is, so any HTML in it, including img tags, is rendered.
        html += "<h4><font  color=\"#888888\"   >" + content + "</font></h4>";

        detailView = (TextView) findViewById(R.id.detail);
        detailView.setMovementMethod(ScrollingMovementMethod.getInstance());
        // imageGetter is a field initialized at construction, so it already exists here.
        detailView.setText(Html.fromHtml(html, imageGetter, null));
    }

    Html.ImageGetter imageGetter = new MsgDetailImageGetter(this);

    final class ImageLoadTask extends AsyncTask {
        private LevelListDrawable drawable;
        private String imageUrl;
        private String localPath;
        /**
         * params[0] is the image URL and params[1] the placeholder drawable. The cache file name
         * comes from StringUtil.toFileName on the URL.
         */
        private Bitmap loadBitmap(Object... params) {
            imageUrl = (String) params[0];
            drawable = (LevelListDrawable) params[1];
            localPath = Environment.getExternalStorageDirectory() + "/Android/data/com.solderia.smile/files/"
                + StringUtil.toFileName(imageUrl);
            Bitmap bitmap = null;
            File localFile = new File(localPath);
            // A cached file is decoded directly. Otherwise the URL is opened, and any failure is
            // printed and leaves bitmap null.
            if (localFile.exists()) {
                bitmap = BitmapUtil.decodeFile(localPath);
            } else {
                InputStream in = null;
                try {
                    in = new URL(imageUrl).openStream();
                    bitmap = BitmapFactory.decodeStream(in);
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                } catch (MalformedURLException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                } finally {
                    // The stream is closed whether decoding succeeded or not.
                    if (in != null) {
                        try {
                            in.close();
                        } catch (IOException closeError) {
                            closeError.printStackTrace();
                        }
                    }
                }
            }
            return bitmap;
        }

        @Override
        protected final Object doInBackground(Object... params) {
            return loadBitmap(params);
        }

        @Override
        protected final void onPostExecute(Object result) {
            Bitmap bitmap = (Bitmap) result;
            // If loading failed, the placeholder drawable is left unchanged.
            if (bitmap == null)
                return;
            // The bitmap is saved after every successful load, including one read from the cache
            // file.
            BitmapUtil.saveBitmap(bitmap, localPath);
            BitmapDrawable bitmapDrawable = new BitmapDrawable(bitmap);
            // The bitmap goes in at level 1, and setLevel(1) switches the placeholder to it. The
            // bounds are set to the bitmap's pixel size.
            drawable.addLevel(1, 1, bitmapDrawable);
            drawable.setBounds(0, 0, bitmap.getWidth(), bitmap.getHeight());
            drawable.setLevel(1);
            CharSequence text = detailView.getText();
            // Setting the same text again makes the TextView lay out and draw with the updated
            // drawable.
            detailView.setText(text);
        }
    }
}
