/*
 * Static helpers that move whole strings to and from files: the app's private internal storage,
 * packaged assets and plain file paths. Failures are caught rather than thrown: the null-returning
 * readers give null, external writes give false, and internal writes only print the stack trace.
 * The byte-array readers size their buffer from the stream's available() count and decode with the
 * platform default charset, while readFromPath reads line by line.
 */
package io.edo.utils;

import android.content.Context;

import io.edo.edobase.App;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;

public class StringFile {

    public static void writeInternal(String data, String filename) {

        try {
            String fileContents = data;
            // MODE_PRIVATE replaces any existing file of that name; try-with-resources closes the
            // stream even if the write throws.
            try (FileOutputStream outputStream = App.getInstance().openFileOutput(filename, Context.MODE_PRIVATE)) {
                outputStream.write(fileContents.getBytes());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static String readInternal(String filename) {

        String contents = null;

        try {
            FileInputStream fis = App.getInstance().openFileInput(filename);
            // One read into a buffer sized by available(), then decoded with the default charset;
            // a missing file returns null without printing anything.
            byte[] buf = new byte[fis.available()];
            fis.read(buf);
            fis.close();

            contents = new String(buf);
        } catch (FileNotFoundException e) {
            // Does not exist?
        } catch (Exception e) {
            e.printStackTrace();
        }

        return contents;
    }

    public static String readFromAssets(String path) {

        InputStream fis = null;

        try {
            fis = App.getInstance().getAssets().open(path);
        } catch (IOException e) {
            e.printStackTrace();
        }

        // If opening the asset fails, read gets null and returns null.
        return read(fis);
    }

    public static String read(InputStream fis) {

        String contents = null;

        try {

            if (fis != null) {
                byte[] buf = new byte[fis.available()];
                fis.read(buf);
                fis.close();

                contents = new String(buf);
            }

        } catch (FileNotFoundException e) {
            // Does not exist?
        } catch (Exception e) {
            e.printStackTrace();
        }

        return contents;
    }

    /**
     * The caller owns the returned stream and must close it; null when the file is absent or
     * opening fails.
     */
    public static FileInputStream getFileInputStream(String filename) {

        try {
            FileInputStream fis = App.getInstance().openFileInput(filename);
            return fis;

        } catch (FileNotFoundException e) {
            // Does not exist?
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    public static boolean writeExternal(String content, String path, String filename) {


        String file = path + File.separator + filename;
        return writeExternal(content, file);
    }

    public static boolean writeExternal(String content, String file) {

        boolean status = true;

        File actual = new File(file);
        // Encoded with the platform default charset; any IOException, including a missing parent
        // directory, yields false.
        byte[] data = new String(content).getBytes();
        try {
            try (FileOutputStream out = new FileOutputStream(actual)) {
                out.write(data);
                out.flush();
            }

        } catch (IOException e) {
            status = false;
        }
        return status;
    }

    public static String readExternal(String file) {
        return readFromPath(file, null);
    }

    /**
     * Returns null when the file does not exist. Each line gets a trailing newline, so a last line
     * without one gains it. With maxLength set, reading stops after the line that pushes the
     * length past it, so the result can exceed maxLength by up to one line. An IOException returns
     * what was read so far.
     */
    public static String readFromPath(String file, Integer maxLength) {

        String text = null;
        File actual = new File(file);
        if (actual.exists()) {

            StringBuilder text2 = new StringBuilder();

            try (BufferedReader br = new BufferedReader(new FileReader(actual))) {
                String line;

                while ((line = br.readLine()) != null) {
                    text2.append(line);
                    text2.append('\n');

                    if (maxLength != null && text2.length() > maxLength) break;
                }

            } catch (IOException e) {
                // return what has been read so far
            }

            text = text2.toString();
        }

        return text;
    }
}
