// Stands in for Xiaomi push's message: no push service here.
package com.xiaomi.mipush.sdk;

public class MiPushMessage {
}
