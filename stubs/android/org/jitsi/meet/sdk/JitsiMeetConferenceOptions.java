// Stand-in for the Jitsi Meet SDK's JitsiMeetConferenceOptions (org.jitsi.meet.sdk), which is not
// served here: it only carries the room, the feature flags and the mute settings to JitsiMeetActivity.
package org.jitsi.meet.sdk;

import java.io.Serializable;
import java.util.HashMap;

public class JitsiMeetConferenceOptions implements Serializable {
    String room;
    boolean audioMuted, videoMuted;
    final HashMap<String, Boolean> featureFlags = new HashMap<>();

    public static class Builder {
        private final JitsiMeetConferenceOptions options = new JitsiMeetConferenceOptions();

        public Builder setRoom(String room) {
            options.room = room;
            return this;
        }

        public Builder setFeatureFlag(String flag, boolean value) {
            options.featureFlags.put(flag, value);
            return this;
        }

        public Builder setAudioMuted(boolean muted) {
            options.audioMuted = muted;
            return this;
        }

        public Builder setVideoMuted(boolean muted) {
            options.videoMuted = muted;
            return this;
        }

        public JitsiMeetConferenceOptions build() {
            return options;
        }
    }
}
