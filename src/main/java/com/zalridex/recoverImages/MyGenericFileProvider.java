package com.zalridex.recoverImages;

import androidx.core.content.FileProvider;

/**
 * Adds no behaviour; gives FileProvider a separate class name.
 */
public class MyGenericFileProvider extends FileProvider{
}
