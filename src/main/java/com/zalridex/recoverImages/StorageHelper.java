/*
 * Returns the roots a scan starts from: a one-element list with the absolute path of primary
 * external storage. The context argument is never read.
 */
package com.zalridex.recoverImages;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.util.ArrayList;

public class StorageHelper {

	/**
	 * The storage roots to scan: the primary external storage, or null when there is none.
	 */
	public static ArrayList<String> getStoragePaths(Context context) {
		File root = Environment.getExternalStorageDirectory();
		// Missing storage, or storage that is not a directory, gives null rather than an empty
		// list, so callers must test for null.
		if (root == null || !root.isDirectory())
			return null;
		ArrayList<String> paths = new ArrayList<String>();
		paths.add(root.getAbsolutePath());
		return paths;
	}
}
