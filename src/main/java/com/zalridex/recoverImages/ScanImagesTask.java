/*
 * Walks the given root paths off the UI thread and collects .jpg, .jpeg and .png files, in any
 * case, into RestoreState.restoredFiles. Back on the UI thread, it sorts them and groups them by
 * parent folder name into RestoreState.filesByFolder and folderNames. Five seconds later,
 * FoldersLaunchRunnable opens the folder screen.
 */
package com.zalridex.recoverImages;

import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Handler;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.regex.Pattern;

public class ScanImagesTask extends AsyncTask<Void, Integer, Void> {

	ArrayList<String> paths;
	Activity activity;
	Context context;

	ScanImagesTask(ArrayList<String> paths, Activity activity, Context context) {

		this.paths = paths;
		this.activity = activity;
		this.context = context;

	}

	@Override
	protected Void doInBackground(Void... params) {

		for (int i = 0; i < paths.size(); i++) {
			scanDirectory(paths.get(i), false);
		}
		return null;
	}

	public void scanDirectory(String path, boolean exclude) {

		File dir = new File(path);
		// listFiles returns null for a path that isn't a readable directory, so such a path is
		// skipped.
		File[] subFolders = dir.listFiles();
		if (subFolders == null)
			return;

		subFolders = sortFiles(subFolders);

		String regex = "(.*)((\\.(jpg||jpeg||png))$)";

		// Folders marked with .nomedia are scanned as hidden
		if (new File(path + "/.nomedia").exists()) {

			exclude = true;

		}

		for (File file : subFolders) {

			if (file.isFile()) {

				String fileName = file.getName().toLowerCase();
				if (fileName.endsWith(".jpg") || fileName.endsWith(".jpeg") || fileName.endsWith(".png")) {
					// The pattern matches every name that passed the extension check, so the
					// exclude flag does not change which files get collected.
					if (Pattern.compile(regex, Pattern.CASE_INSENSITIVE).matcher(fileName).matches() || exclude == true) {

						if (!RestoreState.restoredFiles.contains(file)) {
							RestoreState.restoredFiles.add(file);
						}
					}
				}
			}
			if (file.isDirectory()) {

				// Dot-named folders, and everything below an excluded folder, recurse with exclude
				// set; once set, it never resets further down.
				if (Pattern.compile("(^\\.)(.*)", Pattern.CASE_INSENSITIVE).matcher(file.getName()).matches()
						|| exclude == true) {

					scanDirectory(file.getAbsolutePath(), true);
				} else {
					scanDirectory(file.getAbsolutePath(), exclude);
				}
			}
		}
	}

	@Override
	protected void onPostExecute(Void result) {

		File[] files = new File[RestoreState.restoredFiles.size()];
		RestoreState.restoredFiles.toArray(files);
		files = sortFiles(files);

		// Group the found files by the name of their parent folder
		for (int i = 0; i < files.length; i++) {

			String[] tokens = files[i].getAbsolutePath().split("/");
			// The second-to-last path segment is the parent folder's name, so
			// /sdcard/DCIM/Camera/a.jpg gives Camera; folders with the same name in different
			// places share one group.
			String folderName = tokens[tokens.length - 2];

			if (RestoreState.filesByFolder.containsKey(folderName))
				RestoreState.filesByFolder.get(folderName).add(files[i]);
			else {
				ArrayList<File> temp = new ArrayList<File>();
				temp.add(files[i]);
				// folderNames keeps the first-seen order of the sorted files and supplies the
				// positions the adapters index by.
				RestoreState.folderNames.add(folderName);
				RestoreState.filesByFolder.put(folderName, temp);
			}

		}
		Handler handler = new Handler();
		handler.postDelayed(new FoldersLaunchRunnable(this), 5000);
	}

	@Override
	protected void onProgressUpdate(Integer... values) {
		super.onProgressUpdate(values);
	}

	File[] sortFiles(File[] subFolders) {

		ArrayList<File> fileList = new ArrayList<File>();
		for (int i = 0; i < subFolders.length; i++) {
			fileList.add(subFolders[i]);
		}

		try {
			Collections.sort(fileList, new FileComparator());
		} catch (Exception x) {
			x.printStackTrace();
		}
		// The list has as many elements as subFolders, so toArray fills and returns that same
		// array; if sorting throws, the original order stays.
		return fileList.toArray(subFolders);
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
	}

}
