// Stand-in for the Adjust SDK's Util (the called members only): reads an object the SDK saved in the app's files.
package com.adjust.sdk;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.ObjectInputStream;

public final class Util {
    private Util() {
    }

    public static <T> T readObject(Context context, String filename, String objectName, Class<T> type) {
        File file = new File(context.getFilesDir(), filename);
        if (!file.exists()) return null;
        try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(file))) {
            return type.cast(in.readObject());
        } catch (Exception e) {
            return null;
        }
    }
}
