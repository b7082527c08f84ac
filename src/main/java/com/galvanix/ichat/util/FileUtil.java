/*
 * Static helpers for the file system and preferences: recursive deletion and cache clearing,
 * existence checks, size formatting, storage paths, saving and loading bitmaps, channel-based
 * copying, and small SharedPreferences stores. Most methods catch I/O exceptions, print them and
 * return a default (false, null, or the File as it stands) instead of throwing. SDPATH and SDPATHs
 * are computed once, when the class loads, from the external storage root. The splash helpers work
 * together: saveSplashImage empties a directory and writes one image, getSplashImageName prefers a
 * name starting with "new_", and deleteNewSplashImage removes the first such file.
 */
package com.galvanix.ichat.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;

import com.tornerio.utils.Logger;
import com.tornerio.utils.UserSession;
import com.galvanix.ichat.app.Constant;
import com.galvanix.ichat.bean.Message;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.channels.FileChannel;
import java.text.DecimalFormat;

public class FileUtil {

    /**
     * Folder that delFile and deleteDir operate on. SDPATHs below is the folder used by saveBitmap
     * and createSDDir.
     */
    public static String SDPATH = Environment.getExternalStorageDirectory() + "/formats/";

    public static String SDPATHs = Environment.getExternalStorageDirectory() + "/soleimages/";

    /**
     * 清空缓存
     */
    public static void clearCache(Context context) {

        // Clears both the app's own CACHE_DIR and the system cache directory. deleteFiles also
        // removes each directory itself, not only its contents.
        File logDir = new File(Constant.CACHE_DIR);
        if (logDir.exists()) {
            deleteFiles(logDir);
        }

        File cacheDir = context.getCacheDir();
        if (cacheDir.exists()) {
            deleteFiles(cacheDir);
        }
    }

    /**
     * Deletion runs depth-first, so children go before their parent, because File.delete fails on
     * a non-empty directory. listFiles returns null when currentDir is not a readable directory,
     * and then only the final delete is attempted. Results of delete are not checked.
     */
    public static void deleteFiles(File currentDir) {
        File[] files = currentDir.listFiles();
        if (files != null) {
            for (File f : files) {
                if (f.isDirectory()) {
                    deleteFiles(f);
                } else {
                    f.delete();
                }
            }
        }
        currentDir.delete();
    }


    public static File creatSDFile(String fileName) {
        File file = new File(fileName);
        try {
            // createNewFile returns false when the file already exists, so an existing file is
            // returned unchanged. Missing parent directories are not created.
            file.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return file;
    }


    public static File creatSDDir(String dirName) {


        File dir = new File(dirName);
        // mkdirs also creates missing parents. Its result is ignored, so the returned File may not
        // exist.
        dir.mkdirs();
        return dir;
    }

    public static void delFile(String fileName) {
        // fileName is relative to SDPATH. Only a regular file is removed; a directory with that
        // name is left in place.
        File file = new File(SDPATH + fileName);
        if (file.isFile()) {
            file.delete();
        }
        file.exists();
    }

    public static void deleteDir() {
        File dir = new File(SDPATH);
        if (!dir.exists() || !dir.isDirectory())
            return;

        // Top-level files are deleted directly and subdirectories are deleted recursively. The
        // emptied SDPATH folder is removed last.
        for (File file : dir.listFiles()) {
            if (file.isFile())
                file.delete(); // 删除所有文件
            else if (file.isDirectory())
                deleteFiles(file); // 递规的方式删除文件夹
        }
        dir.delete();// 删除目录本身
    }

    public static boolean fileIsExists(String path) {
        try {
            File f = new File(path);
            if (!f.exists()) {
                return false;
            }

        } catch (Exception e) {
            return false;
        }
        return true;
    }


    /**
     * Uses binary thresholds and two decimals. For example, 500 gives "500B", 1536 gives "1.50KB"
     * and 3145728 gives "3.00M".
     */
    public static String getSizeName(long len) {
        DecimalFormat decimalFormat = new DecimalFormat("0.00");
        if (len < 1024) {
            return len + "B";
        } else if (len >= 1024 && len < 1024 * 1024) {
            return decimalFormat.format(len / 1024.0) + "KB";
        } else {
            return decimalFormat.format(len / 1024.0 / 1024.0) + "M";
        }
    }

    public static boolean hasSDCard() {
        String status = Environment.getExternalStorageState();
        return status.equals(Environment.MEDIA_MOUNTED);
    }

    /**
     * 得到SD卡根目录
     *
     * @return
     */
    public static String getRootFilePath() {
        // When external storage is not mounted, falls back to the data directory path plus
        // "/data/".
        if (FileUtil.hasSDCard()) {
            return Environment.getExternalStorageDirectory().getAbsolutePath() + "/";
        } else {
            return Environment.getDataDirectory().getAbsolutePath() + "/data/";
        }
    }


    public static String readAddress(Context context) {
        // readAddress and writeAddress share the FILE_NAME store and the key "address_str". An
        // address that was never written reads as "".
        SharedPreferences pref = context.getSharedPreferences(FILE_NAME, Context.MODE_APPEND);
        return pref.getString("address_str", "");
    }

    public static void writeAddress(Context context, String str) {

        SharedPreferences share = context.getSharedPreferences(FILE_NAME, Context.MODE_APPEND);
        SharedPreferences.Editor editor = share.edit();
        editor.putString("address_str", str);
        // commit writes synchronously and reports success, but its result is ignored here.
        editor.commit();
    }

    public static final String FILE_NAME = "order_addr_id";


    /**
     * path must end with a separator, because picName is appended to it directly. mkdir creates
     * only the last level of the directory.
     */
    private void saveFile(Bitmap bm, String path, String picName) throws IOException {
        File dir = new File(path);
        if (!dir.exists()) {
            dir.mkdir();
        }
        File mediaFile = new File(path + picName);
        BufferedOutputStream bufos = new BufferedOutputStream(new FileOutputStream(mediaFile));
        bm.compress(Bitmap.CompressFormat.JPEG, 80, bufos);
        bufos.flush();
        bufos.close();
    }


    /**
     * 保存关注
     */
    public static void saveGuanZhu(Context context, String receiver, String usercustomerid, String niname, String headimg, String content) {

        // Stores "0" under receiver + "guanzhu", which getGuanZhuWelComeStr reads as "use the
        // built-in welcome text".
        SharedPreferences settings = context.getSharedPreferences("settings", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.putString(receiver + "guanzhu", "0");
        editor.commit();

        Message message = new Message();

        message.content = content;
        message.file = "";
        message.title = "";
        message.fileType = "";
        message.receiver = receiver;
        message.sender = UserSession.getInstance().userCustomerId;
        message.type = "0";
        // gid and createTime come from two separate currentTimeMillis calls, so they can differ by
        // a millisecond.
        message.gid = String.valueOf(System.currentTimeMillis());
        message.createTime = String.valueOf(System.currentTimeMillis());
        message.niname = niname;
        message.headimg = headimg;

        message.usercustomerid = usercustomerid;
        message.receivercustomerid = UserSession.getInstance().userCustomerId;
        message.receiver_headimg = UserSession.getInstance().headImg;
        message.receiver_niname = UserSession.getInstance().nickName;

        message.status = "0";

    }

    /**
     * Reads the key sender + "guanzhu". Both a missing entry and the stored "0" return the
     * built-in welcome string.
     */
    public static String getGuanZhuWelComeStr(Context context, String sender) {
        SharedPreferences settings = context.getSharedPreferences("settings", Context.MODE_PRIVATE);
        String guanzhu_str = settings.getString(sender + "guanzhu", "0");
        if (guanzhu_str.equals("0")) {

            guanzhu_str = "欢迎关注我的产品营销！";
        }

        return guanzhu_str;
    }


    // 将图片保存到SDCard
    public static boolean saveBitmap(Bitmap bitmap, String name) {
        boolean status = true;
        Logger.error("", "保存图片");
        try {
            // createSDDir("") resolves to SDPATHs itself and creates it only when external storage
            // is mounted. Otherwise opening the file throws, and the method returns false.
            if (!isFileExist(SDPATHs)) {
                createSDDir("");
            }
            File f = new File(SDPATHs, name + ".jpeg");
            // If name + ".jpeg" already exists, it is left untouched and true is still returned,
            // so a bitmap is never overwritten under the same name.
            if (!f.exists()) {
                FileOutputStream out = new FileOutputStream(f);
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
                out.flush();
                out.close();
            }
        } catch (FileNotFoundException e) {
            status = false;
            e.printStackTrace();
        } catch (IOException e) {
            status = false;
            e.printStackTrace();
        }

        return status;
    }

    // 保存文件
    public static File saveFile(File f, Bitmap bm) {
        FileOutputStream fos = null;
        try {
            // f is returned whether or not writing succeeded. For PNG, the quality value 100 is
            // ignored because the format is lossless.
            if (!f.exists()) {
                f.createNewFile();
            }
            fos = new FileOutputStream(f);
            bm.compress(Bitmap.CompressFormat.PNG, 100, fos);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // If the stream was never opened, fos is null here and nothing is flushed or closed.
        try {
            if (fos != null) {
                fos.flush();
                fos.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return f;
    }

    /**
     * 判断SDCard上的文件夹是否已经存在
     *
     * @param fileName
     * @return
     */
    public static boolean isFileExist(String fileName) {
        // Returns true for any existing path, whether it is a file or a directory.
        File file = new File(fileName);
        try {
            return file.exists();
        } catch (Exception e) {
            return false;
        }
    }


    public static File createSDDir(String dirName) {
        File dir = new File(SDPATHs + dirName);
        // The folder is created only when external storage is mounted. Otherwise the path is
        // returned without being created.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            dir.mkdirs();
        }
        return dir;
    }

    public static Bitmap getDiskBitmap(String pathString) {
        Bitmap bitmap = null;
        try {
            // Returns null when the path does not exist or when BitmapFactory cannot decode the
            // file.
            if (new File(pathString).exists()) {
                bitmap = BitmapFactory.decodeFile(pathString);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bitmap;
    }

    public static boolean setFileReadable(File file) {
        boolean flag = false;
        try {
            // Runs chmod as a separate process and returns true only when it exits with status 0.
            // waitFor blocks the calling thread until the process ends.
            String cmd = "chmod 755 " + file;
            Process process = Runtime.getRuntime().exec(cmd);
            if (process.waitFor() == 0) {
                flag = true;
            }
        } catch (IOException e) {
            e.printStackTrace();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        return flag;
    }

    /**
     * getSplashImageName:获取启动页文件名称. <br/>
     *
     * @param path
     * @param filename
     * @return
     */
    public static String getSplashImageName(String path, String filename) {
        // The result starts empty. A missing directory is created and "" is returned. Otherwise
        // the loop keeps the last name it sees and stops early at the first name starting with
        // "new_". For example, a listing of a.png, new_b.png, c.png gives "new_b.png", and a
        // listing of a.png, c.png gives "c.png".
        filename = "";
        File file = new File(path);
        if (file.exists() == false) {
            file.mkdir();
        } else {
            File[] files = file.listFiles();
            for (File f : files) {
                if (f.exists()) {
                    filename = f.getName();
                    if (filename.startsWith("new_")) {
                        break;
                    }
                }
            }
        }
        return filename;
    }

    public static void fileChannelCopy(File source, File target) {
        FileInputStream fi = null;
        FileOutputStream fo = null;
        FileChannel in = null;
        FileChannel out = null;
        try {
            fi = new FileInputStream(source);
            fo = new FileOutputStream(target);
            in = fi.getChannel();//得到对应的文件通道
            out = fo.getChannel();//得到对应的文件通道
            // Copies the whole of source into target, which FileOutputStream truncates first.
            in.transferTo(0, in.size(), out);//连接两个通道，并且从in通道读取，然后写入out通道
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                if (fi != null) {
                    fi.close();
                }
                if (in != null) {
                    in.close();
                }
                if (fo != null) {
                    fo.close();
                }
                if (out != null) {
                    out.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * saveSplashImage:保存启动页图片. <br/>
     *
     * @param parent
     * @param f
     * @param bm
     */
    public static void saveSplashImage(File parent, File f, Bitmap bm) {
        // 遍历所有文件并删除
        File[] files = parent.listFiles();
        // Every entry in parent is deleted before writing, so afterwards only f remains when f is
        // inside parent. Subdirectories are removed only if they are empty.
        for (File child : files) {
            if (child.exists()) {
                Logger.error("SplashActivity", "filename = " + child.getName());
                child.delete();
            }
        }

        FileOutputStream fos = null;
        try {
            if (f.exists() == false) {
                f.createNewFile();
            }
            fos = new FileOutputStream(f);
            bm.compress(Bitmap.CompressFormat.PNG, 100, fos);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            if (fos != null) {
                fos.flush();
                fos.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public static void deleteNewSplashImage(String path) {
        File dir = new File(path);
        // Removes at most one file: the first "new_" name in listing order.
        for (File f : dir.listFiles()) {
            if (f.exists() && f.getName().startsWith("new_")) {
                Logger.error("SplashActivity", "filename = " + f.getName());
                f.delete();
                break;
            }
        }

    }
}
