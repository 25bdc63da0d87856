/*
 * Reads a whole text file from the app's assets through the given Context and returns it as one
 * string.
 */
package com.zalrevik.smart.buz.util;

import android.content.Context;
import android.content.res.AssetManager;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

/**
 * @describe：解析本地json文件asset
 */

public class GetJsonDataUtil {
    public String getJson(Context context, String fileName) {
        StringBuilder stringBuilder = new StringBuilder();
        AssetManager assetManager = context.getAssets();
        try (BufferedReader bf = new BufferedReader(new InputStreamReader(
                assetManager.open(fileName)))) {
            String line;
            // readLine drops line breaks, so the lines are joined with no separator.
            while ((line = bf.readLine()) != null) {
                stringBuilder.append(line);
            }
        } catch (IOException e) {
            // A missing or unreadable asset is only logged. The method then returns what was read
            // so far, which may be an empty string.
            e.printStackTrace();
        }
        return stringBuilder.toString();
    }

}
