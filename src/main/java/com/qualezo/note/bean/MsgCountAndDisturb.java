/*
 * Empty class with no fields or methods, so its instances carry no data.
 */
package com.qualezo.note.bean;

public class MsgCountAndDisturb {
}
