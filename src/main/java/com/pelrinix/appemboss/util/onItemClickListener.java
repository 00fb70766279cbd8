/*
 * Callback receiving the int position of a chosen item.
 */
package com.pelrinix.appemboss.util;

public interface onItemClickListener {
    void itemClickedOption(int position);
}
