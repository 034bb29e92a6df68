/*
 * Subclasses the support library FileProvider without adding or overriding any behavior.
 */
package com.evlevik.view.analisevenda2.provider;

import android.support.v4.content.FileProvider;

public class GenericFileProvider extends FileProvider {
}
