/*
 * Serializable holder for one item's name, image and thumbnail strings.
 */
package com.pelrinix.appemboss.bean;

import java.io.Serializable;

public class ImagesBean implements Serializable{

    public String ad_name;
    public String ad_image;


    public String ad_thumb;
}
