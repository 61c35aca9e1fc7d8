/*
 * File and app helpers for the history-cleaning screen. They check an app label against
 * APP_HISTORY, count and delete the files under a folder, and open a folder in a file browser.
 */
package com.braromex.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.widget.CheckBox;

import com.braromex.minh.application.AppsListItem;
import com.braromex.minh.application.GetListApp;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class HistoryUtil {
    /**
     * Labels of the apps whose folders the history screen cleans.
     */
    private static final List<String> APP_HISTORY = Arrays.asList("Zalo", "Zing MP3", "WhatsApp", "Viber");

    /**
     * The labels of the installed user (non-system) apps.
     */
    public static ArrayList<String> getAppUser(Context context) {
        ArrayList<String> labels = new ArrayList<>();
        for (AppsListItem item : GetListApp.getAppUser(new ArrayList<AppsListItem>(), context)) {
            labels.add(item.getLabel());
        }
        return labels;
    }

    public static boolean checkAppHistory(String label) {
        return APP_HISTORY.contains(label);
    }

    public static boolean checkFolder(String path) {
        return new File(path).exists();
    }

    /**
     * The number of files under the folder, at any depth.
     */
    public static int countFileChid(String path) {
        // listFiles gives null for a path that is missing or not a folder, which counts as empty.
        File[] children = new File(path).listFiles();
        if (children == null) {
            return 0;
        }
        int count = 0;
        for (File child : children) {
            // A folder adds its contents rather than 1: a folder holding one file and a subfolder
            // with two files counts 3.
            count += child.isDirectory() ? countFileChid(child.getPath()) : 1;
        }
        return count;
    }

    /**
     * Deletes everything the folder holds and keeps the folder itself.
     */
    public static void getFolderAndFile(Context context, String path) {
        // This method and deleteFolderAndFile call each other, so each child is emptied and then
        // removed, depth-first. For a plain file, listFiles is null and nothing is done here.
        File[] children = new File(path).listFiles();
        if (children != null) {
            for (File child : children) {
                deleteFolderAndFile(context, child.getPath());
            }
        }
    }

    public static void deleteFolderAndFile(Context context, String path) {
        // Emptying comes first because File.delete does not remove a folder that still has
        // entries.
        getFolderAndFile(context, path);
        new File(path).delete();
    }

    /**
     * Opens the named folder of external storage in a file browser.
     */
    public static void openPathFolder(Context context, String folder) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // The path becomes a plain URI typed "resource/folder", and the chooser lists whichever
        // installed apps accept that type.
        intent.setDataAndType(Uri.parse(Environment.getExternalStorageDirectory() + "/" + folder), "resource/folder");
        context.startActivity(Intent.createChooser(intent, folder));
    }

    /**
     * Returns true when none of the boxes is ticked, and also when no box is passed.
     */
    public static boolean isNotCheck(CheckBox... checkBoxes) {
        for (CheckBox checkBox : checkBoxes) {
            if (checkBox.isChecked()) {
                return false;
            }
        }
        return true;
    }
}
