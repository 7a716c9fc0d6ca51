package com.qualezo.note.util;

/**
 * CameraAlbumUtil 单例创建时的锁
 */
public class AntiPermission {
}
