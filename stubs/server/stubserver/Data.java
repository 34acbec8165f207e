/* Part of the stand-in for the app's backend (which can't be had here); see StubServer. */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * The stand-in server's content: the JSON files under stubs/data/ (one per area, merged; their top-level names are
 * distinct), and the media and pictures under stubs/files/.
 */
public final class Data {
    public final JsonObject root;
    private final File filesDir;

    Data(File dir) throws IOException {
        root = new JsonObject();
        File[] files = dir.listFiles((d, name) -> name.endsWith(".json"));
        java.util.Arrays.sort(files);
        for (File f : files) {
            JsonObject part = JsonParser.parseString(new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8)).getAsJsonObject();
            for (java.util.Map.Entry<String, JsonElement> e : part.entrySet()) root.add(e.getKey(), e.getValue());
        }
        filesDir = new File(dir.getParentFile(), "files");
    }

    public JsonObject obj(String name) {
        return root.getAsJsonObject(name);
    }

    public JsonArray arr(String name) {
        JsonElement e = root.get(name);
        return e == null ? new JsonArray() : e.getAsJsonArray();
    }

    /** A file under stubs/files, or null when there is none (no escaping the folder). */
    File file(String name) throws IOException {
        File f = new File(filesDir, name).getCanonicalFile();
        return f.getPath().startsWith(filesDir.getCanonicalPath() + File.separator) && f.isFile() ? f : null;
    }

    /** Deep copy, so that answers built from the data never change it. */
    public static JsonObject copy(JsonObject o) {
        return o.deepCopy();
    }
}
