// Stand-in for the OneWay ad SDK (the ad service is not rebuilt here): entries of one category,
// committed into the app's SharedPreferences named after that category.
package mobi.oneway.sdk.data;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.LinkedHashMap;
import java.util.Map;

public class MetaData {
    private final Context context;
    private final Map<String, String> entries = new LinkedHashMap<>();
    private String category;

    public MetaData(Context context) {
        this.context = context;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void set(String key, String value) {
        entries.put(key, value);
    }

    public void commit() {
        SharedPreferences.Editor editor = context.getSharedPreferences(category, Context.MODE_PRIVATE).edit();
        for (Map.Entry<String, String> entry : entries.entrySet()) {
            editor.putString(entry.getKey(), entry.getValue());
        }
        editor.commit();
    }
}
