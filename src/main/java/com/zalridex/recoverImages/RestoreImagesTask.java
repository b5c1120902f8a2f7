package com.zalridex.recoverImages;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Environment;
import android.provider.MediaStore;
import android.widget.Toast;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.channels.FileChannel;
import java.util.ArrayList;

/**
 * Copies the selected files of one folder into RestoredPictures on external storage and registers
 * each copy with MediaStore, off the main thread.
 */
public class RestoreImagesTask extends AsyncTask<Void, Integer, Void> {

	Context context;
	Activity activity;
	int folderIndex;
	/**
	 * Positions within the folder's list in RestoreState.filesByFolder, as used by ImagesAdapter.
	 */
	ArrayList<Integer> selectedIndices;
	boolean copyFailed;

	RestoreImagesTask(Context context, int folderIndex, ArrayList<Integer> selectedIndices, Activity activity) {

		this.context = context;
		this.folderIndex = folderIndex;
		this.selectedIndices = selectedIndices;
		this.activity = activity;
	}

	@Override
	protected Void doInBackground(Void... params) {

		restoreImages();
		return null;
	}

	public void restoreImages() {
		
		String folderName = RestoreState.folderNames.get(folderIndex);
		
		String restoredMediaFile = Environment.getExternalStorageDirectory().getPath()
				.concat("/RestoredPictures/");

		File newFile;
		File oldFile;
		File newDir = new File(restoredMediaFile);
		String mimeType = "";

		if (!newDir.exists()) {
			// mkdir creates only the last directory level, and its result is not checked.
			newDir.mkdir();
		}

		for (int i = 0; i < selectedIndices.size(); i++) {
			oldFile = RestoreState.filesByFolder.get(folderName).get(selectedIndices.get(i));
			String extension = "";
			String filePath = oldFile.getName();
			// The scanner collects only names ending in .jpg, .jpeg or .png, in any case, so a dot
			// is always found.
			int dotIndex = filePath.lastIndexOf(".");
			extension = filePath.substring(dotIndex).toLowerCase();
			filePath = filePath.substring(0, dotIndex);
			newFile = new File(restoredMediaFile, filePath.concat(extension));

			try {
				copyFile(oldFile, newFile);
				ContentResolver cr = context.getContentResolver();
				ContentValues cv = new ContentValues();
			
				// The extension keeps its leading dot
				if (extension.equals(".jpg") || extension.equals(".jpeg")) {
					mimeType = "image/jpeg";
					cv.put(MediaStore.Images.Media.MIME_TYPE, mimeType);
				}
				if (extension.equals(".png")) {
					mimeType = "image/png";
					cv.put(MediaStore.Images.Media.MIME_TYPE, mimeType);
				}
				cv.put(MediaStore.Images.Media.TITLE, filePath);
				// Must name the same path newFile was written to. This holds because
				// restoredMediaFile ends with "/".
				cv.put(MediaStore.Images.Media.DATA, restoredMediaFile + filePath + extension);
				

				cr.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, cv);

			} catch (IOException e) {
				// A failed copy is logged and noted, and the loop goes on with the next file.
				e.printStackTrace();
				copyFailed = true;
			}
		}

	}

	public void copyFile(File src, File dst) throws IOException {

		// A file restored from RestoredPictures itself is already in place; opening it for output
		// would truncate it.
		if (src.getCanonicalFile().equals(dst.getCanonicalFile()))
			return;
		// An existing destination file is truncated and overwritten. Both streams close on any exit.
		try (FileInputStream inStream = new FileInputStream(src);
				FileOutputStream outStream = new FileOutputStream(dst)) {

			FileChannel inChannel = inStream.getChannel();
			FileChannel outChannel = outStream.getChannel();

			inChannel.transferTo(0, inChannel.size(), outChannel);
		}
	}

	@Override
	protected void onPostExecute(Void result){

		// Runs on the main thread after every file is handled, so showing UI is allowed here.
		RestoreDoneDialog doneDialog = new RestoreDoneDialog(this.activity);
		doneDialog.show();


		Toast.makeText(activity, copyFailed ? "Some images could not be restored !" :
				"Restoring Completed Please Check your gallery !",
				Toast.LENGTH_LONG).show();
		
	}
}
