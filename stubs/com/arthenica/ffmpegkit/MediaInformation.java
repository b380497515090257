// Stand-in for com.arthenica.ffmpegkit.MediaInformation (ffmpeg-kit): ffprobe's JSON
// (-print_format json -show_format -show_streams) with accessors for the "format" section.
package com.arthenica.ffmpegkit;

import java.util.ArrayList;
import java.util.List;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Unlike ffmpeg-kit's MediaInformation, this stub does not read chapters from the JSON and has no
 * getChapters.
 */
public class MediaInformation {
    private final JSONObject jsonObject;
    private final List<StreamInformation> streams = new ArrayList<>();

    public MediaInformation(JSONObject jsonObject) {
        this.jsonObject = jsonObject;
        JSONArray array = jsonObject.optJSONArray("streams");
        if (array != null) {
            for (int i = 0; i < array.length(); i++) {
                JSONObject stream = array.optJSONObject(i);
                if (stream != null) streams.add(new StreamInformation(stream));
            }
        }
    }

    public String getFilename() { return getStringFormatProperty("filename"); }
    public String getFormat() { return getStringFormatProperty("format_name"); }
    public String getLongFormat() { return getStringFormatProperty("format_long_name"); }
    /** Seconds, as ffprobe prints them (e.g. "12.345000"). */
    public String getDuration() { return getStringFormatProperty("duration"); }
    public String getStartTime() { return getStringFormatProperty("start_time"); }
    public String getSize() { return getStringFormatProperty("size"); }
    public String getBitrate() { return getStringFormatProperty("bit_rate"); }

    public JSONObject getTags() {
        JSONObject format = getFormatProperties();
        return format == null ? null : format.optJSONObject("tags");
    }

    public List<StreamInformation> getStreams() { return streams; }

    public String getStringFormatProperty(String key) {
        JSONObject format = getFormatProperties();
        return format != null && format.has(key) ? format.optString(key) : null;
    }

    public Long getNumberFormatProperty(String key) {
        JSONObject format = getFormatProperties();
        return format != null && format.has(key) ? format.optLong(key) : null;
    }

    public JSONObject getFormatProperties() { return jsonObject.optJSONObject("format"); }

    public JSONObject getAllProperties() { return jsonObject; }
}
