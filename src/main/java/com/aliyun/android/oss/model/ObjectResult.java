/*
 * The bucket and key it was asked for are fixed at construction, and the task sets headers and
 * content afterwards; both stay null until they are set.
 */
package com.aliyun.android.oss.model;

/**
 * An object read from the file-storage server: its headers and its content.
 */
public class ObjectResult {
    private final String bucketName;
    private final String objectKey;
    private ObjectMeta meta;
    /**
     * The whole body is held in memory, as HttpUtil.readAll returns it.
     */
    private byte[] content;

    public ObjectResult(String bucketName, String objectKey) {
        this.bucketName = bucketName;
        this.objectKey = objectKey;
    }

    public String getBucketName() {
        return bucketName;
    }

    public String getObjectKey() {
        return objectKey;
    }

    public ObjectMeta getMeta() {
        return meta;
    }

    public void setMeta(ObjectMeta meta) {
        this.meta = meta;
    }

    public byte[] getContent() {
        return content;
    }

    public void setContent(byte[] content) {
        this.content = content;
    }
}
