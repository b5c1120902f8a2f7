/*
 * An ImageView that clips its drawing to a rounded rectangle of the view's current size, using the
 * static cornerRadius shared by all instances.
 */
package com.zalridex.recoverImages;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

	public class RoundedImageView extends ImageView
	
	{
	/**
	 * Static, so changing it affects every instance on its next draw.
	 */
	public static float cornerRadius=6.0f;
		public RoundedImageView(Context context)
		{
			super(context);
		}
		
		public RoundedImageView(Context context, AttributeSet attrs)
		{
			super(context, attrs);
		}
		
		public RoundedImageView(Context context, AttributeSet attrs, int defStyle)
		{
			super(context, attrs, defStyle);
		}
		
		@Override
		protected void onDraw(Canvas canvas) 
		{
			Path clipPath=new Path();
			RectF rect = new RectF(0, 0, this.getWidth(), this.getHeight());
			clipPath.addRoundRect(rect, cornerRadius, cornerRadius, Path.Direction.CW);
			// The clip is applied before super.onDraw, so the image itself is drawn inside the
			// rounded shape.
			canvas.clipPath(clipPath);
			super.onDraw(canvas);
		}
	}
