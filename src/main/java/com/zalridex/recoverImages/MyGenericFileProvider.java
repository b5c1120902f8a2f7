package com.zalridex.recoverImages;

/**
 * Adds no behaviour; gives b.h.a.b_2 a separate class name.
 */
public class MyGenericFileProvider extends b.h.a.b_2{
}
