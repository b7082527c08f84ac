/*
 * Public fields only. count is set separately from imageList, so nothing keeps the two equal.
 */
package com.tornerio.bean;

import java.util.List;

/**
 * An album of the phone's pictures: its name, how many pictures it has and the pictures.
 */
public class ImageBucket {

    public int count;
    public String bucketName;
    public List<ImageItem> imageList;
}
