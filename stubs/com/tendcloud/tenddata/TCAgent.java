// Stand-in for TalkingData's analytics agent (not served here).
package com.tendcloud.tenddata;

import android.content.Context;
import android.util.Log;

public class TCAgent {
    public static void init(Context context) {
        Log.i("TCAgent", "init " + context.getPackageName());
    }
}
