package com.pelrinix.appemboss.util;

import android.support.v4.content.FileProvider;

/**
 * Provides a default implementation of FileProvider.
 */

public class GenericFileProvider extends FileProvider {}
