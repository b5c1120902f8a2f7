/*
 * Holds static state shared between screens: file and folder-name lists, files keyed by folder
 * name, and the selected folder position, which is -1 when unset.
 */
package com.zalridex.recoverImages;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

public class RestoreState {

	public static ArrayList<File> restoredFiles = new ArrayList<File>();
	public static HashMap<String, ArrayList<File>> filesByFolder = new HashMap<String, ArrayList<File>>();
	public static ArrayList<String> folderNames = new ArrayList<String>();
	public static int selectedPosition=-1;
	
}
