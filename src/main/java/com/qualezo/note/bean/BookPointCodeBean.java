/*
 * Response carrying only BaseBean's code and message, with no data field of its own.
 */
package com.qualezo.note.bean;

public class BookPointCodeBean extends BaseBean {
}
