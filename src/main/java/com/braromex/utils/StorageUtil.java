package com.braromex.utils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class StorageUtil {

    /**
     * The files of the folder, an empty list when it is missing.
     */
    public static List<File> getListFile(String path) {
        List<File> files = new ArrayList<>();
        File[] children = new File(path).listFiles();
        if (children != null) {
            for (File child : children) {
                if (child.isFile()) {
                    files.add(child);
                }
            }
        }
        return files;
    }

    /**
     * The bytes of all files under the folder.
     */
    public static long folderSize(File folder) {
        File[] children = folder.listFiles();
        if (children == null) {
            return folder.isFile() ? folder.length() : 0;
        }
        long size = 0;
        for (File child : children) {
            size += folderSize(child);
        }
        return size;
    }
}
