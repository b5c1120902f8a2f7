package com.zalridex.recoverImages;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

//this layout keeps a grid view item square: its height always follows its width.

public class ImagesHeightAdjuster extends LinearLayout
{
	public static int itemSize;//measured side of the item minus a small margin
	
	public ImagesHeightAdjuster(Context context, AttributeSet attrs, int defStyle) 
	{
		super(context, attrs, defStyle);
	}
	
	public ImagesHeightAdjuster(Context context) 
	{
		super(context);
	}
	
	public ImagesHeightAdjuster(Context context, AttributeSet attrs) 
	{
		super(context, attrs);
	}
	
	@Override
	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) 
	{
		//the width spec is used for both axes so the item is never stretched
		
		super.onMeasure(widthMeasureSpec, widthMeasureSpec);
		// Forces a square. For example, a measured width of 530 px gives 530x530 and itemSize 520.
		setMeasuredDimension(getMeasuredWidth(), getMeasuredWidth() ); 
		// Static, so it holds the last item measured, shared by all items.
		ImagesHeightAdjuster.itemSize = getMeasuredWidth()-10;
		
	}
	
	
}
