/*
 * Downloads files over HTTP and writes them to disk, and classifies file names by extension.
 * downloadFile runs asynchronously: on a successful response with a body it asks fileSupplier for
 * a target, streams the body to it through writeStreamToFile and hands the file to onSuccess.
 * Errors go to errorHandler, and its false result means the error was not handled. getUniqueFile
 * picks a name in a directory that is not yet taken by numbering copies.
 */
package com.jallara.crm.jlrcrm.util;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.core.util.Consumer;
import androidx.core.util.Supplier;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Locale;
import java.util.function.BiFunction;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class FileUtils {
    private static final TagLogger logger=new TagLogger(FileUtils.class.getSimpleName());
    /**
     * One client is shared by every download, so its connection pool and dispatcher are shared
     * too.
     */
    private static final OkHttpClient httpClient=new OkHttpClient();
    public static File getUniqueFile(String path, String fileName){
        // Splits at the first dot, so "a.tar.gz" gives the core "a" and the extension ".tar.gz";
        // fileName must contain a dot, or substring(0, -1) throws StringIndexOutOfBoundsException.
        int index=fileName.indexOf(".");
        String fileCoreName=fileName.substring(0,index);
        String fileExtension=fileName.substring(index);
        File result;
        index=0;
        // Tries the plain name first, then name(2), name(3) and so on, and returns the first that
        // does not exist; with a.pdf and a(2).pdf present it returns a(3).pdf.
        do{
            ++index;
            result=new File(path, (index==1?fileCoreName:fileCoreName+"("+index+")")+fileExtension);
        }while (result.exists());
        return result;
    }

    public static void downloadFile(Context context,String url,Supplier<File> fileSupplier,Consumer<File> onSuccess,BiFunction<Exception,Response,Boolean> errorHandler){
        Request request=new Request.Builder().url(url).build();
        // OkHttp runs these callbacks on its worker thread, not the main thread, so fileSupplier,
        // onSuccess and errorHandler run there too.
        httpClient.newCall(request).enqueue(new Callback() {
            private static InputStream openStream(Response response){
                return response.body().byteStream();
            }
            @Override
            public void onResponse(@NonNull Call call, @NonNull Response response) throws IOException {
                // A successful response without a body calls neither onSuccess nor errorHandler.
                if (response.isSuccessful()) {
                    if (response.body() != null) {
                        File savePath = fileSupplier.get();
                        // If writing throws an IOException, onResponse exits before onSuccess is
                        // called.
                        writeStreamToFile(()->openStream(response), savePath);
                        onSuccess.accept(savePath);
                    }
                } else {
                    // The toast only appears when errorHandler returns false. It is shown on the
                    // main thread, as a toast cannot be made on this call's thread.
                    if(!errorHandler.apply(null,response)){
                        new Handler(Looper.getMainLooper()).post(() -> ToastUtil.showShortToast(context,"文件下载失败"));
                    }
                }
            }

            @Override
            public void onFailure(@NonNull Call call, @NonNull IOException e) {
                // For network failures errorHandler gets the exception and a null response; for
                // HTTP errors it gets a null exception and the response.
                if(!errorHandler.apply(e,null)){
                    e.printStackTrace();
                }
            }
        });
    }

    public static boolean isSpreadsheet(String fileName){
        // The root locale keeps lowercasing independent of the device language.
        String lowerCaseFileName=fileName.toLowerCase(Locale.ROOT);
        return lowerCaseFileName.endsWith(".csv")||lowerCaseFileName.endsWith(".xls")||lowerCaseFileName.endsWith(".xlsx");
    }

    public static boolean isOfficeDocument(String fileName){
        String lowerCaseFileName=fileName.toLowerCase(Locale.ROOT);
        return lowerCaseFileName.endsWith(".doc")||lowerCaseFileName.endsWith(".docx")||lowerCaseFileName.endsWith(".csv")||lowerCaseFileName.endsWith("xls")||lowerCaseFileName.endsWith("xlsx");
    }

    public static boolean isWordDocument(String fileName){
        String lowerCaseFileName=fileName.toLowerCase(Locale.ROOT);
        return lowerCaseFileName.endsWith(".doc")||lowerCaseFileName.endsWith(".docx");
    }

    public static boolean isPdf(String fileName){
        String lowerCaseFileName=fileName.toLowerCase(Locale.ROOT);
        return lowerCaseFileName.endsWith(".pdf");
    }

    public static boolean isVideo(String fileName){
        String lowerCaseFileName=fileName.toLowerCase(Locale.ROOT);
        // Only these eight extensions count as video; the match is by name alone, not by content.
        return lowerCaseFileName.endsWith(".mp4")||
                lowerCaseFileName.endsWith(".mov")||
                lowerCaseFileName.endsWith(".avi")||
                lowerCaseFileName.endsWith(".wmv")||
                lowerCaseFileName.endsWith(".flv")||
                lowerCaseFileName.endsWith(".mkv")||
                lowerCaseFileName.endsWith(".m4v")||
                lowerCaseFileName.endsWith(".3gp");

    }

    public static void writeStreamToFile(Supplier<InputStream> inputStreamProvider,File saveFile) throws IOException {
        // An existing file is deleted first; parent directories are only created when the file did
        // not exist, since an existing file implies its parent exists.
        if (saveFile.exists()) {
            if (saveFile.delete()) {
                logger.debug("文件【" + saveFile.getAbsolutePath() + "】已存在，现已删除");
            }
        } else if (saveFile.getParentFile() != null && !saveFile.getParentFile().exists()) {
            logger.debug("父目录创建结果：" + saveFile.getParentFile().mkdirs());
        }
        // The input stream is opened only after the target is prepared, and try-with-resources
        // closes both streams even if reading or writing throws.
        try (InputStream inputStream = inputStreamProvider.get()) {
            try (FileOutputStream writeStream = new FileOutputStream(saveFile)) {
                // Copies in 4096-byte chunks until read returns -1, writing only the bytes
                // actually read each time.
                byte[] bytes = new byte[4096];
                while (true) {
                    int readLength = inputStream.read(bytes);
                    if (readLength != -1) {
                        writeStream.write(bytes, 0, readLength);
                    } else {
                        writeStream.flush();
                        break;
                    }
                }
            }
        }
        logger.debug("文件【" + saveFile.getAbsolutePath() + "】下载成功");
    }
}
