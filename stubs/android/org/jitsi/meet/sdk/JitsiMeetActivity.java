// Stand-in for the Jitsi Meet SDK's JitsiMeetActivity (org.jitsi.meet.sdk), which is not served
// here. No meeting is joined: the screen shows the room it was asked to join and the options given.
package org.jitsi.meet.sdk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

public class JitsiMeetActivity extends Activity {
    static final String EXTRA_OPTIONS = "JitsiMeetConferenceOptions";

    public static void launch(Context context, JitsiMeetConferenceOptions options) {
        Intent intent = new Intent(context, JitsiMeetActivity.class);
        intent.putExtra(EXTRA_OPTIONS, options);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        JitsiMeetConferenceOptions options =
                (JitsiMeetConferenceOptions) getIntent().getSerializableExtra(EXTRA_OPTIONS);
        TextView text = new TextView(this);
        text.setPadding(32, 32, 32, 32);
        if (options == null) {
            text.setText("No meeting room given");
        } else {
            text.setText("Meeting room: " + options.room
                    + "\nMicrophone: " + (options.audioMuted ? "muted" : "on")
                    + "\nCamera: " + (options.videoMuted ? "off" : "on")
                    + "\nOptions: " + options.featureFlags);
        }
        setContentView(text);
    }
}
