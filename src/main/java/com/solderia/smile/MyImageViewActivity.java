/*
 * Full-screen viewer for an image file whose path arrives in the FILEPATH intent extra. The bitmap
 * is decoded before super.onCreate, retried at half resolution on OutOfMemoryError, and the screen
 * finishes with a toast if that also fails. The bitmap is handed to a MutilTouchImageView, and the
 * zoom buttons get listeners that receive this activity. updateBounds stores the drawable's bounds
 * and centre in the shared bounds and center fields. The bitmap is recycled in onDestroy.
 */
package com.solderia.smile;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.solderia.smile.ui.view.MutilTouchImageView;
import com.solderia.utils.Util;

public class MyImageViewActivity extends BaseActivity{
	
	MutilTouchImageView imageView;
	/**
	 * Intent extra key under which callers pass the image file path.
	 */
	public static final String FILEPATH = "filepath";
	
	private ImageButton zoomInButton;
	private ImageButton zoomOutButton;
	
	Matrix matrix = new Matrix();
	Rect bounds;
	PointF center;
	private Bitmap bitmap;
	private String filePath;

	// 记录当前图片的边界和中心点
	static void updateBounds(MyImageViewActivity activity) {
		activity.bounds = activity.imageView.getDrawable().getBounds();
		activity.center.x = activity.imageView.getDrawable().getBounds().centerX();
		activity.center.y = activity.imageView.getDrawable().getBounds().centerY();
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		filePath = this.getIntent().getStringExtra(FILEPATH);
		try{
			bitmap = BitmapFactory.decodeFile(filePath);
			}catch(OutOfMemoryError e){
			//报oom了，图片过大，尝试以inSampleSize = 2缩小加载，仍失败则提示用户
				System.gc();
				try{
					BitmapFactory.Options options = new BitmapFactory.Options();
					// A sample size of 2 halves each dimension, so a 2000x1500 image decodes as
					// 1000x750, about a quarter of the pixel memory.
					options.inSampleSize = 2;
					bitmap = BitmapFactory.decodeFile(filePath, options);
				}catch(OutOfMemoryError e1){
					Util.showToast(this, "图片太大，加载失败");
					// super.onCreate is still called on this path, because Android requires it
					// before onCreate returns, even when the activity is finishing.
					super.onCreate(savedInstanceState);
					this.finish();
					return;
				}
			}
		super.onCreate(savedInstanceState);
		//设置标题栏
		View view = actionBar.getCustomView();
		ImageView logo = (ImageView)view.findViewById(R.id.logo_area);
		logo.setVisibility(View.GONE);
		TextView titleText = (TextView) view.findViewById(R.id.title_area);
		titleText.setText("图片详情");
		setContentView(R.layout.multiimageview);
		
		// Created before the zoom listeners are attached, so updateBounds can write into it.
		center = new PointF();
		imageView = (MutilTouchImageView)this.findViewById(R.id.image_View);
		imageView.setBitmap(bitmap,true, true);

		zoomInButton = (ImageButton)this.findViewById(R.id.ibtn_zoom_in);
		zoomOutButton = (ImageButton)this.findViewById(R.id.ibtn_zoom_out);

		
		zoomInButton.setOnClickListener(new ImageZoomInListener(this));

		zoomOutButton.setOnClickListener(new ImageZoomOutListener(this));
	}
	
	@Override
	protected void onDestroy() {
		//退出当前界面，释放了资源
		if(bitmap != null && !bitmap.isRecycled()){
			bitmap.recycle();
			bitmap = null;
		}
		System.gc();
		super.onDestroy();
	}

}
