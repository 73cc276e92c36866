/*
 * Gson adapter that stores a TraitEnum list as a single JSON string holding array text. read
 * parses that text and builds each TraitEnum according to the element's runtime type. write
 * serializes the list and emits the result as a string token.
 */
package app.json.adapters;

import com.alibaba.android.arouter.utils.TextUtils;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import com.drabevan.external.utils.json.JsonsKt;
import com.drabevan.external.utils.log.Logs;
import com.drabevan.module.alink.model.entitis.TraitEnum;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class TraitEnumListAdapter extends TypeAdapter<List<TraitEnum>> {
    @Override
    public List<TraitEnum> read(JsonReader in) throws IOException {
        // Any other token, a blank string, text not wrapped in square brackets, or a parse failure
        // yields null.
        if (in.peek() == JsonToken.STRING) {
            String listJson = in.nextString();

            if (!TextUtils.isEmpty(listJson)) {
                try {
                    if (listJson.startsWith("[") && listJson.endsWith("]")) {
                        List<Object> tmpList = JsonsKt.toList(listJson, Object.class);

                        List<TraitEnum> list = new ArrayList<>();
                        for (Object object : tmpList) {
                            String json =  object.toString();
                            if (object instanceof Number) {
                                // Numbers are truncated to int first, so 2.7 gives the text "2".
                                list.add(new TraitEnum(String.valueOf(((Number) object).intValue())));
                            } else if (object instanceof String) {
                                list.add(new TraitEnum(((String) object)));
                            } else if (json.startsWith("{") && json.endsWith("}")) {
                                list.add(JsonsKt.toBean(json, TraitEnum.class));
                            } // do nothing if other type

                        }
                        return list;
                    }
                } catch (Exception e) {
                    Logs.e(new Object[]{"listJson" + listJson});
                }
            }
        }

        return null;
    }

    @Override
    public void write(JsonWriter out, List<TraitEnum> value) throws IOException {
        if (value == null) {
            out.nullValue();
            return;
        }

        // The serialized text goes out as one string value, which is the form read expects.
        out.value(JsonsKt.toJson(value));
    }
}
