/*
 * Adds nothing to BaseBean; an instance holds only what BaseBean defines.
 */
package com.qualezo.note.bean;

public class VerificationCodeBean extends BaseBean {
}
