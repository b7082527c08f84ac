/*
 * Holds one image entry with id and path strings, a selection flag and a sortId, and orders
 * entries by that sortId.
 */
package com.tornerio.bean;

import java.io.Serializable;

public class ImageItem implements Serializable, Comparable {
    private static final long serialVersionUID = -6309861152959179460L;
    public String imageId;// 图片ID
    public String thumbnailPath;// 缩略图路径
    public String imagePath;// 原图路径
    public boolean isSelected = false;
    public int sortId = -1;

    /**
     * Returns this sortId minus the other's, so 2 compared with 5 gives -3 and entries sort
     * ascending, with the default -1 placed before 0. An argument that is not an ImageItem
     * compares as equal and gives 0.
     */
    @Override
    public int compareTo(Object another) {
        if (another instanceof ImageItem) {
            return this.sortId - ((ImageItem) another).sortId;
        } else {
            return 0;
        }
    }

}
