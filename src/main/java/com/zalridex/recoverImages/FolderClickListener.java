/*
 * Starts ImagesActivity for the folder row the user taps, passing the row position along.
 */
package com.zalridex.recoverImages;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class FolderClickListener implements AdapterView.OnItemClickListener {
	
	final FoldersActivity folderActivity;
	FolderClickListener(FoldersActivity folderActivity){
		this.folderActivity=folderActivity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Intent i = new Intent(folderActivity,ImagesActivity.class);
		i.putExtra("position", position);    
		// Also kept statically so ImagesActivity can fall back to it when its intent has no
		// extras.
		RestoreState.selectedPosition=position;
		folderActivity.startActivity(i);
	}

}
