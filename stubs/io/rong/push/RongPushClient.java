// Stand-in for RongCloud's push client: vendor push channels are outside services, so nothing is registered.
package io.rong.push;

import io.rong.push.pushconfig.PushConfig;

public class RongPushClient {
    public static void setPushConfig(PushConfig pushConfig) {
    }
}
