/*
 * Shared test helpers: laying out files under Robolectric's external storage, registering folders
 * in RestoreState as a scan would, resetting static state and finding views by type.
 */
package com.zalridex.recoverImages;

import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * Files on the test's external storage, the folders that a scan leaves in RestoreState, and the state
 * that earlier tests leave behind.
 */
class TestFiles {

	static void clearState() {
		RestoreState.restoredFiles.clear();
		RestoreState.filesByFolder.clear();
		RestoreState.folderNames.clear();
		// The consent singleton keeps any state a test set, so it goes back to UNKNOWN.
		c.c.a.d.c().setState(new c.c.a.f(c.c.a.f.Kind.UNKNOWN));
	}

	/** A file under external storage whose content is its own path. */
	static File write(String path) throws IOException {
		File file = new File(Environment.getExternalStorageDirectory(), path);
		file.getParentFile().mkdirs();
		// Paths differ, so every written file has distinct bytes for the copy checks.
		Files.write(file.toPath(), path.getBytes(StandardCharsets.UTF_8));
		return file;
	}

	static void folder(String name, File... files) {
		RestoreState.folderNames.add(name);
		// A fresh list lets tests change it; reusing a name replaces its files but adds the name
		// to folderNames twice.
		RestoreState.filesByFolder.put(name, new ArrayList<File>(Arrays.asList(files)));
	}

	/** The first view of the given type under root. */
	static <T extends View> T find(View root, Class<T> type) {
		if (type.isInstance(root))
			return type.cast(root);
		// Searches depth-first in child order; a view that is not a ViewGroup skips the loop and
		// yields null.
		for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
			T found = find(((ViewGroup) root).getChildAt(i), type);
			if (found != null)
				return found;
		}
		return null;
	}
}
