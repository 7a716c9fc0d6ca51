// Stand-in for RongCloud push's vendor channel names.
package io.rong.push;

public enum PushType {RONG, HUAWEI}
