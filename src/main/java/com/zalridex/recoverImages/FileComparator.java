/*
 * Compares only the last path element, case-sensitively, so "B.jpg" sorts before "a.jpg".
 */
package com.zalridex.recoverImages;

import java.io.File;
import java.util.Comparator;

/**
 * Orders files by name.
 */
class FileComparator implements Comparator<File> {

	@Override
	public int compare(File first, File second) {
		return first.getName().compareTo(second.getName());
	}
}
