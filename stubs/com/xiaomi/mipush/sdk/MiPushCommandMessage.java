// Stands in for Xiaomi push's command result: no push service here.
package com.xiaomi.mipush.sdk;

public class MiPushCommandMessage {
}
