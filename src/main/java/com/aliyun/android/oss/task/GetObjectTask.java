/*
 * Downloads one object from a bucket and returns its metadata and content as an ObjectResult. The
 * constructor fixes bucket and key, and validateParams rejects empty ones. createRequest builds a
 * signed GET with optional range and conditional headers, which execute sends when getObject calls
 * it. getObject then reads the whole body into memory and undoes encryption and then zip
 * compression as the object's meta headers direct. Once the response has been obtained, it
 * releases the connection whether or not that work succeeds.
 */
package com.aliyun.android.oss.task;

import com.aliyun.android.oss.OSSException;
import com.aliyun.android.oss.http.HttpMethod;
import com.aliyun.android.oss.http.HttpUtil;
import com.aliyun.android.oss.model.ObjectResult;
import com.aliyun.android.oss.model.Range;
import com.aliyun.android.util.CipherUtil;
import com.aliyun.android.util.CipherUtil.CipherAlgorithm;
import com.aliyun.android.util.CommonUtil;
import com.aliyun.android.util.ZipUtil;

import java.util.Date;

import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpUriRequest;

public class GetObjectTask extends BaseTask {
    /**
     * Byte range to fetch; when set, its toString form follows "bytes=" in the Range header.
     */
    private Range<Integer> range;
    private Date ifModifiedSince;
    private Date ifUnmodifiedSince;
    private String ifMatch;
    private String ifNoneMatch;
    /**
     * Used only when the object's x-oss-meta-encrypt header names an algorithm, and must then be
     * non-null and non-empty.
     */
    private byte[] decryptKey;
    private String contentType = null;
    private String contentEncoding = null;
    private String cacheControl = null;
    private String contentDisposition = null;
    private String contentLanguage = null;
    private String expires = null;
    private String bucketName;
    private String objectKey;

    public GetObjectTask(String bucketName, String objectKey) {
        super(HttpMethod.GET);
        this.bucketName = bucketName;
        this.objectKey = objectKey;
    }

    @Override
    protected void validateParams() {
        if (CommonUtil.isEmpty(bucketName)
                || CommonUtil.isEmpty(objectKey)) {
            throw new IllegalArgumentException("bucketName or objectKey not properly set");
        }
    }

    @Override
    protected HttpUriRequest createRequest() {
        // The signed resource and the request URL share the same encoded path, so the signature
        // covers the path the server receives.
        String path = PathEncoder.encode("/" + bucketName + "/" + objectKey);
        String url = baseUrl + path;
        HttpGet httpGet = new HttpGet(url);
        String gmt = CommonUtil.nowGmt();
        // Only the method, the date and the path are passed in here; the Range and conditional
        // headers added below are not part of the signature.
        String signature = HttpUtil.sign(accessKeyId,
                accessKeySecret,
                method.toString(),
                "",
                "",
                gmt,
                "",
                path);
        httpGet.setHeader("Authorization", signature);
        httpGet.setHeader("Date", gmt);
        httpGet.setHeader("Host", host);
        if (range != null) {
            HttpUtil.setOptionalHeader(httpGet, "Range", "bytes=" + range.toString());
        }
        // formatDate returns null for an unset date, and that null is what setOptionalHeader
        // receives.
        HttpUtil.setOptionalHeader(httpGet,
                "If-Modified-Since",
                CommonUtil.formatDate(ifModifiedSince));
        HttpUtil.setOptionalHeader(httpGet,
                "If-Unmodified-Since",
                CommonUtil.formatDate(ifUnmodifiedSince));
        HttpUtil.setOptionalHeader(httpGet, "If-Match", ifMatch);
        HttpUtil.setOptionalHeader(httpGet, "If-None-Match", ifNoneMatch);

        return httpGet;
    }

    public ObjectResult getObject() {
        // execute runs before the try, so failures while sending are not wrapped in OSSException
        // here, while everything after the response arrives is.
        HttpResponse response = execute();
        ObjectResult result = new ObjectResult(bucketName, objectKey);
        try {
            result.setMeta(HttpUtil.parseMeta(response));
            byte[] content = HttpUtil.readAll(response.getEntity().getContent());
            // the object's meta headers tell whether it was stored encrypted and/or zipped
            String encrpytAlgorithm = result.getMeta().getHeaders()
                    .get("x-oss-meta-encrypt");
            if (!CommonUtil.isEmpty(encrpytAlgorithm)) {
                // This check sits inside the try, so its IllegalArgumentException reaches the
                // caller wrapped in OSSException; an unrecognised algorithm name fails in valueOf
                // and is wrapped the same way.
                if (decryptKey == null || CommonUtil.isEmpty(new String(decryptKey))) {
                    throw new IllegalArgumentException("decrypt should not be null");
                }
                content = CipherUtil.decrypt(content,
                        decryptKey,
                        CipherAlgorithm.valueOf(encrpytAlgorithm));
            }
            // Decompression runs after decryption, so content stored as encrypted zip data comes
            // back as plain bytes; any compress value other than exactly "zip" leaves the content
            // as it is.
            String compressAlgorithm = result.getMeta().getHeaders()
                    .get("x-oss-meta-compress");
            if (!CommonUtil.isEmpty(compressAlgorithm) && compressAlgorithm.equals("zip")) {
                content = ZipUtil.unzip(content);
            }
            result.setContent(content);

        } catch (Exception e) {
            throw new OSSException(e);
        } finally {
            // Runs on success and on failure, after the body has already been copied into the byte
            // array.
            release();
        }
        return result;
    }

}
