/*
 * Holds seven public static int constants, each set once in the static initializer to one of seven
 * consecutive values.
 */
package com.google.android.gms.ads.d;

public final class a_2
{
    public static final int s1;
    public static final int s2;
    public static final int s3;
    public static final int s4;
    public static final int s5;
    public static final int s6;
    public static final int s7;
    
    static {
        s1 = 2131624094;
        s2 = 2131624095;
        s3 = 2131624096;
        s4 = 2131624097;
        s5 = 2131624098;
        s6 = 2131624099;
        s7 = 2131624100;
    }
}
