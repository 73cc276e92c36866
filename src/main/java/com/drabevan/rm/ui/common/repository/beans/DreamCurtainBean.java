/*
 * Holds the JSON of a curtain animation read from the app's assets, plus frame ranges and a
 * maximum value read from that JSON. setLottieFileName reads the named asset through getJson and
 * parses it. It then walks a fixed key path to a number array, and the first number of that array
 * becomes originalMaxDegree. The frame fields are plain public values that callers set directly;
 * nothing here reads or checks them.
 */
package com.drabevan.rm.ui.common.repository.beans;

import android.content.Context;
import android.content.res.AssetManager;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

import org.json.JSONArray;
import org.json.JSONObject;

public class DreamCurtainBean {
    public String[] degreeKeyPath;
    public String lottieFileName;
    /**
     * Kept as the default when no file has been parsed, or when parsing fails before the last
     * assignment in setLottieFileName.
     */
    public double originalMaxDegree = 100.0D;
    public String lottieJson;
    public JSONObject lottieJsonObject;
    public JSONArray degreeJsonArray;
    public int degreeStartFrame;
    public int degreeEndFrame;
    public int openCurtainStartFrame;
    public int openCurtainEndFrame;

    /**
     * Reads the asset line by line and joins the lines with no separator, so line breaks are
     * dropped. On IOException the stack trace is printed and whatever was read so far is returned,
     * which may be an empty string.
     */
    private String getJson(String fileName, Context context) {
        StringBuilder stringBuilder = new StringBuilder();
        try {
            AssetManager assetManager = context.getApplicationContext().getAssets();
            BufferedReader bf = new BufferedReader(new InputStreamReader(
                    assetManager.open(fileName)));
            String line;
            while ((line = bf.readLine()) != null) {
                stringBuilder.append(line);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return stringBuilder.toString();
    }


    /**
     * The name is stored before any reading, so it stays set even if loading fails. Every
     * exception is caught and printed, and fields keep whatever was assigned before the failure.
     * For example, JSON without an "assets" key updates lottieJson and lottieJsonObject but keeps
     * the old degreeJsonArray and originalMaxDegree.
     */
    public void setLottieFileName(Context context, String lottieFileName) {
        this.lottieFileName = lottieFileName;
        try {
            this.lottieJson = getJson(lottieFileName, context);
            this.lottieJsonObject = new JSONObject(lottieJson);
            // Follows assets[0].layers[0].ks.s.k; any absent key or index throws a JSONException,
            // which the catch below absorbs.
            this.degreeJsonArray = this.lottieJsonObject
                    .getJSONArray("assets")
                    .getJSONObject(0)
                    .getJSONArray("layers")
                    .getJSONObject(0)
                    .getJSONObject("ks")
                    .getJSONObject("s")
                    .getJSONArray("k");
            // Only element 0 is read; any further elements of the array are not used here.
            this.originalMaxDegree = this.degreeJsonArray.getDouble(0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


}
