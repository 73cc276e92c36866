package com.evririo.melnovik.application.utils;

import android.content.res.AssetManager;

import com.evririo.melnovik.application.base.AppGlobals;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 读取 assets 中的配置文件
 */
public class AssetUtils {

    /**
     * assets 的 dir 目录下文件名以 fileName 结尾的文件，返回 "dir/文件名" 形式的路径
     */
    public static List<String> listFiles(String dir, String fileName) {
        List<String> result = new ArrayList<>();
        AssetManager assets = AppGlobals.getAppContext().getAssets();
        try {
            String[] names = assets.list(dir);
            if (names != null) {
                for (String name : names) {
                    if (name.endsWith(fileName)) {
                        result.add(dir + "/" + name);
                    }
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return result;
    }

    public static List<String> listJsonFiles(String dir, String fileName) {
        return listFiles(dir, fileName);
    }

    /**
     * json 目录下某语言的文件（"语言_fileName"），该语言没有时用默认语言的
     */
    public static List<String> getLocalizedFiles(String fileName, String language, String defaultLanguage) {
        List<String> files = listFiles("json", language + "_" + fileName);
        if (files.isEmpty()) {
            files = listFiles("json", defaultLanguage + "_" + fileName);
        }
        return files;
    }

    /**
     * 逐个读出文件全文，以路径为键；读不出的文件跳过
     */
    public static Map<String, String> readFiles(List<String> paths) {
        Map<String, String> result = new LinkedHashMap<>();
        AssetManager assets = AppGlobals.getAppContext().getAssets();
        for (String path : paths) {
            BufferedReader reader = null;
            try {
                reader = new BufferedReader(new InputStreamReader(assets.open(path), "UTF-8"));
                StringBuilder text = new StringBuilder();
                String line;
                while ((line = reader.readLine()) != null) {
                    text.append(line).append('\n');
                }
                result.put(path, text.toString());
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                com.evririo.melnovik.utils.StreamUtils.close(reader);
            }
        }
        return result;
    }

    public static Map<String, String> readAssetTextsToMap(List<String> paths) {
        return readFiles(paths);
    }
}
