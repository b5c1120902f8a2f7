/*
 * Toggles a grid cell's selection by adding the tapped position to, or removing it from, the
 * shared ImagesActivity.selectedImages list, and swaps the cell background between the selected
 * and plain drawables.
 */
package com.zalridex.recoverImages;

import android.view.View;
import android.widget.AdapterView;

class ImageSelectListener implements AdapterView.OnItemClickListener {
	final ImagesActivity imagesActivity;
	
	ImageSelectListener(ImagesActivity imagesActivity){
		this.imagesActivity=imagesActivity;
	}
	

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		int resource;
		
		// Asks for the options menu to be rebuilt, so the restore item can follow whether the list
		// is empty.
		imagesActivity.invalidateOptionsMenu();	
		if(!ImagesActivity.selectedImages.contains(position)){
			ImagesActivity.selectedImages.add(position);
			resource=R.drawable.gridviewitemselected;
		}
		else{
			// Cast to Integer so remove(Object) drops the matching value, rather than remove(int)
			// dropping the element at that index.
			ImagesActivity.selectedImages.remove((Integer)position);
			resource=R.drawable.gridviewitem;
		}
		view.setBackgroundResource(resource);
	}

}
