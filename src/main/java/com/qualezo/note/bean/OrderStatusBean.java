/*
 * Response carrying only BaseBean's code and message, with no data of its own.
 */
package com.qualezo.note.bean;

public class OrderStatusBean extends BaseBean {
}
