package com.cydalin.account;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 功能描述：文件/文件夹操作
 */
public class FileUtil {
    /**
     * 复制文件夹
     *
     * @param oldPath 原文件路径，如：/sdcard/download/
     * @param newPath 复制后路径 如：/sdcard/123/
     * @return 源路径不存在时返回 -1，否则返回 0
     */
    public  int copy(String oldPath, String newPath) {
        // Copies a directory tree recursively. Returns -1 only when the top source is missing.
        // Results of nested copies and file copies are ignored.
        File file = new File(oldPath);
        if (!file.exists()) {
            //如果文件不存在
            return -1;
        }
        // oldPath must name a directory for listFiles to return entries.
        File[] files = file.listFiles();
        File temp;
        File newDir = new File(newPath);
        if (!newDir.exists())
            newDir.mkdirs();//新建目录
        for (int i = 0; i < files.length; i++) {
            //文件列表
            temp = files[i];
            if (temp.isDirectory()) {
                //递归文件夹
                copy(temp.getPath() + "/", newPath + temp.getName()
                        + "/");
            } else {
                copySdcardFile(temp.getPath(), newPath + "/"
                        + temp.getName());
            }
        }
        return 0;
    }

    /**
     * 复制文件
     *
     * @param fromFile File
     * @param toFile   File
     */
    public int copySdcardFile(String fromFile, String toFile) {
        // Returns 0 on success and -1 on any exception. An existing target file is overwritten.
        // Both streams are closed on either path.
        try (
            //创建输入流
            InputStream inputStream = new FileInputStream(fromFile);
            //创建输出流
            OutputStream outputStream = new FileOutputStream(toFile)) {
            byte buffer[] = new byte[1024];
            int count;
            while ((count = inputStream.read(buffer)) > 0) {
                //写入内容
                outputStream.write(buffer, 0, count);
            }
        } catch (Exception ex) {
            return -1;
        }
        return 0;
    }

}
