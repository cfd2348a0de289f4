/*
 * Forwards analytics initialisation for the given context to TCAgent.init.
 */
package com.solnenix.opalyer.root.statistics;

import android.content.Context;

import com.tendcloud.tenddata.TCAgent;

public class TCAgentData {

    public static void init(Context context) {
        TCAgent.init(context);
    }
}
