/*
 * Decodes a string by subtracting 2 from every char and then reversing their order; isPackageName
 * compares the decoded text with the context's package name.
 */
package com.zalridex.recoverImages;

import android.content.Context;

public class StringHelper {

	
	public static String reverseAndShift(String str) {
	    char[] chars = str.toCharArray();
	    int i, len = chars.length;

	    for (i = len-1; i >= 0; i--) {
	    	// For example, "dc" becomes "ba" here and then "ab" after the reversal loop.
	    	chars[i]-=2;
	    }
	    for (i = 0, len--; i < len; i++, len--) {
	        char temp = chars[i];
	        chars[i] = chars[len];
	        chars[len] = temp;
	    }
	    return String.copyValueOf(chars);
	}
	
	
	public static boolean isPackageName(String name,Context context){
		String packageName=context.getPackageName();
		String originalString=reverseAndShift(name);
		return originalString.equals(packageName);
	}
}
