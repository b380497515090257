// Stand-in for com.arthenica.ffmpegkit.StreamInformation (ffmpeg-kit): one entry of ffprobe's
// "streams" array.
package com.arthenica.ffmpegkit;

import org.json.JSONObject;

public class StreamInformation {
    private final JSONObject jsonObject;

    /**
     * In this stub a null JSONObject makes every getter throw NullPointerException, unlike
     * ffmpeg-kit, whose property getters return null in that case.
     */
    public StreamInformation(JSONObject jsonObject) {
        this.jsonObject = jsonObject;
    }

    public Long getIndex() { return getNumberProperty("index"); }
    public String getType() { return getStringProperty("codec_type"); }
    public String getCodec() { return getStringProperty("codec_name"); }
    public String getCodecLong() { return getStringProperty("codec_long_name"); }
    public String getFormat() { return getStringProperty("pix_fmt"); }
    public Long getWidth() { return getNumberProperty("width"); }
    public Long getHeight() { return getNumberProperty("height"); }
    public String getBitrate() { return getStringProperty("bit_rate"); }
    public String getSampleRate() { return getStringProperty("sample_rate"); }
    public String getChannelLayout() { return getStringProperty("channel_layout"); }
    public String getAverageFrameRate() { return getStringProperty("avg_frame_rate"); }
    public JSONObject getTags() { return jsonObject.optJSONObject("tags"); }

    public String getStringProperty(String key) {
        return jsonObject.has(key) ? jsonObject.optString(key) : null;
    }

    public Long getNumberProperty(String key) {
        return jsonObject.has(key) ? jsonObject.optLong(key) : null;
    }

    public JSONObject getAllProperties() { return jsonObject; }
}
