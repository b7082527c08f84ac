/*
 * Maps a file name to the drawable resource id of its type icon. create loads eleven extension
 * lists from string-array resources into static fields, once. getFileIcon lower-cases the name's
 * extension, checks those lists in a fixed order and returns the first match, taken from either
 * the "filelook" icon set or the plain icon set. create must run before getFileIcon, because the
 * lists stay null until then.
 */
package com.galvanix.ichat.util;

import android.content.Context;

import com.example.ui.R;

import java.util.Arrays;
import java.util.List;

import org.apache.commons.io.FilenameUtils;

public class FileTypeIconBuilder {

    /**
     * Holds the Context passed to the first create call. Later calls with a different context do
     * not replace it.
     */
    static Context context;// 上下文对象

    static FileTypeIconBuilder builder;

    /**
     * These lists are public and static. create fills them once, and every caller shares them.
     */
    public static List<String> fileTypesOfDoc;// 文档
    public static List<String> fileTypesOfPPT;// PPT
    public static List<String> fileTypesOfExcel;// EXCEL
    public static List<String> fileTypesOfPDF;// PDF
    public static List<String> fileTypesOfAPK;// APK
    public static List<String> fileTypesOfHtml;// HTML

    public static List<String> fileTypesOfZIP;// ZIP
    public static List<String> fileTypesOfImage;// 图片
    public static List<String> fileTypesOfVoice;// 音乐
    public static List<String> fileTypesOfVideo;// 视频
    public static List<String> fileTypesOfText;// TXT

    private FileTypeIconBuilder() {
    }

    //初始化
    public static FileTypeIconBuilder create(Context context) {
        // Only the first call reads the resource arrays. Later calls return the same builder
        // without reloading anything.
        if (builder == null) {
            FileTypeIconBuilder.context = context;
            builder = new FileTypeIconBuilder();

            fileTypesOfDoc = Arrays.asList(FileTypeIconBuilder.context.getResources().getStringArray(R.array.fileTypesOfDoc));
            fileTypesOfPPT = Arrays.asList(FileTypeIconBuilder.context.getResources().getStringArray(R.array.fileTypesOfPPT));
            fileTypesOfExcel = Arrays.asList(FileTypeIconBuilder.context.getResources().getStringArray(R.array.fileTypesOfExcel));
            fileTypesOfPDF = Arrays.asList(FileTypeIconBuilder.context.getResources().getStringArray(R.array.fileTypesOfPDF));
            fileTypesOfAPK = Arrays.asList(FileTypeIconBuilder.context.getResources().getStringArray(R.array.fileTypesOfAPK));
            fileTypesOfHtml = Arrays.asList(FileTypeIconBuilder.context.getResources().getStringArray(R.array.fileTypesOfHtml));

            fileTypesOfZIP = Arrays.asList(FileTypeIconBuilder.context.getResources().getStringArray(R.array.fileTypesOfZIP));
            fileTypesOfImage = Arrays.asList(FileTypeIconBuilder.context.getResources().getStringArray(R.array.fileTypesOfImage));
            fileTypesOfVoice = Arrays.asList(FileTypeIconBuilder.context.getResources().getStringArray(R.array.fileTypesOfVoice));
            fileTypesOfVideo = Arrays.asList(FileTypeIconBuilder.context.getResources().getStringArray(R.array.fileTypesOfVideo));
            fileTypesOfText = Arrays.asList(FileTypeIconBuilder.context.getResources().getStringArray(R.array.fileTypesOfText));
        }
        return builder;
    }

    /**
     * filelook set to true selects the filelook_icon_* drawables, and false selects the
     * file_icon_* drawables.
     */
    public int getFileIcon(String fileName,boolean filelook) {
        // FilenameUtils.getExtension returns the text after the last dot. For example,
        // "Report.PDF" becomes "pdf". A name with no dot gives an empty extension, which normally
        // ends at the unknown icon. The resource arrays must hold lower-case entries to match.
        String ext = FilenameUtils.getExtension(fileName).toLowerCase();

        // If an extension appears in more than one array, the list checked earlier wins.
        if (fileTypesOfDoc.contains(ext))
            return filelook ? R.drawable.filelook_icon_doc : R.drawable.file_icon_doc;
        if (fileTypesOfPPT.contains(ext))
            return filelook ? R.drawable.filelook_icon_ppt : R.drawable.file_icon_ppt;
        if (fileTypesOfExcel.contains(ext))
            return filelook ? R.drawable.filelook_icon_xls : R.drawable.file_icon_xls;
        if (fileTypesOfPDF.contains(ext))
            return filelook ? R.drawable.filelook_icon_pdf : R.drawable.file_icon_pdf;
        if (fileTypesOfAPK.contains(ext))
            return filelook ? R.drawable.filelook_icon_apk : R.drawable.file_icon_apk;
        if (fileTypesOfHtml.contains(ext))
            return filelook ? R.drawable.filelook_icon_html : R.drawable.file_icon_html;

        if (fileTypesOfZIP.contains(ext))
            return filelook ? R.drawable.filelook_icon_zip : R.drawable.file_icon_zip;
        if (fileTypesOfImage.contains(ext))
            return filelook ? R.drawable.filelook_icon_jpg : R.drawable.file_icon_jpg;
        if (fileTypesOfVoice.contains(ext))
            return filelook ? R.drawable.filelook_icon_mp3 : R.drawable.file_icon_mp3;
        if (fileTypesOfVideo.contains(ext))
            return filelook ? R.drawable.filelook_icon_video : R.drawable.file_icon_video;
        if (fileTypesOfText.contains(ext))
            return filelook ? R.drawable.filelook_icon_txt : R.drawable.file_icon_txt;

        // This is the fallback used when no list contains the extension.
        return filelook ? R.drawable.filelook_icon_unknow : R.drawable.file_icon_unknow;//未知文件
    }
}
