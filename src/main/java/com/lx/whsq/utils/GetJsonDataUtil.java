/*
 * Reads an asset file line by line as UTF-8 and joins the lines with no separators, so line breaks
 * are lost while JSON text still parses.
 */
package com.lx.whsq.utils;

import android.content.Context;
import android.content.res.AssetManager;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

/**
 * Reads a text file from assets (for example the region list city.min.json) into a String.
 */
public class GetJsonDataUtil {

    public String getJson(Context context, String fileName) {
        StringBuilder stringBuilder = new StringBuilder();
        try {
            AssetManager assetManager = context.getAssets();
            BufferedReader bf = new BufferedReader(new InputStreamReader(assetManager.open(fileName), "UTF-8"));
            String line;
            while ((line = bf.readLine()) != null) {
                stringBuilder.append(line);
            }
            bf.close();
        } catch (IOException e) {
            // An IOException, such as one from an unknown file name, is only printed. The method
            // then returns the text read so far, which is empty when open itself failed.
            e.printStackTrace();
        }
        return stringBuilder.toString();
    }
}
